/*
 * Holds one order's full detail as Gson parses it from JSON. Each field is bound to its snake_case
 * key through @SerializedName, and Lombok generates the getters, setters and toString used to read
 * it. Besides the order data it carries the response's status, message and message_code, so one
 * parsed object tells both whether the call worked and what the order holds. Gson matches fields
 * by key, not by position, so field order does not matter, but a changed key string leaves its
 * field unset.
 */
package com.gardatec.store.models.order_detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class OrderDetailModel {

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("delivery_address")
    private String deliveryAddress;

    @SerializedName("delivery_person_image")
    private String deliveryPersonImage;

    @SerializedName("order_date_time")
    private String orderDateTime;

    @SerializedName("schedule_order_date")
    private String scheduleOrderDate;

    /**
     * Status and type codes are plain ints. A key missing from the JSON leaves them at 0, which
     * cannot be told apart from a 0 that was sent.
     */
    @SerializedName("store_pay_settle_status")
    private int storePaySettleStatus;

    @SerializedName("schedule_order_date_time")
    private String scheduleOrderDateTime;

    @SerializedName("schedule_order_time")
    private String scheduleOrderTime;

    @SerializedName("order_type")
    private int orderType;

    @SerializedName("order_delivery_status")
    private int orderDeliveryStatus;

    @SerializedName("delivery_person_contact_no")
    private String deliveryPersonContactNo;

    /**
     * Each money amount is read from its own key. The class never derives orderTotalPay from the
     * other costs.
     */
    @SerializedName("order_delivery_cost")
    private double orderDeliveryCost;

    @SerializedName("message")
    private String message;

    @SerializedName("prescription")
    private String prescription;

    @SerializedName("order_packaging_cost")
    private double orderPackagingCost;

    @SerializedName("customer_contact")
    private String customerContact;

    @SerializedName("customer_id")
    private int customerId;

    @SerializedName("customer_fcm_token")
    private String customerFcmToken;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_image")
    private String customerImage;

    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("payment_type")
    private int paymentType;

    @SerializedName("order_discount_cost")
    private double orderDiscountCost;

    @SerializedName("order_tax")
    private double orderTax;

    @SerializedName("delivery_person_rating")
    private double deliveryPersonRating;

    /**
     * This is null, not empty, when item_list is absent from the JSON.
     */
    @SerializedName("item_list")
    private List<ItemListItem> itemList;

    @SerializedName("delivery_person_name")
    private String deliveryPersonName;

    @SerializedName("order_item_total")
    private double orderItemTotal;

    @SerializedName("promocode_name")
    private String promocodeName;

    @SerializedName("promocode_discount")
    private double promocodeDiscount;

    @SerializedName("order_total_pay")
    private double orderTotalPay;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("status")
    private int status;

    @SerializedName("message_code")
    private int messageCode;
}
