package com.gardatec.store.fragments;

import androidx.fragment.app.Fragment;

import com.gardatec.store.models.home_pojo.Orders;

import java.util.List;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class AcceptedOrderFragment extends Fragment {
    public void updateData(List<Orders> orders) {
    }
}
