/*
 * Attaches the three text views of an ordered-item row to its holder by id and detaches them
 * again. The constructor fails on a view that is missing or has another type. unbind clears the
 * target first, so a second call throws instead of clearing twice.
 */
package com.gardatec.store.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class AdapterOrderedItems$OrderedItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AdapterOrderedItems.OrderedItemHolder target;

  @UiThread
  public AdapterOrderedItems$OrderedItemHolder_ViewBinding(AdapterOrderedItems.OrderedItemHolder target,
      View source) {
    this.target = target;

    target.tvCustomerOrderedItemName = Utils.findRequiredViewAsType(source, R.id.tv_customer_orderedItemName, "field 'tvCustomerOrderedItemName'", TextView.class);
    target.tvCustomerOrderedItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_customer_orderedItemQuantity, "field 'tvCustomerOrderedItemQuantity'", TextView.class);
    target.tvCustomerOrderedItemAmount = Utils.findRequiredViewAsType(source, R.id.tv_customer_orderedItemAmount, "field 'tvCustomerOrderedItemAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the field clearing below after the instance is
    // marked unbound.
    AdapterOrderedItems.OrderedItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerOrderedItemName = null;
    target.tvCustomerOrderedItemQuantity = null;
    target.tvCustomerOrderedItemAmount = null;
  }
}
