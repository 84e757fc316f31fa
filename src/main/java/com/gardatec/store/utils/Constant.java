/*
 * Shared string keys and integer codes: names for intent extras and broadcast data, login type
 * values and activity request codes. Sender and receiver must use the same constant, since a
 * changed value breaks the match without any error.
 */
package com.gardatec.store.utils;

public class Constant {

    /**
     * Keys under which CommonUtil.goToApprovalActivity stores the message and the verified flag.
     */
    public static final String STATUS_MESSAGE = "statusMessage";
    public static final String STORE_VERIFIED = "storeVerified";
    /**
     * Extras CommonUtil.authModelResponse sets when opening the required-info screen.
     */
    public static final String KEY_EMAIL = "emailAddress";
    public static final String KEY_CONTACT_NUMBER = "contactNumber";

    public static final String LOGIN_TYPE_GOOGLE = "google";
    public static final String LOGIN_TYPE_FACEBOOK = "facebook";
    public static final String LOGIN_TYPE_EMAIL = "email";
    public static final String FROM_NOTIFICATION = "FormNotification";

    public static final int REQUEST_IMAGE = 112;
    /**
     * Request code CommonUtil.openSettings passes to startActivityForResult.
     */
    public static final int SETTING_CODE = 120;

    public static final String ORDER_ID = "OrderID";
    public static final String NOTIFICATION_TYPE = "NotificationType";
    public static final String NOTIFICATION_DELIVERY_STATUS = "NotificationDeliveryStatus";
    public static final String NOTIFICATION_ORDER_STATUS = "NotificationOrderStatus";
    public static final String ORDER_PERFORM_ACTION = "OrderPerformAction";

    public static final int REQ_CODE_NOTIFICATION = 0;

    public static final String BROADCAST_INTENT_DATA = "MyStoreData";
    public static final String ORDER_STATUS = "OrderStatus";
    public static final String ORDERS_LIST = "OrderList";
    public static final String ORDER_IS_REJECT = "OrderIsReject";
    public static final String IS_TRUE = "isTrue";

}
