/*
 * Gson builds one order from the JSON keys in @SerializedName: its identifiers, customer, address,
 * payment and order type codes, total, product list and schedule. Lombok provides the getters and
 * toString. It is Serializable so it can travel inside a serialized HomeModel.
 */
package com.gardatec.store.models.home_pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString
public class Orders implements Serializable {

    /**
     * The order number is a string separate from the numeric orderId below, and the two are set
     * independently.
     */
    @SerializedName("order_no")
    @Getter
    private String orderNo;

    /**
     * Status, payment type and order type are raw int codes that this class leaves uninterpreted;
     * each defaults to 0 when absent.
     */
    @SerializedName("order_status")
    @Getter
    private int orderStatus;

    @SerializedName("delivery_address")
    @Getter
    private String deliveryAddress;

    @SerializedName("payment_type")
    @Getter
    private int paymentType;

    /**
     * Held as a double, so 0.1 plus 0.2 adds to 0.30000000000000004; round before showing or
     * comparing totals.
     */
    @SerializedName("total_amount")
    @Getter
    private double totalAmount;

    /**
     * The product list arrives and stays one string, not a parsed collection.
     */
    @SerializedName("order_product_list")
    @Getter
    private String orderProductList;

    @SerializedName("customer_name")
    @Getter
    private String customerName;

    /**
     * The combined date-time and the separate date and time fields are three independent strings;
     * setting one never changes the others.
     */
    @SerializedName("schedule_order_date_time")
    @Getter
    private String scheduleOrderDateTime;

    @SerializedName("schedule_order_date")
    @Getter
    private String scheduleOrderDate;

    @SerializedName("schedule_order_time")
    @Getter
    private String scheduleOrderTime;

    @SerializedName("order_id")
    @Getter
    private int orderId;

    @SerializedName("customer_id")
    @Getter
    private int customerId;

    @SerializedName("order_type")
    @Getter
    private int orderType;

    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus){
        this.orderStatus = orderStatus;
    }

    public void setDeliveryAddress(String deliveryAddress){
        this.deliveryAddress = deliveryAddress;
    }

    public void setPaymentType(int paymentType){
        this.paymentType = paymentType;
    }

    public void setTotalAmount(double totalAmount){
        this.totalAmount = totalAmount;
    }

    public void setOrderProductList(String orderProductList){
        this.orderProductList = orderProductList;
    }

    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }

    public void setScheduleOrderDateTime(String scheduleOrderDateTime){
        this.scheduleOrderDateTime = scheduleOrderDateTime;
    }

    public void setScheduleOrderDate(String scheduleOrderDate){
        this.scheduleOrderDate = scheduleOrderDate;
    }

    public void setScheduleOrderTime(String scheduleOrderTime){
        this.scheduleOrderTime = scheduleOrderTime;
    }

    public void setOrderId(int orderId){
        this.orderId = orderId;
    }

    public void setCustomerId(int customerId){
        this.customerId = customerId;
    }

    public void setOrderType(int orderType){
        this.orderType = orderType;
    }
}
