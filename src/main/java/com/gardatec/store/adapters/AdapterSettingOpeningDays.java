package com.gardatec.store.adapters;

import android.app.TimePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.store.R;
import com.gardatec.store.models.setting.StoreTimingsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One row per opening day: the day, an open/closed switch and the opening and closing times, each
 * time picked with a TimePickerDialog. Edits are written straight into the items, so getStoreTime
 * returns the list as edited.
 */
public class AdapterSettingOpeningDays extends RecyclerView.Adapter<AdapterSettingOpeningDays.DayHolder> {

    private List<StoreTimingsItem> storeTimings = new ArrayList<>();

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_setting_day_item, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        StoreTimingsItem item = storeTimings.get(position);
        holder.tvSettingDayName.setText(item.getDay());
        // The switch listener writes the same value back, so binding changes nothing.
        holder.switchSettingDayStatus.setChecked(item.isCheck());
        holder.tvSettingOpenTime.setText(item.getOpenTime());
        holder.tvSettingCloseTime.setText(item.getCloseTime());
    }

    @Override
    public int getItemCount() {
        return storeTimings.size();
    }

    /**
     * Shows the server's days. A null list shows no rows, so getStoreTime never returns null.
     */
    public void updateSetting(List<StoreTimingsItem> storeTimings) {
        this.storeTimings = storeTimings != null ? storeTimings : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<StoreTimingsItem> getStoreTime() {
        return storeTimings;
    }

    public class DayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_settingDayName)
        TextView tvSettingDayName;
        @BindView(R.id.switch_settingDayStatus)
        SwitchCompat switchSettingDayStatus;
        @BindView(R.id.tv_settingOpenTime)
        TextView tvSettingOpenTime;
        @BindView(R.id.tv_settingCloseTime)
        TextView tvSettingCloseTime;

        public DayHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            switchSettingDayStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    storeTimings.get(position).setCheck(isChecked);
                }
            });
            tvSettingOpenTime.setOnClickListener(v -> pickTime(true));
            tvSettingCloseTime.setOnClickListener(v -> pickTime(false));
        }

        /**
         * Opens a 24-hour picker at the row's current time; the chosen time is stored as "HH:mm",
         * the form the server sends.
         */
        private void pickTime(boolean isOpenTime) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            StoreTimingsItem item = storeTimings.get(position);
            String time = isOpenTime ? item.getOpenTime() : item.getCloseTime();
            int hour = 0, minute = 0;
            if (time != null && time.matches("\\d{1,2}:\\d{2}.*")) {
                String[] parts = time.split(":");
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1].substring(0, 2));
            }
            new TimePickerDialog(itemView.getContext(), (view, hourOfDay, selectedMinute) -> {
                String picked = String.format(Locale.US, "%02d:%02d", hourOfDay, selectedMinute);
                if (isOpenTime) {
                    item.setOpenTime(picked);
                } else {
                    item.setCloseTime(picked);
                }
                notifyItemChanged(storeTimings.indexOf(item));
            }, hour, minute, true).show();
        }
    }
}
