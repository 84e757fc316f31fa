package com.gardatec.store.adapters;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.store.R;
import com.gardatec.store.models.home_pojo.Orders;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per order of a home tab: number, customer, products, amount, payment type and, for a
 * scheduled order, its date and time. The tab's status decides the row's action: NEW offers
 * accept and reject, ACCEPTED start processing, PROCESSING dispatch, DISPATCHED none. Taps report
 * the adapter position through ItemClick.
 */
public class AdapterMaintainOrders extends RecyclerView.Adapter<AdapterMaintainOrders.OrderHolder> {

    private final OrderStatus orderStatus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Orders> ordersList = new ArrayList<>();
    private ItemClick itemClick;

    public AdapterMaintainOrders(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Stored by reference, so the caller's list and the adapter positions stay the same. The new
     * size is reported once the caller has finished with this update (a tab hides its progress
     * right after calling this), so an empty list can still bring up the caller's empty state.
     */
    public void updateData(List<Orders> orders) {
        ordersList = orders;
        notifyDataSetChanged();
        handler.post(() -> {
            if (itemClick != null) {
                itemClick.onSizeChange(ordersList.size());
            }
        });
    }

    public void setItemClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_maintain_order_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        Orders order = ordersList.get(position);
        Resources resources = holder.itemView.getResources();
        holder.tvOrderNo.setText(resources.getString(R.string.orderId) + order.getOrderNo());
        holder.tvOrderCustomerName.setText(order.getCustomerName());
        holder.tvOrderProducts.setText(order.getOrderProductList());
        holder.tvOrderAmount.setText(CommonUtil.getPriceWithCurrency(order.getTotalAmount()));
        holder.tvOrderPaymentType.setText(CommonUtil.getPaymentType(holder.itemView.getContext(), order.getPaymentType()));
        // Visibility is set both ways because rows are recycled. Only order type 1 is scheduled.
        if (order.getOrderType() == 1) {
            holder.llOrderSchedule.setVisibility(View.VISIBLE);
            holder.tvOrderSchedule.setText(order.getScheduleOrderDate() + " " + order.getScheduleOrderTime());
        } else {
            holder.llOrderSchedule.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo;
        TextView tvOrderCustomerName;
        TextView tvOrderProducts;
        TextView tvOrderAmount;
        TextView tvOrderPaymentType;
        LinearLayout llOrderSchedule;
        TextView tvOrderSchedule;

        OrderHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvOrderCustomerName = itemView.findViewById(R.id.tv_order_customerName);
            tvOrderProducts = itemView.findViewById(R.id.tv_order_products);
            tvOrderAmount = itemView.findViewById(R.id.tv_order_amount);
            tvOrderPaymentType = itemView.findViewById(R.id.tv_order_paymentType);
            llOrderSchedule = itemView.findViewById(R.id.ll_order_schedule);
            tvOrderSchedule = itemView.findViewById(R.id.tv_order_schedule);
            TextView tvOrderProcess = itemView.findViewById(R.id.tv_order_process);
            TextView tvOrderReject = itemView.findViewById(R.id.tv_order_reject);

            // The action never changes within one tab, so it is set once per row.
            switch (orderStatus) {
                case NEW:
                    tvOrderProcess.setText(R.string.accept);
                    break;
                case ACCEPTED:
                    tvOrderProcess.setText(R.string.startProcess);
                    break;
                case PROCESSING:
                    tvOrderProcess.setText(R.string.orderDispatch);
                    break;
                default:
                    itemView.findViewById(R.id.ll_order_actions).setVisibility(View.GONE);
                    break;
            }
            tvOrderReject.setVisibility(orderStatus == OrderStatus.NEW ? View.VISIBLE : View.GONE);

            // Listeners are read at click time, so they may be set after rows exist. A row that is
            // being removed has no position and reports nothing.
            itemView.setOnClickListener(v -> {
                if (itemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClick.onViewOrder(getAdapterPosition());
                }
            });
            tvOrderProcess.setOnClickListener(v -> {
                if (itemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClick.onProcessOrder(getAdapterPosition());
                }
            });
            tvOrderReject.setOnClickListener(v -> {
                if (itemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClick.orderReject(getAdapterPosition());
                }
            });
        }
    }

    /**
     * A class rather than an interface, so each tab overrides only the callbacks it uses.
     */
    public static class ItemClick {
        protected void orderReject(int position) {
        }

        protected void onSizeChange(int listSize) {
        }

        public void onViewOrder(int position) {
        }

        public void onProcessOrder(int position) {
        }
    }
}
