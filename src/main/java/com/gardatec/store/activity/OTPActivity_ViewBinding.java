/*
 * Connects OTPActivity to its layout. Five views fill its fields, and the verify text, the resend
 * text and the back arrow route their clicks to onClick. unbind clears both and may run only once.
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

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  /**
   * view7f0901c5 holds tv_otp_verify, view7f0901c6 holds tv_otp_resend and view7f090145 holds
   * iv_toolbar_back. They are kept only so unbind can detach the listeners.
   */
  private View view7f0901c5;

  private View view7f0901c6;

  private View view7f090145;

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target) {
    // This works only after the content view is set, since the lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.tvOtpSentTo = Utils.findRequiredViewAsType(source, R.id.tv_otp_sentTo, "field 'tvOtpSentTo'", TextView.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", EditText.class);
    // tvOtpVerify is both a field and a click source, so castView checks the type of the single
    // lookup.
    view = Utils.findRequiredView(source, R.id.tv_otp_verify, "field 'tvOtpVerify' and method 'onClick'");
    target.tvOtpVerify = Utils.castView(view, R.id.tv_otp_verify, "field 'tvOtpVerify'", TextView.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resend needs only a listener, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_otp_resend, "method 'onClick'");
    view7f0901c6 = view;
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
    OTPActivity target = this.target;
    // A null target marks an earlier unbind, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.tvOtpSentTo = null;
    target.edtOtp = null;
    target.tvOtpVerify = null;

    // Once the listeners are gone, clicks no longer reach the activity's onClick.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
