/*
 * Wires an order-history row's views into its holder and later detaches them. The constructor
 * looks up each of the seven views by id in the row's view and assigns it to the holder's matching
 * field; the lookup fails if a view is missing or has another type. unbind clears the same seven
 * fields and may run only once.
 */
package com.gardatec.store.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class AdapterOrderHistory$OrderHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; unbind sets it to null, and that null is how a
   * second call is detected.
   */
  private AdapterOrderHistory.OrderHolder target;

  @UiThread
  public AdapterOrderHistory$OrderHolder_ViewBinding(AdapterOrderHistory.OrderHolder target,
      View source) {
    this.target = target;

    target.tvOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_order_customerName, "field 'tvOrderCustomerName'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderNames = Utils.findRequiredViewAsType(source, R.id.tv_order_names, "field 'tvOrderNames'", TextView.class);
    target.llOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderHistoryStatus, "field 'llOrderHistoryStatus'", LinearLayout.class);
    target.tvViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderStatus, "field 'tvViewOrderStatus'", TextView.class);
    target.ivViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_viewOrderStatus, "field 'ivViewOrderStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method null out the views
    // while this instance already reads as unbound.
    AdapterOrderHistory.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCustomerName = null;
    target.tvOrderAmount = null;
    target.tvOrderId = null;
    target.tvOrderNames = null;
    target.llOrderHistoryStatus = null;
    target.tvViewOrderStatus = null;
    target.ivViewOrderStatus = null;
  }
}
