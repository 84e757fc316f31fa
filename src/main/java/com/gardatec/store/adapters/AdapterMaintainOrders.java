package com.gardatec.store.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.store.models.home_pojo.Orders;
import com.gardatec.store.utils.OrderStatus;

import java.util.List;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class AdapterMaintainOrders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AdapterMaintainOrders(OrderStatus orderStatus) {
    }

    public void updateData(List<Orders> orders) {
    }

    public void setItemClickListener(ItemClick itemClick) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class ItemClick {
        protected void orderReject(int position) {
        }

        protected void onSizeChange(int listSize) {
        }

        public void onViewOrder(int position) {
        }

        public void onProcessOrder(int position) {
        }
    }
}
