/*
 * Shows one store order fetched from the server by id and lets the store move it to its next
 * state. onCreate reads the launch extras (initial status, order id, whether actions are allowed),
 * then initialization builds the item list, prescription dialog, popup and date formats and
 * renders the status from the extras. getOrderDetail then loads the order, and setOrderDetail
 * fills every view and replaces the status with the server's value. The action buttons call
 * updateOrderStatus, which posts the new state and reloads the detail, so the orderStatus field
 * always drives both the button labels and which transition the next tap requests.
 */
package com.gardatec.store.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.AdapterOrderedItems;
import com.gardatec.store.custom_view.ViewPrescriptionDialog;
import com.gardatec.store.models.home_pojo.HomeModel;
import com.gardatec.store.models.order_detail.ItemListItem;
import com.gardatec.store.models.order_detail.OrderDetailModel;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.ChangeOrderStatus;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.OrderStatus;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Depends on the static MainActivity.mMediaPlayer for the ringing sound and on MyApp.appPref for
 * store id, access token and store service id on every request.
 */
public class ViewOrderActivity extends BaseActivity {
    private static final String TAG = "ViewOrderActivity";
    /**
     * Public static flag, true only between onStart and onStop; being static, one flag covers
     * every instance, so if two of these screens exist the first to stop clears it while the other
     * may still be visible.
     */
    public static boolean isViewOrderOpen;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.rv_viewOrderItems)
    RecyclerView rvViewOrderItems;
    @BindView(R.id.tv_viewOrderItemTotalValue)
    TextView tvViewOrderItemTotalValue;
    @BindView(R.id.tv_viewOrderDeliveryChargesValue)
    TextView tvViewOrderDeliveryChargesValue;
    @BindView(R.id.tv_viewOrderPackingChargesValue)
    TextView tvViewOrderPackingChargesValue;
    @BindView(R.id.tv_viewOrderDiscountValue)
    TextView tvViewOrderDiscountValue;
    @BindView(R.id.tv_viewOrderTaxValue)
    TextView tvViewOrderTaxValue;
    @BindView(R.id.tv_viewOrderPaymentTypeValue)
    TextView tvViewOrderPaymentTypeValue;
    @BindView(R.id.tv_rideDetailTotalValue)
    TextView tvRideDetailTotalValue;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.iv_customerImage)
    ImageView ivCustomerImage;
    @BindView(R.id.tv_viewOrder_customerName)
    TextView tvViewOrderCustomerName;
    @BindView(R.id.tv_viewOrderContact)
    TextView tvViewOrderContact;
    @BindView(R.id.tv_customerDeliveryAddress)
    TextView tvCustomerDeliveryAddress;
    @BindView(R.id.tv_viewOrder_deliveryPersonName)
    TextView tvViewOrderDeliveryPersonName;
    @BindView(R.id.tv_viewOrderDeliveryPersonContact)
    TextView tvViewOrderDeliveryPersonContact;
    @BindView(R.id.rating_driverAccept)
    RatingBar ratingDriverAccept;
    @BindView(R.id.iv_deliveryPersonImage)
    ImageView ivDeliveryPersonImage;
    @BindView(R.id.tv_viewOrderDetail_negative)
    TextView tvViewOrderDetailNegative;
    @BindView(R.id.tv_viewOrderDetail_positive)
    TextView tvViewOrderDetailPositive;
    @BindView(R.id.tv_viewOrderPromocodeText)
    TextView tvViewOrderPromocodeText;
    @BindView(R.id.tv_viewOrderPromocodeValue)
    TextView tvViewOrderPromocodeValue;
    @BindView(R.id.tv_customerOrderDate)
    TextView tvCustomerOrderDate;
    @BindView(R.id.tv_customerOrderTime)
    TextView tvCustomerOrderTime;
    @BindView(R.id.tv_viewOrderBookingId)
    TextView tvViewOrderBookingId;
    @BindView(R.id.iv_viewOrderStatus)
    ImageView ivViewOrderStatus;
    @BindView(R.id.tv_viewOrderStatus)
    TextView tvViewOrderStatus;
    @BindView(R.id.ll_viewOrderStatus)
    LinearLayout llViewOrderStatus;
    @BindView(R.id.card_viewDetail_deliveryPersonDetail)
    CardView cardViewDetailDeliveryPersonDetail;
    @BindView(R.id.cl_viewDetailButtons)
    ConstraintLayout clViewDetailButtons;
    @BindView(R.id.tv_viewOrderPaymentStatus)
    TextView tvViewOrderPaymentStatus;
    @BindView(R.id.tv_viewOrderPaymentStatusValue)
    TextView tvViewOrderPaymentStatusValue;
    @BindView(R.id.tv_tempBarrierView)
    TextView tvTempBarrierView;
    @BindView(R.id.card_chat)
    CardView cardChat;
    @BindView(R.id.ds_tv_delivery_prescription_link)
    TextView dsTvDeliveryPrescriptionLink;
    @BindView(R.id.cl_schedule_order_layout)
    ConstraintLayout clScheduleOrderLayout;
    @BindView(R.id.tv_schedule_date)
    TextView tvScheduleDate;
    @BindView(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    private AdapterOrderedItems adapterOrderedItems;
    /**
     * The first format parses the server's order time with a fixed pattern in Locale.US; the other
     * two format the parsed Date for display in the device's configured locale.
     */
    private SimpleDateFormat simpleDateTimeFormat, simpleDateFormat, simpleTimeFormat;
    private PopupMenu popupMenu;
    private OrderDetailModel orderDetailModel;
    private OrderStatus orderStatus;
    /**
     * Stays 0 when the extra is missing, and onCreate then skips loading the detail.
     */
    private int orderId;
    /**
     * Read from the "OrderPerformAction" extra; when false, setActionButtons hides the button bar
     * whatever the status.
     */
    private boolean performActions;
    /**
     * Gets its image in setPrescription and is opened from the prescription link click.
     */
    private ViewPrescriptionDialog viewPrescriptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        // Views must be bound before getIntentData, because it calls setActionButtons, which
        // touches the bound button bar.
        ButterKnife.bind(this);
        getIntentData();
        initialization();
        // With no order id only the status from the extras is shown; no request is made.
        if (orderId != 0) {
            getOrderDetail(orderId);
        }
        Log.d(TAG, "onCreate: "+MainActivity. mMediaPlayer);

    }

    @Override
    protected void onStart() {
        super.onStart();
        isViewOrderOpen = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isViewOrderOpen = false;

    }

    private void getIntentData() {
        // Without extras, orderStatus stays null, orderId 0 and performActions false, so nothing
        // is rendered or loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is read as spelled; when true, RESULT_OK is set at once, so it is returned
            // even if no status change follows.
            boolean isFromNotification = bundle.getBoolean("FormNotification");
            if (isFromNotification) {
                setResult(RESULT_OK);
            }
            // May be null if the extra is absent; orderStatus(null) then leaves the status pill
            // and buttons untouched.
            orderStatus = (OrderStatus) bundle.getSerializable("OrderStatus");
            orderId = bundle.getInt("OrderID", 0);
            performActions = bundle.getBoolean("OrderPerformAction", false);
            // Hides the button bar until a status is rendered; with performActions false it stays
            // hidden for good.
            setActionButtons(false,null,null);
            CommonUtil.clearNotification(this, orderId);
        }
    }

    /**
     * Maps a status to the pill colour, icon and label plus the button set; null does nothing.
     */
    private void orderStatus(OrderStatus orderStatus) {

        if (orderStatus != null) {
            // Resets the positive button to the primary background first, so the green fill set
            // for NEW does not remain after the order moves on and the status is re-rendered.
            tvViewOrderDetailPositive.setBackground(getResources().getDrawable(R.drawable.main_top_left_primary_bg_12));
            switch (orderStatus) {
                case NEW:
                    tvViewOrderDetailPositive.setBackground(getResources().getDrawable(R.drawable.main_top_left_green_fill_bg_12));
                    statusNew();
                    break;
                case ACCEPTED:
                    statusAccepted();
                    break;
                case DISPATCHED:
                    statusDispatch();
                    break;
                case CANCELLED:
                    statusCancelled();
                    break;
                case COMPLETE:
                    statusComplete();
                    break;
                case PROCESSING:
                    statusProcessing();
                    break;
            }
        }

    }

    /**
     * NEW offers two buttons: positive leads through progressOrder to CHANGE_ORDER_ACCEPT,
     * negative to rejectOrder.
     */
    private void statusNew() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_new_order, getString(R.string.newOrder));
        setActionButtons(true, getString(R.string.accept),getString(R.string.reject));
    }

    /**
     * Completed and cancelled orders both end the chat and show no buttons.
     */
    private void statusComplete() {
        finishChat();
        changeStatus(getResources().getColor(R.color.colorGreen), R.drawable.ic_accept_order, getString(R.string.completed));
        setActionButtons(false, null,null);
    }

    private void statusCancelled() {
        finishChat();
        changeStatus(getResources().getColor(R.color.colorReject), R.drawable.ic_cancel_order, getString(R.string.cancelled));
        setActionButtons(false,null,null);
    }

    /**
     * Dispatched orders have no further action from this screen, so the bar is hidden.
     */
    private void statusDispatch() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_dispatched_order, getString(R.string.dispatched));
        setActionButtons(false,null,null);
    }

    /**
     * Only the positive button shows, and progressOrder sends CHANGE_ORDER_DISPATCH for it.
     */
    private void statusProcessing() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_processing_order, getString(R.string.processing));
        setActionButtons(true,getString(R.string.orderDispatch),null);
    }

    /**
     * Only the positive button shows, and progressOrder sends CHANGE_ORDER_START_PROCESSING for
     * it.
     */
    private void statusAccepted() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_accept_order, getString(R.string.accepted));
        setActionButtons(true,getString(R.string.startProcess),null);
    }

    /**
     * status controls the bar's visibility; a null toNegative hides the reject button. The
     * positive text is set even when the bar is hidden. When performActions is false, the bar is
     * hidden and the texts are not touched.
     */
    private void setActionButtons(boolean status,String toPositive,String toNegative) {
        if (performActions) {
            clViewDetailButtons.setVisibility(status ? View.VISIBLE : View.GONE);
            if (toNegative == null) {
                tvViewOrderDetailNegative.setVisibility(View.GONE);
            } else {
                tvViewOrderDetailNegative.setVisibility(View.VISIBLE);
                tvViewOrderDetailNegative.setText(toNegative);
            }

            tvViewOrderDetailPositive.setText(toPositive);
        } else {
            clViewDetailButtons.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the chat card and deletes the chat between this store and the order's customer in
     * Firebase. Ids are prefixed, so store 12 and customer 34 give the message node "p_12_u_34"
     * under chat/messages. When called from initialization before the detail has loaded,
     * orderDetailModel is null, so only the card is hidden; the call made after loading does the
     * deletion.
     */
    private void finishChat() {
        cardChat.setVisibility(View.GONE);
        if (orderDetailModel == null) {
            return;
        }
        String senderId = "p_" + MyApp.appPref.getStoreID();
        String recId = "u_" + orderDetailModel.getCustomerId();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference dbMessage = firebaseDatabase.getReference().child("chat").child("messages")
                .child(senderId + "_" + recId);
        if (dbMessage != null) {
            dbMessage.removeValue();
        }
        DatabaseReference dbUser = firebaseDatabase.getReference().child("chat").child("users")
                .child(senderId);
        if (dbUser != null) {
            // Reads the store's chat user entries once and removes the first child whose
            // receiver_id equals "u_<customerId>"; the break means at most one entry is removed. A
            // cancelled read is ignored.
            dbUser.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot user : dataSnapshot.getChildren()) {
                        Object receiverId = user.child("receiver_id").getValue();
                        // A missing receiver_id is compared as an empty string, so it cannot equal
                        // recId, which always starts with "u_".
                        if ((receiverId != null ? receiverId.toString() : "").equals(recId)) {
                            user.getRef().removeValue();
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

    /**
     * color is a resolved colour value, since callers pass getColor results. SRC_IN tints the
     * background while keeping its shape.
     */
    private void changeStatus(int color, int iconRes, String text) {
        llViewOrderStatus.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        ivViewOrderStatus.setImageResource(iconRes);
        tvViewOrderStatus.setText(text);
    }


    /**
     * The status from the extras is rendered last, after the adapter, dialog and formats exist.
     */
    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.orderDetail));
        adapterOrderedItems = new AdapterOrderedItems();
        prepareOrderedItemList();
        viewPrescriptionDialog = new ViewPrescriptionDialog(this);
        popupMenu = new PopupMenu(this, ivToolbarMore);
        popupMenu.inflate(R.menu.menu_cancel);
        popupMenu.setOnMenuItemClickListener(item -> true);
        simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Day name and month are localized, e.g. "EEE, d MMM yyyy" gives a weekday, day number,
        // month and year.
        simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy", getResources().getConfiguration().locale);
        simpleTimeFormat = new SimpleDateFormat("hh:mm aaa", getResources().getConfiguration().locale);
        // Passes the current width of the total value view to the adapter after each layout pass.
        // The listener is never removed, so it fires again whenever the layout changes, including
        // after setOrderDetail sets the total text.
        tvRideDetailTotalValue.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int totalWidth = tvRideDetailTotalValue.getWidth();
            Log.d(TAG, "initialization: " + totalWidth);
            adapterOrderedItems.setAmountWidth(totalWidth);
        });

        orderStatus(orderStatus);

    }

    private void prepareOrderedItemList() {
        rvViewOrderItems.setLayoutManager(new LinearLayoutManager(this));
        rvViewOrderItems.setAdapter(adapterOrderedItems);
    }

    /**
     * Dispatches all toolbar, action, chat and prescription clicks through one ButterKnife handler
     * keyed on the view id.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.iv_toolbar_more, R.id.tv_viewOrderDetail_positive, R.id.tv_viewOrderDetail_negative,
            R.id.ll_viewOrderChat, R.id.ds_tv_delivery_prescription_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_more:
                popupMenu.show();
                break;
            case R.id.tv_viewOrderDetail_positive:
                progressOrder();
                break;
            case R.id.ll_viewOrderChat:
                openChatActivity();
                break;
            case R.id.tv_viewOrderDetail_negative:
                // Reject always sends the fixed rejectReason string resource as the reason.
                rejectOrder(orderId, getString(R.string.rejectReason));
                break;
            case R.id.ds_tv_delivery_prescription_link:
                viewPrescriptionDialog.showDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the detail has loaded. The store's id and name go in the "driver" keys
     * and the customer is the chat partner, with the customer label as the service name.
     */
    private void openChatActivity() {
        if (orderDetailModel != null) {
            Intent intent = new Intent(this, ChattingActivity.class);
            String userName = MyApp.appPref.getStoreName();
            intent.putExtra("keyDriverId", MyApp.appPref.getStoreID());
            intent.putExtra("keyDriverName", userName);
            intent.putExtra("keyIsFromChatHistory", false);
            intent.putExtra("keyChatWithFCMToken", orderDetailModel.getCustomerFcmToken());
            intent.putExtra("keyChatWithId", orderDetailModel.getCustomerId());
            intent.putExtra("keyChatWithName", orderDetailModel.getCustomerName());
            intent.putExtra("keyChatWithImage", orderDetailModel.getCustomerImage());
            intent.putExtra("keyChatWithServicesName", getString(R.string.customer));
            startActivity(intent);
        }
    }

    private void rejectOrder(int orderID, String reason) {
        updateOrderStatus(orderID, ChangeOrderStatus.CHANGE_ORDER_REJECT, reason);
    }

    /**
     * Picks the next transition from the current orderStatus: NEW to accept, ACCEPTED to start
     * processing, PROCESSING to dispatch. Any other status sends no request.
     */
    private void progressOrder() {
        if (orderStatus == OrderStatus.NEW) {
            updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_ACCEPT, "");
        } else if (orderStatus == OrderStatus.ACCEPTED) {
            updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING, "");
        } else if (orderStatus == OrderStatus.PROCESSING) {
            updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_DISPATCH, "");
        }
    }

    /**
     * Shows the full-screen overlay and requests the order with store id, token and store service
     * id from preferences. A successful body goes to setOrderDetail, which hides the overlay; an
     * HTTP error, empty body or network failure hides it and shows an error snackbar.
     */
    private void getOrderDetail(int orderId) {
        showProgress(true, null);
        int storeId = MyApp.appPref.getStoreID();
        String authToken = MyApp.appPref.getAccessToken();
        int storeServiceId = MyApp.appPref.getStoreServiceID() ;
        Call<OrderDetailModel> call = ApiClient.getApiInterface().getOrderDetail(storeId, authToken, storeServiceId, orderId);
        call.enqueue(new Callback<OrderDetailModel>() {
            @Override
            public void onResponse(Call<OrderDetailModel> call, Response<OrderDetailModel> response) {
                if (response.isSuccessful()) {
                    // Stored in the field even when null, since finishChat and openChatActivity
                    // check this field before using it.
                    orderDetailModel = response.body();
                    if (orderDetailModel != null) {
                        setOrderDetail(orderDetailModel);
                    } else {
                        showProgress(false, getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<OrderDetailModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * If CommonUtil.apiStatus rejects the server's status, only the mapped message is shown.
     * Otherwise the server's order status replaces the one from the extras, so the extras only
     * matter until the first successful load.
     */
    private void setOrderDetail(OrderDetailModel orderDetailModel) {
        Log.d(TAG, "setOrderDetail: " + orderDetailModel.toString());
        showProgress(false, null);
        int status = orderDetailModel.getStatus();
        String message = CommonUtil.getApiMsg(this, orderDetailModel.getMessageCode());
        boolean isApiStatus = CommonUtil.apiStatus(this, status, message, true);
        if (isApiStatus) {
            orderStatus = CommonUtil.checkOrderStatus(orderDetailModel.getOrderStatus());
            orderStatus(orderStatus);

            String customerImage = orderDetailModel.getCustomerImage();
            String customerName = orderDetailModel.getCustomerName();
            String customerContact = orderDetailModel.getCustomerContact();
            String customerAddress = orderDetailModel.getDeliveryAddress();
            String orderDate = orderDetailModel.getOrderDateTime();
            String orderNo = orderDetailModel.getOrderNo();
            double orderTotal = orderDetailModel.getOrderItemTotal();
            double orderDelivery = orderDetailModel.getOrderDeliveryCost();
            double orderPackaging = orderDetailModel.getOrderPackagingCost();
            double orderDiscount = orderDetailModel.getOrderDiscountCost();
            double orderTax = orderDetailModel.getOrderTax();
            double orderTotalPay = orderDetailModel.getOrderTotalPay();

            String paymentType = CommonUtil.getPaymentType(this, orderDetailModel.getPaymentType());
            String promocodeName = orderDetailModel.getPromocodeName();
            double promocodeDiscount = orderDetailModel.getPromocodeDiscount();

            // The promo rows are made visible only when the discount is positive, e.g. 0.0 keeps
            // them in their layout state.
            if (promocodeDiscount > 0) {
                tvViewOrderPromocodeText.setVisibility(View.VISIBLE);
                tvViewOrderPromocodeValue.setVisibility(View.VISIBLE);
                tvViewOrderPromocodeText.setText(promocodeName);
                tvViewOrderPromocodeValue.setText(CommonUtil.getPriceWithCurrency(promocodeDiscount));
            }

            // The server time must match "yyyy-MM-dd HH:mm:ss"; on ParseException the date and
            // time views keep their previous text.
            try {
                Date date = simpleDateTimeFormat.parse(orderDate);
                String orderDateFormat = simpleDateFormat.format(date);
                String orderTimeFormat = simpleTimeFormat.format(date);
                tvCustomerOrderDate.setText(orderDateFormat);
                tvCustomerOrderTime.setText(orderTimeFormat);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(customerImage)) {
                // A target height of 0 makes Picasso scale the height to keep the aspect ratio at
                // 500 pixels wide.
                Picasso.get().load(customerImage).resize(500, 0).into(ivCustomerImage);
            }
            tvViewOrderCustomerName.setText(customerName);
            tvViewOrderContact.setText(customerContact);
            tvCustomerDeliveryAddress.setText(customerAddress);
            List<ItemListItem> orderItemList = orderDetailModel.getItemList();
            adapterOrderedItems.updateData(orderItemList);

            setPrescription(orderDetailModel.getPrescription());


            String driverName = orderDetailModel.getDeliveryPersonName();
            // The delivery person card is shown only once the server returns a non-empty name.
            if (!TextUtils.isEmpty(driverName)) {
                cardViewDetailDeliveryPersonDetail.setVisibility(View.VISIBLE);
                String driverContact = orderDetailModel.getDeliveryPersonContactNo();
                double driverRating = orderDetailModel.getDeliveryPersonRating();
                String driverImage = orderDetailModel.getDeliveryPersonImage();
                ratingDriverAccept.setRating((float) driverRating);
                tvViewOrderDeliveryPersonName.setText(driverName);
                tvViewOrderDeliveryPersonContact.setText(driverContact);
                if (!TextUtils.isEmpty(driverImage)) {
                    Picasso.get().load(driverImage).resize(500, 0).into(ivDeliveryPersonImage);
                }
            }
            tvViewOrderBookingId.setText(getString(R.string.bookingID) + " " + orderNo);
            tvViewOrderItemTotalValue.setText(CommonUtil.getPriceWithCurrency(orderTotal));
            tvViewOrderDeliveryChargesValue.setText(CommonUtil.getPriceWithCurrency(orderDelivery));
            tvViewOrderPackingChargesValue.setText(CommonUtil.getPriceWithCurrency(orderPackaging));
            tvViewOrderDiscountValue.setText(CommonUtil.getPriceWithCurrency(orderDiscount));
            tvViewOrderTaxValue.setText(CommonUtil.getPriceWithCurrency(orderTax));
            tvRideDetailTotalValue.setText(CommonUtil.getPriceWithCurrency(orderTotalPay));
            tvViewOrderPaymentTypeValue.setText(paymentType);

            if (orderStatus == OrderStatus.COMPLETE) {
                // Payment status is shown only for completed orders: 1 maps to the settled label,
                // any other value to unsettled.
                String paymentStatus = getString(orderDetailModel.getStorePaySettleStatus() == 1 ? R.string.settle : R.string.unsettle);
                tvViewOrderPaymentStatus.setVisibility(View.VISIBLE);
                tvViewOrderPaymentStatusValue.setText(paymentStatus);
            } else {
                tvViewOrderPaymentStatus.setVisibility(View.GONE);
            }

            // Scheduled orders only

            if (orderDetailModel.getOrderType() == 1) {
                clScheduleOrderLayout.setVisibility(View.VISIBLE);
                // Schedule date and time are shown as the server sends them, without using the
                // date formats.
                tvScheduleDate.setText(orderDetailModel.getScheduleOrderDate());
                tvScheduleTime.setText(orderDetailModel.getScheduleOrderTime());
            }

        } else {
            showProgress(false, message);
        }
    }

    /**
     * An empty or null prescription leaves the link hidden. Otherwise the dialog gets the image
     * and the link's existing label is underlined over its full length.
     */
    private void setPrescription(String prescription) {
        if (!TextUtils.isEmpty(prescription)) {
            viewPrescriptionDialog.setPrescriptionImage(prescription);
            dsTvDeliveryPrescriptionLink.setVisibility(View.VISIBLE);
            String textLabel = dsTvDeliveryPrescriptionLink.getText().toString();
            SpannableString content = new SpannableString(textLabel);
            content.setSpan(new UnderlineSpan(), 0, textLabel.length(), 0);
            dsTvDeliveryPrescriptionLink.setText(content);
        }
    }

    /**
     * On an accepted request it sets RESULT_OK, with the response under "OrderList", stops the
     * ring for accept or reject, then reloads the detail so the status and buttons follow the
     * server. If the server refuses the change, the detail is still reloaded for order status 4 or
     * 9, and the mapped message is shown.
     */
    private void updateOrderStatus(int orderId, int status, String reason) {
        int storeId = MyApp.appPref.getStoreID();
        String authToken = MyApp.appPref.getAccessToken();
        int storeServiceId = MyApp.appPref.getStoreServiceID();
        showProgress(true, null);
        Call<HomeModel> call = ApiClient.getApiInterface().updateOrderStatus(storeId, authToken, storeServiceId, orderId, status, reason);
        call.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    HomeModel homeModel = response.body();
                    Log.d(TAG, "onResponse: " + homeModel);
                    if (homeModel != null) {
                        int repStatus = homeModel.getStatus();
                        String repMessage = homeModel.getMessage();
                        boolean isApiStatus = CommonUtil.apiStatus(ViewOrderActivity.this, repStatus, repMessage, true);
                        if (isApiStatus) {
                            // putExtra changes the activity's own launch intent and returns it, so
                            // that intent becomes the result data.
                            setResult(RESULT_OK, getIntent().putExtra("OrderList", homeModel));
                            if (ChangeOrderStatus.CHANGE_ORDER_ACCEPT == status || ChangeOrderStatus.CHANGE_ORDER_REJECT == status) {
                                stopRing();
                            }
                            // getOrderDetail shows the overlay again, so it stays up until the
                            // reloaded detail arrives.
                            getOrderDetail(orderId);
                        } else {
                            int orderStatus = homeModel.getOrderStatus();
                            if (orderStatus == 4 || orderStatus == 9) {
                                getOrderDetail(orderId);
                            }
                            showProgress(false, CommonUtil.getApiMsg(ViewOrderActivity.this, homeModel.getMessageCode()));
                        }
                    } else {
                        showProgress(false, getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * true shows the overlay and ignores message; false hides it and, when message is non-null,
     * shows it as a snackbar anchored on the toolbar title.
     */
    private void showProgress(boolean status, String message) {
        if (status) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (message != null) {
                CommonUtil.snackBarToast(tvToolbarTitle, message);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing starts first, and the ring is still stopped afterwards in the same call.
        super.onBackPressed();
        stopRing();
    }

    /**
     * Stops and releases the shared player only while it is playing, then nulls the static field
     * so later checks here and elsewhere see no player; a player that exists but is not playing is
     * left as is.
     */
    private void stopRing() {
        if (MainActivity.mMediaPlayer != null && MainActivity.mMediaPlayer.isPlaying()) {
            MainActivity.mMediaPlayer.stop();
            MainActivity.mMediaPlayer.release();
            MainActivity.mMediaPlayer = null;
        }
    }

}
