package com.gardatec.store.fragments;

import com.gardatec.store.utils.OrderStatus;

/**
 * The tab of the store's dispatched orders. They are out of the store's hands, so its rows have
 * no action.
 */
public class DispatchedOrderFragment extends OrderTabFragment {

    public DispatchedOrderFragment() {
        super(OrderStatus.DISPATCHED, 0);
    }
}
