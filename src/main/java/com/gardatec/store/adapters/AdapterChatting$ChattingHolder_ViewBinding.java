/*
 * Copies the chat row's layout, message and time views from an inflated row into a ChattingHolder,
 * and nulls them again on unbind, which may be called only once.
 */
package com.gardatec.store.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.store.R;

/**
 * Fills ChattingHolder's row, message and time fields from the row view, and clears them on unbind.
 */
public class AdapterChatting$ChattingHolder_ViewBinding implements Unbinder {
  private AdapterChatting.ChattingHolder target;

  @UiThread
  public AdapterChatting$ChattingHolder_ViewBinding(AdapterChatting.ChattingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is of another type; the
    // quoted field name appears in that error.
    target.llChattingRow = Utils.findRequiredViewAsType(source, R.id.ll_chatting_row, "field 'llChattingRow'", LinearLayout.class);
    target.tvChattingMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatting_message, "field 'tvChattingMessage'", TextView.class);
    target.tvChattingTime = Utils.findRequiredViewAsType(source, R.id.tv_chatting_time, "field 'tvChattingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatting.ChattingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind throws at the
    // check above.
    this.target = null;

    target.llChattingRow = null;
    target.tvChattingMessage = null;
    target.tvChattingTime = null;
  }
}
