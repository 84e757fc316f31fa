/*
 * Gson fills this from a response that splits orders into four lists (pending, accepted,
 * processing and dispatched), each holding Orders items, next to an order status and the usual
 * status, message code and message fields. Implementing Serializable lets the whole object, lists
 * included, go through Java serialization, which works only because Orders is Serializable too.
 */
package com.gardatec.store.models.home_pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
public class HomeModel implements Serializable {

    @SerializedName("pending_orders")
    @Getter
    private List<Orders> pendingOrders;

    @SerializedName("accepted_orders")
    @Getter
    private List<Orders> acceptedOrders;

    @SerializedName("message")
    @Getter
    private String message;

    /**
     * Each list is null when its key is absent; the setters keep the caller's list reference, so
     * later edits to that list show here.
     */
    @SerializedName("processing_order")
    @Getter
    private List<Orders> processingOrder;

    @SerializedName("dispatched_order")
    @Getter
    private List<Orders> dispatchedOrder;

    @SerializedName("status")
    @Getter
    private int status;

    @SerializedName("message_code")
    @Getter
    private int messageCode;

    @SerializedName("order_status")
    @Getter
    private int orderStatus;

    public void setPendingOrders(List<Orders> pendingOrders){
        this.pendingOrders = pendingOrders;
    }

    public void setAcceptedOrders(List<Orders> acceptedOrders){
        this.acceptedOrders = acceptedOrders;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setProcessingOrder(List<Orders> processingOrder){
        this.processingOrder = processingOrder;
    }

    public void setDispatchedOrder(List<Orders> dispatchedOrder){
        this.dispatchedOrder = dispatchedOrder;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }

    public void setOrderStatus(int orderStatus){
        this.orderStatus = orderStatus;
    }
}
