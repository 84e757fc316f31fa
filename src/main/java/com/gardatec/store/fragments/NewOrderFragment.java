/*
 * Shows a store's incoming new orders in a list beneath a header with the store's name, type,
 * image and an online/offline switch. The host activity, reached through OrderActionInterface,
 * owns the order data: the fragment registers itself with onTabVisible and the host pushes lists
 * into updateData. Accept, reject, refresh and results from the order detail screen are all handed
 * back to the host. Shimmer, a full-screen progress bar and an empty-state layout are switched by
 * showProgress, which hides every indicator once data or an error arrives. Only the switch talks
 * to the server directly, and rejecting an order also deletes the chat with that customer from
 * Firebase.
 */
package com.gardatec.store.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.activity.ViewOrderActivity;
import com.gardatec.store.adapters.AdapterMaintainOrders;
import com.gardatec.store.custom_view.SimpleDialog;
import com.gardatec.store.interfaces.OrderActionInterface;
import com.gardatec.store.models.home_pojo.HomeModel;
import com.gardatec.store.models.home_pojo.Orders;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.ChangeOrderStatus;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.OrderStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by an activity implementing OrderActionInterface; the adapter and order list are
 * created in onCreate and outlive the view, which is rebuilt in onCreateView.
 */
public class NewOrderFragment extends Fragment {

