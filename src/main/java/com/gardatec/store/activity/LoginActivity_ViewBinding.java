/*
 * Connects LoginActivity to its layout. Seven views are stored in its fields, and four views, the
 * login and forgot-password texts, the toolbar row and the sign-up link, send their clicks to one
 * onClick that tells them apart by id. unbind clears the fields and the listeners and throws if
 * called a second time.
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
import com.hbb20.CountryCodePicker;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four view7f fields keep the clickable views only so unbind can detach their listeners:
   * view7f0901b1 holds tv_login, view7f0901b0 holds tv_loginForgotPassword, view7f0901ab holds
   * ll_toolbar and view7f0901b2 holds tv_login_here_signup.
   */
  private View view7f0901b1;

  private View view7f0901b0;

  private View view7f0901ab;

  private View view7f0901b2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmailLogin = Utils.findRequiredViewAsType(source, R.id.edt_email_login, "field 'edtEmailLogin'", EditText.class);
    target.edtPassLogin = Utils.findRequiredViewAsType(source, R.id.edt_pass_login, "field 'edtPassLogin'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // One lookup serves both the tvLogin field and its click listener, and castView then checks
    // that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginForgotPassword, "field 'tvLoginForgotPassword' and method 'onClick'");
    target.tvLoginForgotPassword = Utils.castView(view, R.id.tv_loginForgotPassword, "field 'tvLoginForgotPassword'", TextView.class);
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ccpLogin = Utils.findRequiredViewAsType(source, R.id.ccp_login, "field 'ccpLogin'", CountryCodePicker.class);
    // The activity's tvToolbarTitle is filled from tv_title here, not from tv_toolbar_title.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvToolbarTitle'", TextView.class);
    // The whole ll_toolbar row takes the click, not just an icon inside it.
    view = Utils.findRequiredView(source, R.id.ll_toolbar, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_here_signup, "method 'onClick'");
    view7f0901b2 = view;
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
    LoginActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmailLogin = null;
    target.edtPassLogin = null;
    target.rlProgressbarFull = null;
    target.tvLogin = null;
    target.tvLoginForgotPassword = null;
    target.ccpLogin = null;
    target.tvToolbarTitle = null;

    // Removing each listener keeps the retained views from calling back into the activity.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
  }
}
