package com.gardatec.store.fragments;

import com.gardatec.store.utils.ChangeOrderStatus;
import com.gardatec.store.utils.OrderStatus;

/**
 * The tab of the store's accepted orders; its row action starts processing (5).
 */
public class AcceptedOrderFragment extends OrderTabFragment {

    public AcceptedOrderFragment() {
        super(OrderStatus.ACCEPTED, ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING);
    }
}
