/*
 * Binds a product row's header, name and status switch to its holder by id, and unbind releases
 * them. The lookup fails on a view that is missing or has another type. unbind may run once,
 * because the nulled target makes a repeat call throw.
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

public class AdapterProducts$ProductHolder_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind; it is null once the bindings are cleared.
   */
  private AdapterProducts.ProductHolder target;

  @UiThread
  public AdapterProducts$ProductHolder_ViewBinding(AdapterProducts.ProductHolder target,
      View source) {
    this.target = target;

    target.tvProductHeader = Utils.findRequiredViewAsType(source, R.id.tv_product_header, "field 'tvProductHeader'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.switchProductStatus = Utils.findRequiredViewAsType(source, R.id.switch_productStatus, "field 'switchProductStatus'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProducts.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductHeader = null;
    target.tvProductName = null;
    target.switchProductStatus = null;
  }
}
