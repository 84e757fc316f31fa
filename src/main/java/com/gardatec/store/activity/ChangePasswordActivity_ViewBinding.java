/*
 * Wires ChangePasswordActivity to its layout: the constructor fills the six view fields by id and
 * puts a debouncing click listener on the submit and back views, both calling target.onClick.
 * unbind, allowed once, nulls the fields and removes the two listeners.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * These fields keep the clicked views so unbind can detach their listeners.
   */
  private View view7f0901a2;

  private View view7f090145;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the decor view, which needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtChangePassOld = Utils.findRequiredViewAsType(source, R.id.edt_changePass_old, "field 'edtChangePassOld'", EditText.class);
    target.edtChangePassNew = Utils.findRequiredViewAsType(source, R.id.edt_changePass_new, "field 'edtChangePassNew'", EditText.class);
    target.edtChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.edt_changePass_confirm, "field 'edtChangePassConfirm'", EditText.class);
    // One lookup serves both roles: castView checks that the submit view is a TextView before it
    // becomes the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_changePass_submit, "field 'tvChangePassSubmit' and method 'onClick'");
    target.tvChangePassSubmit = Utils.castView(view, R.id.tv_changePass_submit, "field 'tvChangePassSubmit'", TextView.class);
    view7f0901a2 = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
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
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.edtChangePassOld = null;
    target.edtChangePassNew = null;
    target.edtChangePassConfirm = null;
    // Clearing the fields lets the activity's views be collected even if the binder outlives it.
    target.tvChangePassSubmit = null;

    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
