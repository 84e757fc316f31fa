/*
 * Binds the five views ProductActivity reads: the toolbar title, the empty-state layout and its
 * text, the progress layout and the product list. It sends back-arrow clicks to the activity's
 * onClick. unbind clears those fields and the listener, and throws if it is called twice.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  private View view7f090145;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The field name differs from the ID here, and the quoted field name is what appears in the
    // exception if the view is missing or has the wrong type.
    target.layoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'layoutEmptyRecord'", LinearLayout.class);
    target.tvEmptyRecord = Utils.findRequiredViewAsType(source, R.id.tv_emptyRecord, "field 'tvEmptyRecord'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_productList, "field 'rvProductList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f090145 = view;
    // Rapid repeat taps are filtered before target.onClick runs.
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
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.layoutEmptyRecord = null;
    target.tvEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.rvProductList = null;

    // Detaching first lets the back-arrow view release the listener, which captures target.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
