package com.gardatec.store.interfaces;

import androidx.fragment.app.Fragment;

import com.gardatec.store.models.home_pojo.HomeModel;

/**
 * Implemented by the activity that hosts the order tabs (MainActivity). The tab fragments never
 * call the server for the lists themselves: they hand every move, refresh and returned list to
 * the host, which answers by pushing fresh lists into each tab through its updateData.
 */
public interface OrderActionInterface {

    /**
     * Moves one order on the server: 2 accept, 3 reject (with the reason), 5 start processing,
     * 8 dispatch. The reason is "" for every move other than a reject.
     */
    void onStatusChange(int orderID, int updateStatus, String rejectedReason);

    /**
     * Called by a tab once its views exist, so the host can hand it the list it already holds.
     */
    void onTabVisible(Fragment currentVisibleFragment);

    /**
     * The lists that came back from the order screen (its "OrderList" result).
     */
    void onOrderListChange(HomeModel homeModel);

    /**
     * Pull to refresh in any tab: the host reloads all four lists.
     */
    void onOrderRefreshed();
}
