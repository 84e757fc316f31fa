/*
 * Gson target for an order history response: the rows as OrderHistoryItem objects, per-status
 * order counts, pending payments, and the status, message and message_code fields.
 */
package com.gardatec.store.models.order_history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class OrderHistoryModel {

    /**
     * This is null, not empty, when the order_history key is absent.
     */
    @SerializedName("order_history")
    private List<OrderHistoryItem> orderHistory;

    @SerializedName("pending_order")
    private int pendingOrder;

    @SerializedName("completed_order")
    private int completedOrder;

    @SerializedName("message")
    private String message;

    @SerializedName("canceled order")
    private int canceledOrder;

    @SerializedName("status")
    private int status;

    @SerializedName("pending_payments")
    private double pendingPayments;

    @SerializedName("message_code")
    private int messageCode;
}
