/*
 * Lists order-history entries in a RecyclerView and reports taps on them. The host passes a list
 * through updateList, which stores it and redraws. onCreateViewHolder inflates a row whose holder
 * binds its views. onBindViewHolder fills the row's text fields, then maps the item's numeric
 * status through CommonUtil.checkOrderStatus and passes it to setFilter, which picks a tint, icon
 * and label and applies them in changeStatus. A tap on a row calls the registered
 * ItemClickInterface with the row's layout position, but only when a listener is set and the list
 * holds items.
 */
package com.gardatec.store.adapters;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.store.R;
import com.gardatec.store.models.order_history.OrderHistoryItem;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderHistory extends RecyclerView.Adapter<AdapterOrderHistory.OrderHolder> {

    /**
     * Starts empty rather than null, so the size checks in binding, counting and click handling
     * work before the first updateList.
     */
    private List<OrderHistoryItem> orderHistoryItems = new ArrayList<>();
    /**
     * Row count reported by getItemCount while the list is empty; updateList resets it to 0.
     */
    private int dummySize = 0;
    private ItemClickInterface orderClickListener;

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_history_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {

        // Rows counted through dummySize have no item behind them, so they keep their inflated
        // content instead of reading from an empty list.
        if (orderHistoryItems.size() > 0) {
            String customerName = orderHistoryItems.get(position).getCustomerName();
            String orderNo = orderHistoryItems.get(position).getOrderNo();
            String orderDateTime = orderHistoryItems.get(position).getOrderDateTime();
            double amount = orderHistoryItems.get(position).getTotalAmount();
            int checkOrderStatus = orderHistoryItems.get(position).getOrderStatus();
            String productList = orderHistoryItems.get(position).getOrderProductList();
            // The order label is the localized R.string.orderId text followed directly by the
            // order number; no separator is added here.
            String orderName = holder.tvOrderId.getResources().getString(R.string.orderId) + orderNo;
            holder.tvOrderCustomerName.setText(customerName);
            holder.tvOrderId.setText(orderName);
            String finalAmount=CommonUtil.getPriceWithCurrency(amount);
            holder.tvOrderAmount.setText(finalAmount);
            holder.tvOrderNames.setText(productList);
            // The raw int status is turned into an OrderStatus first, and setFilter then styles
            // the status badge for that value.
            setFilter(holder, CommonUtil.checkOrderStatus(checkOrderStatus));
        }
    }

    @Override
    public int getItemCount() {
        if (orderHistoryItems.size() > 0) {
            return orderHistoryItems.size();
        } else
            return dummySize;

    }

    /**
     * A null argument keeps the previous list instead of clearing it, but dummySize is still reset
     * and every row redrawn. The list is stored by reference, so the caller's later changes to it
     * appear at the next rebind.
     */
    public void updateList(List<OrderHistoryItem> orderHistoryItems) {
        if (orderHistoryItems != null)
            this.orderHistoryItems = orderHistoryItems;
        dummySize = 0;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so the click handler can read the adapter's listener and list.
     */
    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_order_customerName)
        TextView tvOrderCustomerName;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_names)
        TextView tvOrderNames;
        @BindView(R.id.ll_orderHistoryStatus)
        LinearLayout llOrderHistoryStatus;
        @BindView(R.id.tv_viewOrderStatus)
        TextView tvViewOrderStatus;
        @BindView(R.id.iv_viewOrderStatus)
        ImageView ivViewOrderStatus;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The whole row view is the tap target, handled by this holder's own onClick.
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            if (orderClickListener != null && orderHistoryItems.size() > 0) {
                // getLayoutPosition is the position as currently laid out, which can differ from
                // the adapter position while updates are pending; the listener receives only this
                // index, not the item.
                orderClickListener.onViewOrder(getLayoutPosition());
            }

        }
    }

    /**
     * Each status gets its own icon and label. NEW, ACCEPTED, PROCESSING and DISPATCHED share the
     * yellow tint. CANCELLED uses the reject colour, and COMPLETE uses green with the same icon as
     * ACCEPTED. For a status outside these cases the badge is left as it was, which on a recycled
     * row is the previous item's styling.
     */
    private void setFilter(OrderHolder holder, OrderStatus orderStatus) {

        Resources resources = holder.tvOrderNames.getResources();
        switch (orderStatus) {
            case NEW:
                changeStatus(holder,
                        resources.getColor(R.color.colorYellow),
                        R.drawable.ic_new_order, resources.getString(R.string.newOrder));
                break;
            case ACCEPTED:
                changeStatus(holder,
                        resources.getColor(R.color.colorYellow),
                        R.drawable.ic_accept_order,
                        resources.getString(R.string.accepted));
                break;
            case PROCESSING:
                changeStatus(holder,
                        resources.getColor(R.color.colorYellow),
                        R.drawable.ic_processing_order,
                        resources.getString(R.string.processing));
                break;
            case DISPATCHED:
                changeStatus(holder,
                        resources.getColor(R.color.colorYellow),
                        R.drawable.ic_dispatched_order,
                        resources.getString(R.string.dispatched));
                break;
            case CANCELLED:
                changeStatus(holder,
                        resources.getColor(R.color.colorReject),
                        R.drawable.ic_cancel_order,
                        resources.getString(R.string.cancelled));
                break;
            case COMPLETE:

                changeStatus(holder,
                        resources.getColor(R.color.colorGreen),
                        R.drawable.ic_accept_order,
                        resources.getString(R.string.completed));
                break;
        }
    }

    public void setOrderClickListener(ItemClickInterface orderClickListener) {
        this.orderClickListener = orderClickListener;
    }


    private void changeStatus(OrderHolder holder, int colorCode, int icon, String text) {
        // SRC_IN keeps the background drawable's shape and alpha but replaces its colours with
        // colorCode.
        holder.llOrderHistoryStatus.getBackground().setColorFilter(new PorterDuffColorFilter(colorCode, PorterDuff.Mode.SRC_IN));
        holder.ivViewOrderStatus.setImageResource(icon);
        holder.tvViewOrderStatus.setText(text);
    }

    public interface ItemClickInterface {

        void onViewOrder(int position);
    }
}
