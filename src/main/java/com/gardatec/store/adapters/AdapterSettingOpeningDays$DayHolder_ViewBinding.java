/*
 * Copies the day name, open/closed switch and the two time views of an opening-day row into a
 * DayHolder, and nulls them again on unbind. The DayHolder constructor binds before it attaches
 * its listeners, because the listeners are set on these fields. Unbind may be called only once.
 */
package com.gardatec.store.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.store.R;

/**
 * Fills DayHolder's day, switch and time fields from the row view, and clears them on unbind.
 */
public class AdapterSettingOpeningDays$DayHolder_ViewBinding implements Unbinder {
  private AdapterSettingOpeningDays.DayHolder target;

  @UiThread
  public AdapterSettingOpeningDays$DayHolder_ViewBinding(AdapterSettingOpeningDays.DayHolder target,
      View source) {
    this.target = target;

    target.tvSettingDayName = Utils.findRequiredViewAsType(source, R.id.tv_settingDayName, "field 'tvSettingDayName'", TextView.class);
    // The switch is looked up as SwitchCompat, so a view of another type under this id fails here
    // with an error naming switchSettingDayStatus.
    target.switchSettingDayStatus = Utils.findRequiredViewAsType(source, R.id.switch_settingDayStatus, "field 'switchSettingDayStatus'", SwitchCompat.class);
    target.tvSettingOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_settingOpenTime, "field 'tvSettingOpenTime'", TextView.class);
    target.tvSettingCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_settingCloseTime, "field 'tvSettingCloseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSettingOpeningDays.DayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind reaches the check above and throws instead of
    // nulling fields twice.
    this.target = null;

    target.tvSettingDayName = null;
    target.switchSettingDayStatus = null;
    target.tvSettingOpenTime = null;
    target.tvSettingCloseTime = null;
  }
}
