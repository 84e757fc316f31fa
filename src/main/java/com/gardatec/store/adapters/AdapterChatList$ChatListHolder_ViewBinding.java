/*
 * Looks up each of the four row views in source and stores it in the holder, failing on any view
 * that is missing; unbind reverses this. No listeners are set here, because the row's click
 * handler is attached in the holder's own constructor.
 */
package com.gardatec.store.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.store.R;

/**
 * Fills ChatListHolder's picture, name, last message and time fields from the row view, and clears
 * them on unbind.
 */
public class AdapterChatList$ChatListHolder_ViewBinding implements Unbinder {
  private AdapterChatList.ChatListHolder target;

  @UiThread
  public AdapterChatList$ChatListHolder_ViewBinding(AdapterChatList.ChatListHolder target,
      View source) {
    this.target = target;

    target.ivChatListImage = Utils.findRequiredViewAsType(source, R.id.iv_chatList_image, "field 'ivChatListImage'", ImageView.class);
    target.tvChatListName = Utils.findRequiredViewAsType(source, R.id.tv_chatList_name, "field 'tvChatListName'", TextView.class);
    target.tvChatListLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatList_lastMessage, "field 'tvChatListLastMessage'", TextView.class);
    target.tvChatListTime = Utils.findRequiredViewAsType(source, R.id.tv_chatList_time, "field 'tvChatListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatList.ChatListHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChatListImage = null;
    target.tvChatListName = null;
    target.tvChatListLastMessage = null;
    target.tvChatListTime = null;
  }
}
