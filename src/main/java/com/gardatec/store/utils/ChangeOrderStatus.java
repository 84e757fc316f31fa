/*
 * Integer codes for requesting an order status change: accept, reject, start processing and
 * dispatch.
 */
package com.gardatec.store.utils;

public class ChangeOrderStatus {
    public static final int CHANGE_ORDER_ACCEPT = 2;
    public static final int CHANGE_ORDER_REJECT = 3;
    public static final int CHANGE_ORDER_START_PROCESSING = 5;
    public static final int CHANGE_ORDER_DISPATCH = 8;
}