    private static final String TAG = "NewOrderFragment";
    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rv_newOrders)
    RecyclerView rvNewOrders;
    @BindView(R.id.sf_newOrder)
    SwipeRefreshLayout sfNewOrder;
    Unbinder unbinder;
    @BindView(R.id.switch_storeStatus)
    SwitchCompat switchStoreStatus;
    @BindView(R.id.tv_storeStatus)
    TextView tvStoreStatus;
    @BindView(R.id.iv_storeImage)
    ImageView ivStoreImage;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_storeType)
    TextView tvStoreType;

    /**
     * Must be the same list the adapter shows, because every click callback turns an adapter
     * position into an order by indexing this list; updateData replaces both together.
     */
    private List<Orders> ordersList;
    private AdapterMaintainOrders adapterMaintainOrders;
    //Dialog for reason input
    private SimpleDialog simpleDialog;
    private OrderActionInterface orderActionInterface;
    /**
     * Reused for every opened order, so each onViewOrder overwrites the same three keys before
     * attaching them to a new Intent.
     */
    private Bundle bundle;
    /**
     * Request code for the order detail screen; onActivityResult does not compare it, so any
     * returned result carrying an order list is forwarded.
     */
    private static final int NEW_ORDER_ACTION_CODE = 101;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            orderActionInterface = (OrderActionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OrderActionInterface");
        }
    }

    /**
     * Runs from onCreate, before any view exists, so the adapter and its click listener are built
     * once and survive view recreation.
     */
    private void initialization() {
        ordersList = new ArrayList<>();
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.NEW);
        bundle = new Bundle();

        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            protected void orderReject(int position) {
                super.orderReject(position);
                // Order and customer are looked up by position before the dialog opens, since the
                // customer id is needed later to delete that conversation.
                int orderID = ordersList.get(position).getOrderId();
                int userID = ordersList.get(position).getCustomerId();
                showRejectDialog(orderID, userID);

            }

            @Override
            protected void onSizeChange(int listSize) {
                super.onSizeChange(listSize);
                int shimmerVisibility = smHomeShimmer.getVisibility();
                // An empty list reveals the empty-state layout only once the first shimmer is
                // gone; the non-null "" message is what lets showProgress show it, e.g. listSize 0
                // with the shimmer GONE makes the layout VISIBLE after 100 ms.
                if (listSize == 0 && shimmerVisibility != View.VISIBLE) {
                    showProgress(false, false, "");
                }
            }

            @Override
            public void onViewOrder(int position) {
                int id = ordersList.get(position).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                // The status, order id and action flag travel as extras; whatever the detail
                // screen returns comes back through onActivityResult.
                bundle.putSerializable("OrderStatus", OrderStatus.NEW);
                bundle.putInt("OrderID", id);
                bundle.putBoolean("OrderPerformAction", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, NEW_ORDER_ACTION_CODE);
            }

            @Override
            public void onProcessOrder(int position) {
                int orderID = ordersList.get(position).getOrderId();
                // Accepting needs no confirmation, unlike rejecting, which first asks for a
                // reason.
                acceptOrder(orderID);
            }
        });
    }

    public NewOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container, false);
        // ButterKnife fills every @BindView field from the inflated view; viewInitialization below
        // depends on them being set.
        unbinder = ButterKnife.bind(this, view);
        viewInitialization();
        return view;
    }

    private void viewInitialization() {
        simpleDialog = new SimpleDialog(getActivity());
        // Starts with the shimmer rather than the full-screen bar; it stays until the host pushes
        // data through updateData.
        showProgress(true, true, null);
        setStoreDetail();
        prepareForOrders();
        // Tells the host this tab's views now exist, so it can push the current orders.
        orderActionInterface.onTabVisible(this);
        // Pull-to-refresh only asks the host to reload; the spinner stops when showProgress(false,
        // …) runs after the next updateData.
        sfNewOrder.setOnRefreshListener(() -> orderActionInterface.onOrderRefreshed());
    }

    private void prepareForOrders() {
        rvNewOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNewOrders.setAdapter(adapterMaintainOrders);
    }

    private void setStoreDetail() {
        String storeName = MyApp.appPref.getStoreName();
        String storeServiceType = MyApp.appPref.getStoreServiceCatName();
        int storeServiceStatus = MyApp.appPref.getStoreServiceCurrentStatus();
        String storeImage = MyApp.appPref.getStoreImage();
        if (storeImage != null && storeImage.trim().length() > 0) {
            // Width 500 with height 0 lets Picasso scale the height to keep the image's aspect
            // ratio; a null or blank path leaves the image view as it is.
            Picasso.get().load(storeImage).resize(500, 0).into(ivStoreImage);
        }
        tvStoreName.setText(storeName);
        tvStoreType.setText(storeServiceType);

        // Only 1 counts as online; a status other than 0 or 1 leaves the switch unchecked with the
        // layout's default colors and text.
        switchStoreStatus.setChecked(storeServiceStatus == 1);
        if (storeServiceStatus == 0) {
            switchStoreStatus.setBackground(switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_gray_fill));
            switchStoreStatus.getTrackDrawable().setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorMainBackground), PorterDuff.Mode.SRC_IN);
            tvStoreStatus.setText(getString(R.string.offline));
            tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorReject));
        } else if (storeServiceStatus == 1) {
            switchStoreStatus.setBackground(switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_green_fill));
            switchStoreStatus.getTrackDrawable().setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorAccept), PorterDuff.Mode.SRC_IN);
            tvStoreStatus.setText(getString(R.string.online));
            tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorAccept));
        }


        // The listener is attached after the initial setChecked above, so showing the saved status
        // does not send an update to the server.
        switchStoreStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The server is called only while the switch is actually on screen; a change while the
            // view is hidden just restyles it.
            if (buttonView.isShown()) {
                updateStoreStatus(isChecked);
            }

            // Restyling happens on every change, including the server's own value set in
            // updateStoreStatus, so colors and label follow the checked state.
            if (isChecked) {
                switchStoreStatus.setBackground(switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_green_fill));
                switchStoreStatus.getTrackDrawable().setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorAccept), PorterDuff.Mode.SRC_IN);
                tvStoreStatus.setText(getString(R.string.online));
                tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorAccept));
            } else {
                switchStoreStatus.setBackground(switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_gray_fill));
                switchStoreStatus.getTrackDrawable().setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorMainBackground), PorterDuff.Mode.SRC_IN);
                tvStoreStatus.setText(getString(R.string.offline));
                tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorReject));
            }
        });

    }

    private void updateStoreStatus(boolean isOnline) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        showProgress(true, false, null);
        // The server gets 1 for online and 0 for offline, alongside the stored store id, access
        // token and service id; the full-screen bar stays up until a callback below hides it.
        ApiClient.getApiInterface().updateCurrentStatus(storeID, accessToken, storeServiceID, isOnline ? 1 : 0).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A screen that was left before the answer came has nothing left to update.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    JsonObject objectResponse = response.body();
                    if (objectResponse != null) {
                        int status = objectResponse.get("status").getAsInt();
                        String msg = objectResponse.get("message").getAsString();
                        // A message_code, when present, replaces the raw message with a localized
                        // text from CommonUtil.getApiMsg.
                        if (objectResponse.get("message_code") != null) {
                            int msgCode = objectResponse.get("message_code").getAsInt();
                            msg = CommonUtil.getApiMsg(getActivity(), msgCode);
                        }

                        // Only when CommonUtil.apiStatus accepts the status is the saved state
                        // updated, and the switch is then set to what the server reports rather
                        // than what the user chose.
                        if (CommonUtil.apiStatus(getActivity(), status, msg, true)) {
                            int online = objectResponse.get("store_current_status").getAsInt();
                            MyApp.appPref.setStoreServiceCurrentStatus(online);
                            switchStoreStatus.setChecked(online == 1);
                        }
                    }
                    // A successful reply with an empty body still hides the progress bar without
                    // touching the switch or the saved status.
                    showProgress(false, false, null);
                } else {
                    // A non-2xx reply leaves the switch in the user's new position while the
                    // stored status stays unchanged.
                    CommonUtil.snackBarToast(getView(), getResources().getString(R.string.api_Server_error));
                    showProgress(false, false, null);
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                if (!isAdded()) return;
                CommonUtil.snackBarToast(getView(), getResources().getString(R.string.api_fail_error));
                showProgress(false, false, null);
            }
        });
    }

    /**
     * isShow with isShimmer starts the shimmer and isShow alone shows the full-screen bar; showing
     * one never hides the other. Hiding stops the refresh spinner and removes all three
     * indicators, then shows the empty layout only if msg is non-null and ordersList is empty.
     * Every caller passes null except onSizeChange, which passes "", so only an emptied adapter
     * list reveals the empty state.
     */
    private void showProgress(boolean isShow, boolean isShimmer, String msg) {
        Log.d(TAG, "showProgress: " + isShow);
        Log.d(TAG, "showProgress: " + isShimmer);
        Log.d(TAG, "showProgress: " + msg);
        if (isShow) {
            if (isShimmer) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }

        } else {
            sfNewOrder.setRefreshing(false);
            smHomeShimmer.stopShimmer();
            smHomeShimmer.setVisibility(View.GONE);
            rlProgressbarFull.setVisibility(View.GONE);
            llLayoutEmptyRecord.setVisibility(View.GONE);
            // The check runs 100 ms later, so it sees ordersList as it is then, not as it was when
            // hiding began.
            new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility(msg != null && ordersList.size() == 0 ? View.VISIBLE : View.GONE), 100);

        }
    }

    /**
     * Entry point for the host to push orders. Data that arrives before the views are bound is
     * dropped; the host pushes it again from onTabVisible. A null list only hides the indicators.
     * The fragment keeps the same list reference it hands to the adapter, so adapter positions
     * stay valid.
     */
    public void updateData(List<Orders> orders) {
        Log.d(TAG, "updateData:adapterMaintainOrders " + adapterMaintainOrders);
        if (sfNewOrder == null) {
            return;
        }
        if (adapterMaintainOrders != null && orders != null) {
            ordersList = orders;
            adapterMaintainOrders.updateData(orders);
            showProgress(false, false, null);
        } else if (orders == null) {
            showProgress(false, false, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);
        if (data != null) {
            Object object = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + object);
            if (object != null) {
                HomeModel homeModel = (HomeModel) object;
                orderActionInterface.onOrderListChange(homeModel);
            }
        }

    }

    /**
     * Hands the rejection and its reason to the host and covers the screen with the progress bar
     * until the host's next updateData hides it.
     */
    private void rejectOrder(int id, String reason) {
        orderActionInterface.onStatusChange(id, ChangeOrderStatus.CHANGE_ORDER_REJECT, reason);
        showProgress(true, false, null);
    }

    private void acceptOrder(int id) {
        // Accepting sends an empty reason; how the status change is carried out is up to the host.
        orderActionInterface.onStatusChange(id, ChangeOrderStatus.CHANGE_ORDER_ACCEPT, "");
        showProgress(true, false, null);
    }

    private void showRejectDialog(int id, int userID) {
        // The dialog requires a reason: confirming with an empty one just closes it and nothing is
        // sent. A confirmed rejection also deletes the customer's chat through finishChat, without
        // waiting for the host's status change to finish.
        simpleDialog.setTitle(getString(R.string.reject_order))
                .setMessage(getString(R.string.sure_to_reject))
                .setPositiveButton(getString(R.string.ok))
                .setInputField(getString(R.string.enter_reason))
                .setButtonClickListener((isYes, reason) -> {
                    if (isYes && !TextUtils.isEmpty(reason)) {
                        rejectOrder(id, reason);
                        finishChat(userID);
                    }
                    simpleDialog.showDialog(false);
                })
                .setNegativeButton(getString(R.string.cancel))
                .showDialog(true);
    }

    private void finishChat(int userID) {
        // Chat ids prefix the store id with p_ and the customer id with u_, e.g. store 7 and
        // customer 42 give p_7 and u_42, and the thread key p_7_u_42.
        String senderId = "p_" + MyApp.appPref.getStoreID();
        String recId = "u_" + userID;

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mChatMessages = firebaseDatabase.getReference().child("chat").child("messages");
        if (mChatMessages != null) {
            // Removes the whole message thread for this store and customer pair without waiting
            // for or checking the result.
            mChatMessages.child(senderId + "_" + recId).removeValue();
        }
        DatabaseReference mainMessageReference = firebaseDatabase.getReference().child("chat").child("users").child(senderId);
        if(mainMessageReference != null) {
            // Reads the store's chat list once and deletes the first entry whose receiver_id
            // equals this customer's id; a missing receiver_id compares as an empty string, which
            // never matches.
            mainMessageReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        Object reference = ds.child("receiver_id").getValue();
                        String refId = reference != null ? reference.toString() : "";
                        if (refId.equals(recId)) {
                            ds.getRef().removeValue();
                            break;
                        }

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

    }
}
