package com.gardatec.store.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.store.models.setting.StoreTimingsItem;

import java.util.List;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class AdapterSettingOpeningDays extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void updateSetting(List<StoreTimingsItem> storeTimings) {
    }

    public List<StoreTimingsItem> getStoreTime() {
        return null;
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
}
