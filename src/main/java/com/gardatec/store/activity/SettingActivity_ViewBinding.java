/*
 * Connects the activity's annotated view fields and click handlers, then detaches them again on
 * unbind. The one-argument constructor finds views under the window's decor view. The two-argument
 * one assigns each required view, failing through Utils when one is missing or of the wrong type,
 * and sends clicks on the back icon and the save label to target.onClick. unbind clears the fields
 * and listeners and may run only once.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090145;

  private View view7f090288;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvSettingDayList = Utils.findRequiredViewAsType(source, R.id.rv_settingDayList, "field 'rvSettingDayList'", RecyclerView.class);
    target.spnEDT = Utils.findRequiredViewAsType(source, R.id.spn_EDT, "field 'spnEDT'", AppCompatSpinner.class);
    target.spnSTR = Utils.findRequiredViewAsType(source, R.id.spn_STR, "field 'spnSTR'", AppCompatSpinner.class);
    target.edtSettingOMA = Utils.findRequiredViewAsType(source, R.id.edt_settingOMA, "field 'edtSettingOMA'", EditText.class);
    target.edtSettingPackagingCharges = Utils.findRequiredViewAsType(source, R.id.edt_settingPackagingCharges, "field 'edtSettingPackagingCharges'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090145 = view;
    // Clicks reach target.onClick through doClick; the debouncing base class drops a click that
    // follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingSave, "method 'onClick'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvSettingDayList = null;
    target.spnEDT = null;
    target.spnSTR = null;
    target.edtSettingOMA = null;
    target.edtSettingPackagingCharges = null;
    target.rlProgressbarFull = null;

    // Removing the listeners drops their references to the activity.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
