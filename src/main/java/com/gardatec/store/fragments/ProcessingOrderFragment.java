package com.gardatec.store.fragments;

import com.gardatec.store.utils.ChangeOrderStatus;
import com.gardatec.store.utils.OrderStatus;

/**
 * The tab of the store's orders being prepared; its row action dispatches (8).
 */
public class ProcessingOrderFragment extends OrderTabFragment {

    public ProcessingOrderFragment() {
        super(OrderStatus.PROCESSING, ChangeOrderStatus.CHANGE_ORDER_DISPATCH);
    }
}
