/*
 * Six order states; CommonUtil.checkOrderStatus maps numeric codes onto them.
 */
package com.gardatec.store.utils;

public enum OrderStatus {
    NEW,
    ACCEPTED,
    PROCESSING,
    DISPATCHED,
    COMPLETE,
    CANCELLED,
}
