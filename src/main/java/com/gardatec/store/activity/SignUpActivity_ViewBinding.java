/*
 * Wires SignUpActivity's ButterKnife fields and its three click targets to the layout, and undoes
 * that wiring on unbind. The constructor resolves the toolbar title, the progress overlay, four
 * edit texts, two radio buttons and the sign-up text from source, and fails on any missing view.
 * The sign-up text, the log-in link and the toolbar back arrow each get a debouncing listener that
 * forwards to target.onClick. Those three views are kept in fields for unbind.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view7f0901d5;

  private View view7f0901d6;

  private View view7f090145;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtSignUpName = Utils.findRequiredViewAsType(source, R.id.edt_signUp_name, "field 'edtSignUpName'", EditText.class);
    target.edtSignUpEmail = Utils.findRequiredViewAsType(source, R.id.edt_signUp_email, "field 'edtSignUpEmail'", EditText.class);
    target.edtSignUpContactNo = Utils.findRequiredViewAsType(source, R.id.edt_signUp_contactNo, "field 'edtSignUpContactNo'", EditText.class);
    target.edtSignUpPassword = Utils.findRequiredViewAsType(source, R.id.edt_signUp_password, "field 'edtSignUpPassword'", EditText.class);
    target.rBtnMale = Utils.findRequiredViewAsType(source, R.id.rBtn_male, "field 'rBtnMale'", RadioButton.class);
    target.rBtnFemale = Utils.findRequiredViewAsType(source, R.id.rBtn_female, "field 'rBtnFemale'", RadioButton.class);
    // Found once and used both as the tvSignUp field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_signUp, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = Utils.castView(view, R.id.tv_signUp, "field 'tvSignUp'", TextView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The log-in link and the back arrow are looked up only for their listeners; neither has a
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_signUp_loginHere, "method 'onClick'");
    view7f0901d6 = view;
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
    SignUpActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.edtSignUpName = null;
    target.edtSignUpEmail = null;
    target.edtSignUpContactNo = null;
    target.edtSignUpPassword = null;
    target.rBtnMale = null;
    target.rBtnFemale = null;
    target.tvSignUp = null;

    // Each kept view has its listener removed and its reference dropped, which releases the
    // activity captured by the listener.
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
