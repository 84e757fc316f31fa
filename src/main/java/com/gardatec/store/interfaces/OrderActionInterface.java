package com.gardatec.store.interfaces;

import androidx.fragment.app.Fragment;

import com.gardatec.store.models.home_pojo.HomeModel;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public interface OrderActionInterface {
    void onStatusChange(int orderID, int updateStatus, String rejectedReason);

    void onTabVisible(Fragment currentVisibleFragment);

    void onOrderListChange(HomeModel homeModel);

    void onOrderRefreshed();
}
