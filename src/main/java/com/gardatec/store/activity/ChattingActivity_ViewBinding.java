/*
 * Connects ChattingActivity to its layout. Three views go into the activity's fields, and two
 * views, the toolbar back arrow and the send button, forward their clicks to its single onClick.
 * unbind reverses both steps and can run only once per instance.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class ChattingActivity_ViewBinding implements Unbinder {
  private ChattingActivity target;

  private View toolbarBackView;

  private View sendView;

  @UiThread
  public ChattingActivity_ViewBinding(ChattingActivity target) {
    // The lookup searches the whole window, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another class, and the
    // quoted text names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvChatting = Utils.findRequiredViewAsType(source, R.id.rv_chatting, "field 'rvChatting'", RecyclerView.class);
    target.edtChattingMessage = Utils.findRequiredViewAsType(source, R.id.edt_chatting_message, "field 'edtChattingMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chatting_send, "method 'onClick'");
    sendView = view;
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
    ChattingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvChatting = null;
    target.edtChattingMessage = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
