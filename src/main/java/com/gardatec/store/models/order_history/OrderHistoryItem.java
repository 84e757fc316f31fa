/*
 * Holds one row of an order history list, bound by Gson to snake_case JSON keys, with Lombok
 * accessors and toString.
 */
package com.gardatec.store.models.order_history;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class OrderHistoryItem {

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("order_date_time")
    private String orderDateTime;

    @SerializedName("total_amount")
    private double totalAmount;

    /**
     * Read as a single String value, unlike the item list in the detail model.
     */
    @SerializedName("order_product_list")
    private String orderProductList;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("order_id")
    private int orderId;
}
