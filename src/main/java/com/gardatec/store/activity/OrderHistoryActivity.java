/*
 * Shows the store's order history. On creation it binds the views, sets up the adapter and
 * requests the history for the store, token and service ID saved in app preferences. A shimmer
 * placeholder shows while the request runs. The response fills four summary counters, gives the
 * order list to the adapter, and shows or hides an empty-state layout. Tapping a row reads that
 * position from the orderHistory field and opens ViewOrderActivity with the order's status, ID and
 * an action flag.
 */
package com.gardatec.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.AdapterOrderHistory;
import com.gardatec.store.models.order_history.OrderHistoryItem;
import com.gardatec.store.models.order_history.OrderHistoryModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryActivity extends BaseActivity {

    /**
     * Stays null until a response passes the status check. It must hold the same list the adapter
     * shows, because row taps index into it.
     */
    List<OrderHistoryItem> orderHistory;
    AdapterOrderHistory adapterOrderHistory;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.sm_order_shimmer)
    ShimmerFrameLayout smOrderShimmer;
    @BindView(R.id.rv_orderHistory)
    RecyclerView rvOrderHistory;
    @BindView(R.id.tv_pendingPaymentValue)
    TextView tvPendingPaymentValue;
    @BindView(R.id.tv_completeValue)
    TextView tvCompleteValue;
    @BindView(R.id.tv_pendingOrdersValue)
    TextView tvPendingOrdersValue;
    @BindView(R.id.tv_cancelOrdersValue)
    TextView tvCancelOrdersValue;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.orderHistory));
        adapterOrderHistory = new AdapterOrderHistory();
        prepareHistory();
    }

    private void prepareHistory() {
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(this));
        adapterOrderHistory.setOrderClickListener(position -> {
            // The position indexes orderHistory, not the adapter's own copy. Both must be replaced
            // together, as in orderHistoryModelResponse, or a tap opens the wrong order.
            int orderStatus = orderHistory.get(position).getOrderStatus();
            int orderId = orderHistory.get(position).getOrderId();
            Intent i = new Intent(OrderHistoryActivity.this, ViewOrderActivity.class);
            // Passes the result of CommonUtil.checkOrderStatus on the raw status, not the int from
            // the model.
            i.putExtra("OrderStatus", CommonUtil.checkOrderStatus(orderStatus));
            i.putExtra("OrderID", orderId);
            i.putExtra("OrderPerformAction", false);
            startActivity(i);
        });
        rvOrderHistory.setAdapter(adapterOrderHistory);
        getOrderHistory();
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Hiding the shimmer always passes error on to showToast, null included on success, so what
     * appears then depends on CommonUtil.snackBarToast.
     */
    private void showProgress(boolean show, String error) {
        if (show) {
            smOrderShimmer.startShimmer();
            smOrderShimmer.setVisibility(View.VISIBLE);
        } else {
            smOrderShimmer.stopShimmer();
            smOrderShimmer.setVisibility(View.GONE);
            showToast(error);
        }
    }

    private void showToast(String message) {
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }

    private void getOrderHistory() {
        // The shimmer is started before the request and stays visible until one of the callbacks
        // hides it.
        showProgress(true, null);
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        ApiClient.getApiInterface().getOrderHistory(storeID, accessToken, storeServiceID).enqueue(new Callback<OrderHistoryModel>() {
            @Override
            public void onResponse(Call<OrderHistoryModel> call, Response<OrderHistoryModel> response) {
                // errorMsg starts as the server-error text and is cleared only for a non-null
                // body. A 500 response or an empty 200 body therefore both end by showing
                // api_Server_error.
                String errorMsg = getResources().getString(R.string.api_Server_error);
                if (response.isSuccessful()) {
                    OrderHistoryModel orderHistoryModel = response.body();
                    if (orderHistoryModel != null) {
                        errorMsg = null;
                        orderHistoryModelResponse(orderHistoryModel);
                    }
                }
                showProgress(false, errorMsg);
            }
            @Override
            public void onFailure(Call<OrderHistoryModel> call, Throwable t) {
                // A network or parsing failure shows the separate api_fail_error text.
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    private void orderHistoryModelResponse(OrderHistoryModel orderHistoryModel) {
        int status = orderHistoryModel.getStatus();
        String message = CommonUtil.getApiMsg(this, orderHistoryModel.getMessageCode());
        // When apiStatus returns false, the counters and the list keep their previous values and
        // only the mapped message is shown.
        if (CommonUtil.apiStatus(this, status, message, true)) {
            int canceledOrder = orderHistoryModel.getCanceledOrder();
            int completedOrder = orderHistoryModel.getCompletedOrder();
            int pendingOrder = orderHistoryModel.getPendingOrder();
            String pendingPaymentsData = CommonUtil.getPriceWithCurrency(orderHistoryModel.getPendingPayments());
            tvPendingPaymentValue.setText(pendingPaymentsData);
            // Joining with an empty string turns each count into text, for example 3 becomes "3".
            tvCompleteValue.setText(completedOrder + "");
            tvPendingOrdersValue.setText(pendingOrder + "");
            tvCancelOrdersValue.setText(canceledOrder + "");
            orderHistory = orderHistoryModel.getOrderHistory();
            adapterOrderHistory.updateList(orderHistory);
        } else {
            showToast(message);
        }
        // This runs after either branch. A rejected status on the first load, while orderHistory
        // is still null, shows the empty-state layout, and so does a null list from the model.
        if (orderHistory != null && orderHistory.size() != 0) {
            llLayoutEmptyRecord.setVisibility(View.GONE);
        } else {
            llLayoutEmptyRecord.setVisibility(View.VISIBLE);
        }

    }
}
