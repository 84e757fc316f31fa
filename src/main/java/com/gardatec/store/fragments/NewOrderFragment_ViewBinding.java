/*
 * Connects NewOrderFragment's view fields to the views of its inflated layout and later clears
 * them. The constructor looks up each id in the given root view and casts it to the field's type,
 * failing if a view is absent or of another type. unbind nulls the same ten fields and the
 * reference to the fragment, and may run only once per binding.
 */
package com.gardatec.store.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.store.R;

public class NewOrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private NewOrderFragment target;

  @UiThread
  public NewOrderFragment_ViewBinding(NewOrderFragment target, View source) {
    this.target = target;

    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvNewOrders = Utils.findRequiredViewAsType(source, R.id.rv_newOrders, "field 'rvNewOrders'", RecyclerView.class);
    target.sfNewOrder = Utils.findRequiredViewAsType(source, R.id.sf_newOrder, "field 'sfNewOrder'", SwipeRefreshLayout.class);
    target.switchStoreStatus = Utils.findRequiredViewAsType(source, R.id.switch_storeStatus, "field 'switchStoreStatus'", SwitchCompat.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_storeStatus, "field 'tvStoreStatus'", TextView.class);
    target.ivStoreImage = Utils.findRequiredViewAsType(source, R.id.iv_storeImage, "field 'ivStoreImage'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_storeType, "field 'tvStoreType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view without holding on to it; any
    // later use of the fields, such as updateData checking sfNewOrder, sees null.
    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.rvNewOrders = null;
    target.sfNewOrder = null;
    target.switchStoreStatus = null;
    target.tvStoreStatus = null;
    target.ivStoreImage = null;
    target.tvStoreName = null;
    target.tvStoreType = null;
  }
}
