/*
 * Looks up the views an OfferActivity needs by resource ID and stores them in its fields, then
 * routes clicks on the back arrow and the update text to its onClick method. unbind reverses all
 * of this. The one-argument constructor searches the window's decor view, so it can only find the
 * views once the activity's content view has been set. The two clickable views are kept in fields
 * of this object so that unbind can detach their listeners. After unbind the target is null, and a
 * second call throws.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class OfferActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings have already
   * been released.
   */
  private OfferActivity target;

  private View view7f090145;
  private View view7f090266;

  @UiThread
  public OfferActivity_ViewBinding(OfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, and the
    // quoted text names the field in that error. The layout must therefore contain every one of
    // these views.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtOfferMinBillAmount = Utils.findRequiredViewAsType(source, R.id.edt_offer_minBillAmount, "field 'edtOfferMinBillAmount'", EditText.class);
    target.edtOfferDiscount = Utils.findRequiredViewAsType(source, R.id.edt_offerDiscount, "field 'edtOfferDiscount'", EditText.class);
    target.spnOfferType = Utils.findRequiredViewAsType(source, R.id.spn_offerType, "field 'spnOfferType'", AppCompatSpinner.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090145 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on the back
    // arrow reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offerUpdate, "method 'onClick'");
    view7f090266 = view;
    // The update text and the back arrow share one onClick, so that method has to tell them apart
    // by view ID.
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
    OfferActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.edtOfferMinBillAmount = null;
    target.edtOfferDiscount = null;
    target.spnOfferType = null;
    target.rlProgressbarFull = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
  }
}
