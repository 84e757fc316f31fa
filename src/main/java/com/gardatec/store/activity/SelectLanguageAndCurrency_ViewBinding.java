/*
 * Binds SelectLanguageAndCurrency's six view fields, and routes its back arrow and save text to
 * the shared onClick; unbind undoes this. Each view is a required lookup in source, and both
 * listeners debounce repeated taps. The two clickable views are kept so that unbind can clear
 * their listeners after it sets the activity's fields to null; a second unbind throws.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class SelectLanguageAndCurrency_ViewBinding implements Unbinder {
  private SelectLanguageAndCurrency target;

  private View view7f090145;
  private View view7f0901c0;

  @UiThread
  public SelectLanguageAndCurrency_ViewBinding(SelectLanguageAndCurrency target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLanguageAndCurrency_ViewBinding(final SelectLanguageAndCurrency target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.spnLanguage = Utils.findRequiredViewAsType(source, R.id.spn_language, "field 'spnLanguage'", AppCompatSpinner.class);
    target.spnCountry = Utils.findRequiredViewAsType(source, R.id.spn_country, "field 'spnCountry'", AppCompatSpinner.class);
    target.spnCurrency = Utils.findRequiredViewAsType(source, R.id.spn_currency, "field 'spnCurrency'", AppCompatSpinner.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    // The back arrow is both a field (hidden on a first start) and a click target.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    // The view found above is cast for the field, so it is looked up only once.
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save text has no field; it is found only so that its listener can be attached.
    view = Utils.findRequiredView(source, R.id.tv_selectSave, "method 'onClick'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLanguageAndCurrency target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolbarBack = null;
    target.spnLanguage = null;
    target.spnCountry = null;
    target.spnCurrency = null;
    target.rlProgressbarFull = null;

    // Clearing each listener releases the activity that the listener captured.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
