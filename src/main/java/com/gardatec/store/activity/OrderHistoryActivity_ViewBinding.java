/*
 * Finds the eight views OrderHistoryActivity reads: the toolbar title, the shimmer, the order
 * list, the four summary values and the empty-state layout. It writes them into the activity's
 * fields and sends clicks on the back arrow to its onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.store.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View view7f090145;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Searches the window's decor view, so this must run after setContentView, which is the order
    // OrderHistoryActivity.onCreate uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a wrong view type makes the lookup throw with the quoted field name. Every
    // one of these views must exist in activity_order_history.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.smOrderShimmer = Utils.findRequiredViewAsType(source, R.id.sm_order_shimmer, "field 'smOrderShimmer'", ShimmerFrameLayout.class);
    target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_orderHistory, "field 'rvOrderHistory'", RecyclerView.class);
    target.tvPendingPaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_pendingPaymentValue, "field 'tvPendingPaymentValue'", TextView.class);
    target.tvCompleteValue = Utils.findRequiredViewAsType(source, R.id.tv_completeValue, "field 'tvCompleteValue'", TextView.class);
    target.tvPendingOrdersValue = Utils.findRequiredViewAsType(source, R.id.tv_pendingOrdersValue, "field 'tvPendingOrdersValue'", TextView.class);
    target.tvCancelOrdersValue = Utils.findRequiredViewAsType(source, R.id.tv_cancelOrdersValue, "field 'tvCancelOrdersValue'", TextView.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090145 = view;
    // Rapid repeat taps are filtered out before they reach target.onClick.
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
    OrderHistoryActivity target = this.target;
    // A second unbind fails here instead of silently touching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.smOrderShimmer = null;
    target.rvOrderHistory = null;
    target.tvPendingPaymentValue = null;
    target.tvCompleteValue = null;
    target.tvPendingOrdersValue = null;
    target.tvCancelOrdersValue = null;
    target.llLayoutEmptyRecord = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to target.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
