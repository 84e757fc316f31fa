/*
 * Wires ApprovalActivity to its layout: the constructor fills the three view fields by id and puts
 * a debouncing click listener on the check-again, logout and back views, each calling
 * target.onClick with the tapped view. unbind clears the fields and detaches those listeners, and
 * may run only once.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
  private ApprovalActivity target;

  /**
   * Each view7f field keeps a clicked view so unbind can remove its listener later.
   */
  private View view7f09019d;

  private View view7f09019e;

  private View view7f090145;

  @UiThread
  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // Uses the decor view, so setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.tvApprovalMessage = Utils.findRequiredViewAsType(source, R.id.tv_approval_message, "field 'tvApprovalMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_approval_checkAgain, "method 'onClick'");
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_logout, "method 'onClick'");
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ApprovalActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder no longer holds the activity.
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.tvApprovalMessage = null;

    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
