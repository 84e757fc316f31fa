/*
 * Wires ChatHistoryActivity to its layout: the constructor fills four view fields by id and puts a
 * debouncing click listener on the back view that calls target.onClick. unbind, allowed once,
 * nulls the fields and removes that listener.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  private ChatHistoryActivity target;

  /**
   * The back view is kept so unbind can detach its listener.
   */
  private View view7f090145;

  @UiThread
  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
    // Binds against the decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatHistoryActivity_ViewBinding(final ChatHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Each required lookup throws if the id is missing or the view has another class, here
    // RecyclerView.
    target.rvChatHistory = Utils.findRequiredViewAsType(source, R.id.rv_chatHistory, "field 'rvChatHistory'", RecyclerView.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvChatHistory = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;

    // Removing the listener drops its reference to target, so the view no longer reaches the
    // activity.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
