package com.gardatec.store.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.store.R;
import com.gardatec.store.activity.ViewOrderActivity;
import com.gardatec.store.adapters.AdapterMaintainOrders;
import com.gardatec.store.interfaces.OrderActionInterface;
import com.gardatec.store.models.home_pojo.HomeModel;
import com.gardatec.store.models.home_pojo.Orders;
import com.gardatec.store.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * An order tab after the new one (accepted, processing, dispatched): the tab's orders with pull to
 * refresh, a tap opening the order, and the row action moving the order to the tab's next status.
 * Like NewOrderFragment, it only reports to the host (OrderActionInterface), which answers by
 * pushing fresh lists through updateData.
 */
public abstract class OrderTabFragment extends Fragment {

    /**
     * Request code for ViewOrderActivity; the result is handled whatever the code.
     */
    private static final int VIEW_ORDER_ACTION_CODE = 101;

    private final OrderStatus orderStatus;
    /**
     * The status the row action sends, or 0 for a tab whose orders the store can no longer move.
     */
    private final int nextStatus;

    private OrderActionInterface orderActionInterface;
    private AdapterMaintainOrders adapterMaintainOrders;
    private List<Orders> ordersList = new ArrayList<>();

    private SwipeRefreshLayout sfOrders;
    private ShimmerFrameLayout smHomeShimmer;
    private LinearLayout llLayoutEmptyRecord;
    private RelativeLayout rlProgressbarFull;

    OrderTabFragment(OrderStatus orderStatus, int nextStatus) {
        this.orderStatus = orderStatus;
        this.nextStatus = nextStatus;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            orderActionInterface = (OrderActionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OrderActionInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterMaintainOrders = new AdapterMaintainOrders(orderStatus);
        // Positions index ordersList, which is the same list the adapter holds.
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int position) {
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                intent.putExtra("OrderStatus", orderStatus);
                intent.putExtra("OrderID", ordersList.get(position).getOrderId());
                intent.putExtra("OrderPerformAction", nextStatus != 0);
                startActivityForResult(intent, VIEW_ORDER_ACTION_CODE);
            }

            @Override
            public void onProcessOrder(int position) {
                // The overlay stays up until the host pushes the lists of the reply.
                orderActionInterface.onStatusChange(ordersList.get(position).getOrderId(), nextStatus, "");
                showProgress(true, false);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_tab, container, false);
        sfOrders = view.findViewById(R.id.sf_orders);
        smHomeShimmer = view.findViewById(R.id.sm_home_shimmer);
        llLayoutEmptyRecord = view.findViewById(R.id.ll_layout_emptyRecord);
        rlProgressbarFull = view.findViewById(R.id.rl_progressbar_full);
        RecyclerView rvOrders = view.findViewById(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrders.setAdapter(adapterMaintainOrders);
        // The shimmer stays up until the host delivers this tab's orders.
        showProgress(true, true);
        orderActionInterface.onTabVisible(this);
        sfOrders.setOnRefreshListener(() -> orderActionInterface.onOrderRefreshed());
        return view;
    }

    /**
     * Entry point for the host. Lists that arrive before the views exist are dropped (the tab asks
     * for them through onTabVisible); a null list only ends the progress.
     */
    public void updateData(List<Orders> orders) {
        if (sfOrders == null) {
            return;
        }
        if (orders != null) {
            ordersList = orders;
            adapterMaintainOrders.updateData(orders);
            llLayoutEmptyRecord.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        }
        showProgress(false, false);
    }

    private void showProgress(boolean isShow, boolean isShimmer) {
        if (isShow) {
            if (isShimmer) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }
        } else {
            sfOrders.setRefreshing(false);
            smHomeShimmer.stopShimmer();
            smHomeShimmer.setVisibility(View.GONE);
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order screen hands back the lists after each move it made.
        if (data != null && data.getSerializableExtra("OrderList") != null) {
            orderActionInterface.onOrderListChange((HomeModel) data.getSerializableExtra("OrderList"));
        }
    }
}
