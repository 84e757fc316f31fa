/*
 * Connects RequiredAccInfoActivity's ButterKnife fields and click handler to its views, and tears
 * them down again. The constructor looks up each required view in source, assigns the five fields,
 * and routes taps on the submit text and the toolbar back arrow to target.onClick through
 * debouncing listeners. The two clickable views are kept in fields so that unbind can detach their
 * listeners after it nulls the activity's fields.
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

public class RequiredAccInfoActivity_ViewBinding implements Unbinder {
  private RequiredAccInfoActivity target;

  private View view7f0901ca;

  private View view7f090145;

  @UiThread
  public RequiredAccInfoActivity_ViewBinding(RequiredAccInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequiredAccInfoActivity_ViewBinding(final RequiredAccInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtRequiredInfoEmail = Utils.findRequiredViewAsType(source, R.id.edt_requiredInfo_email, "field 'edtRequiredInfoEmail'", EditText.class);
    target.edtRequiredInfoContactNo = Utils.findRequiredViewAsType(source, R.id.edt_requiredInfo_contactNo, "field 'edtRequiredInfoContactNo'", EditText.class);
    // The submit view is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_requiredInfo_submit, "field 'tvRequiredInfoSubmit' and method 'onClick'");
    target.tvRequiredInfoSubmit = Utils.castView(view, R.id.tv_requiredInfo_submit, "field 'tvRequiredInfoSubmit'", TextView.class);
    view7f0901ca = view;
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
    RequiredAccInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.edtRequiredInfoEmail = null;
    target.edtRequiredInfoContactNo = null;
    target.tvRequiredInfoSubmit = null;

    // Removing each listener drops its captured reference to the activity.
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
