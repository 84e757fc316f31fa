/*
 * Binds the views of an order-detail screen to fields of ViewOrderActivity and sends taps on six
 * views to the activity's one onClick method, using ButterKnife's Utils lookups against a root
 * view. The constructor finds each view by resource id, casts it to the declared widget type and
 * stores it on the target. For clickable views it also keeps the view in a private field, so that
 * unbind can later detach the listener. unbind clears the target reference first, then nulls every
 * bound field and removes every listener; a second call throws. Binding must run on the UI thread
 * after the layout is inflated into the source view, because each required lookup throws when its
 * id is absent.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class ViewOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and null after unbind, so this field also serves as the flag unbind
   * checks to detect a repeated call.
   */
  private ViewOrderActivity target;

  /**
   * The six fields below hold only the views that received listeners, for use by unbind. The back
   * and chat views have no matching field on the target, so these fields are the binding's only
   * references to them.
   */
  private View toolbarMoreView;

  private View negativeView;

  private View positiveView;

  private View prescriptionLinkView;

  private View toolbarBackView;

  private View chatView;

  @UiThread
  public ViewOrderActivity_ViewBinding(ViewOrderActivity target) {
    // Uses the window's decor view as the search root, so every id anywhere in the activity's
    // content can be found; the activity must already have a window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewOrderActivity_ViewBinding(final ViewOrderActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted description when
    // the id is missing or the view has another type; the string is used only in that error
    // message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // A two-step lookup, findRequiredView followed by castView, is used here because the uncast
    // view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onClick'");
    target.ivToolbarMore = Utils.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
    toolbarMoreView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same target.onClick, so the activity must tell
        // the six views apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvViewOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_viewOrderItems, "field 'rvViewOrderItems'", RecyclerView.class);
    target.tvTempBarrierView = Utils.findRequiredViewAsType(source, R.id.tv_tempBarrierView, "field 'tvTempBarrierView'", TextView.class);
    target.llViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_viewOrderStatus, "field 'llViewOrderStatus'", LinearLayout.class);
    target.ivViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_viewOrderStatus, "field 'ivViewOrderStatus'", ImageView.class);
    target.tvViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderStatus, "field 'tvViewOrderStatus'", TextView.class);
    target.clViewDetailButtons = Utils.findRequiredViewAsType(source, R.id.cl_viewDetailButtons, "field 'clViewDetailButtons'", ConstraintLayout.class);
    target.clScheduleOrderLayout = Utils.findRequiredViewAsType(source, R.id.cl_schedule_order_layout, "field 'clScheduleOrderLayout'", ConstraintLayout.class);
    target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date, "field 'tvScheduleDate'", TextView.class);
    target.tvScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tvScheduleTime'", TextView.class);
    target.ivCustomerImage = Utils.findRequiredViewAsType(source, R.id.iv_customerImage, "field 'ivCustomerImage'", ImageView.class);
    target.tvViewOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_viewOrder_customerName, "field 'tvViewOrderCustomerName'", TextView.class);
    target.tvViewOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderContact, "field 'tvViewOrderContact'", TextView.class);
    target.tvCustomerDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_customerDeliveryAddress, "field 'tvCustomerDeliveryAddress'", TextView.class);
    target.tvCustomerOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_customerOrderDate, "field 'tvCustomerOrderDate'", TextView.class);
    target.tvCustomerOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_customerOrderTime, "field 'tvCustomerOrderTime'", TextView.class);
    target.cardViewDetailDeliveryPersonDetail = Utils.findRequiredViewAsType(source, R.id.card_viewDetail_deliveryPersonDetail, "field 'cardViewDetailDeliveryPersonDetail'", CardView.class);
    target.ratingDriverAccept = Utils.findRequiredViewAsType(source, R.id.rating_driverAccept, "field 'ratingDriverAccept'", RatingBar.class);
    target.ivDeliveryPersonImage = Utils.findRequiredViewAsType(source, R.id.iv_deliveryPersonImage, "field 'ivDeliveryPersonImage'", ImageView.class);
    target.tvViewOrderDeliveryPersonName = Utils.findRequiredViewAsType(source, R.id.tv_viewOrder_deliveryPersonName, "field 'tvViewOrderDeliveryPersonName'", TextView.class);
    target.tvViewOrderDeliveryPersonContact = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDeliveryPersonContact, "field 'tvViewOrderDeliveryPersonContact'", TextView.class);
    target.tvViewOrderBookingId = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderBookingId, "field 'tvViewOrderBookingId'", TextView.class);
    target.tvViewOrderItemTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderItemTotalValue, "field 'tvViewOrderItemTotalValue'", TextView.class);
    target.tvViewOrderDeliveryChargesValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDeliveryChargesValue, "field 'tvViewOrderDeliveryChargesValue'", TextView.class);
    target.tvViewOrderPackingChargesValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPackingChargesValue, "field 'tvViewOrderPackingChargesValue'", TextView.class);
    target.tvViewOrderDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDiscountValue, "field 'tvViewOrderDiscountValue'", TextView.class);
    target.tvViewOrderTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderTaxValue, "field 'tvViewOrderTaxValue'", TextView.class);
    target.tvRideDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTotalValue, "field 'tvRideDetailTotalValue'", TextView.class);
    target.tvViewOrderPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentTypeValue, "field 'tvViewOrderPaymentTypeValue'", TextView.class);
    target.tvViewOrderPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentStatus, "field 'tvViewOrderPaymentStatus'", TextView.class);
    target.tvViewOrderPaymentStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentStatusValue, "field 'tvViewOrderPaymentStatusValue'", TextView.class);
    // Same pattern as the toolbar-more view, applied to the negative action text; the field, the
    // kept view and the listener all refer to the one found view.
    view = Utils.findRequiredView(source, R.id.tv_viewOrderDetail_negative, "field 'tvViewOrderDetailNegative' and method 'onClick'");
    target.tvViewOrderDetailNegative = Utils.castView(view, R.id.tv_viewOrderDetail_negative, "field 'tvViewOrderDetailNegative'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The positive action text is bound the same way; both actions lead to the shared onClick and
    // differ only by view id.
    view = Utils.findRequiredView(source, R.id.tv_viewOrderDetail_positive, "field 'tvViewOrderDetailPositive' and method 'onClick'");
    target.tvViewOrderDetailPositive = Utils.castView(view, R.id.tv_viewOrderDetail_positive, "field 'tvViewOrderDetailPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chat card is bound only as a field; taps for chat are wired to a different view,
    // ll_viewOrderChat, further down.
    target.cardChat = Utils.findRequiredViewAsType(source, R.id.card_chat, "field 'cardChat'", CardView.class);
    target.tvViewOrderPromocodeText = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPromocodeText, "field 'tvViewOrderPromocodeText'", TextView.class);
    target.tvViewOrderPromocodeValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPromocodeValue, "field 'tvViewOrderPromocodeValue'", TextView.class);
    // The prescription link is both a field and a click source, so it goes through the
    // find-cast-listen sequence like the toolbar and action views.
    view = Utils.findRequiredView(source, R.id.ds_tv_delivery_prescription_link, "field 'dsTvDeliveryPrescriptionLink' and method 'onClick'");
    target.dsTvDeliveryPrescriptionLink = Utils.castView(view, R.id.ds_tv_delivery_prescription_link, "field 'dsTvDeliveryPrescriptionLink'", TextView.class);
    prescriptionLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon gets a listener but no target field, which is why the error description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the back icon, the chat row is bound only for clicks; chatView is the sole reference
    // that lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_viewOrderChat, "method 'onClick'");
    chatView = view;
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
    // A local copy is taken so that the field can be cleared before the activity's fields are
    // nulled through the local.
    ViewOrderActivity target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once per binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first marks the binding as spent before any other state changes.
    this.target = null;

    // After these assignments, any use of these fields by the activity sees null, so code running
    // after unbind must not touch them.
    target.tvToolbarTitle = null;
    target.ivToolbarMore = null;
    target.rlProgressbarFull = null;
    target.rvViewOrderItems = null;
    target.tvTempBarrierView = null;
    target.llViewOrderStatus = null;
    target.ivViewOrderStatus = null;
    target.tvViewOrderStatus = null;
    target.clViewDetailButtons = null;
    target.clScheduleOrderLayout = null;
    target.tvScheduleDate = null;
    target.tvScheduleTime = null;
    target.ivCustomerImage = null;
    target.tvViewOrderCustomerName = null;
    target.tvViewOrderContact = null;
    target.tvCustomerDeliveryAddress = null;
    target.tvCustomerOrderDate = null;
    target.tvCustomerOrderTime = null;
    target.cardViewDetailDeliveryPersonDetail = null;
    target.ratingDriverAccept = null;
    target.ivDeliveryPersonImage = null;
    target.tvViewOrderDeliveryPersonName = null;
    target.tvViewOrderDeliveryPersonContact = null;
    target.tvViewOrderBookingId = null;
    target.tvViewOrderItemTotalValue = null;
    target.tvViewOrderDeliveryChargesValue = null;
    target.tvViewOrderPackingChargesValue = null;
    target.tvViewOrderDiscountValue = null;
    target.tvViewOrderTaxValue = null;
    target.tvRideDetailTotalValue = null;
    target.tvViewOrderPaymentTypeValue = null;
    target.tvViewOrderPaymentStatus = null;
    target.tvViewOrderPaymentStatusValue = null;
    target.tvViewOrderDetailNegative = null;
    target.tvViewOrderDetailPositive = null;
    target.cardChat = null;
    target.tvViewOrderPromocodeText = null;
    target.tvViewOrderPromocodeValue = null;
    target.dsTvDeliveryPrescriptionLink = null;

    // Each anonymous listener captures target, so removing the listeners stops later taps from
    // reaching the activity and drops the views' references to it. Every kept view is non-null
    // here because the constructor's required lookups would have thrown otherwise.
    toolbarMoreView.setOnClickListener(null);
    toolbarMoreView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
    prescriptionLinkView.setOnClickListener(null);
    prescriptionLinkView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
