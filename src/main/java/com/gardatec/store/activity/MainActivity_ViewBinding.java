/*
 * Of the views found here, nine are stored in MainActivity's fields and eleven get a click
 * listener. Two views are in both groups (ivToolbarBack and llNavChangePassword), and nine drawer
 * rows are bound only for clicks. Every listener calls the same target.onClick, which must tell
 * the views apart by id. The eleven view7f fields keep the clickable views for unbind, which nulls
 * the nine fields, detaches the eleven listeners and then drops the views.
 */
package com.gardatec.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.store.R;
import com.gardatec.store.custom_view.CustomTabLayout;

/**
 * Binds MainActivity's toolbar, tabs, pager and drawer views, and routes the clicks of the ids in
 * its @OnClick list to onClick. That list also holds 0x7f090169, which no view in the layout
 * carries and no case handles, so nothing is bound for it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; the bindings exist only while it is non-null.
   */
  private MainActivity target;

  /**
   * Each view7f field holds one view that has a listener attached, kept only so unbind can remove
   * that listener; none of them is exposed to the activity.
   */
  private View view7f090145;
  private View view7f090162;
  private View view7f090167;
  private View view7f09015f;
  private View view7f090163;
  private View view7f090168;
  private View view7f09015e;
  private View view7f090165;
  private View view7f090166;
  private View view7f090160;
  private View view7f090164;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Views are resolved from the decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all these ids, such as an inflated root; it need not be
   * the decor view.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks the id or the view has another class,
    // and the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The back arrow is both a field and a click source, so it is found once with findRequiredView
    // and then type-checked by castView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The tabs view must be the app's own CustomTabLayout; a plain tab layout fails the type
    // check.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nav_changePassword, "field 'llNavChangePassword' and method 'onClick'");
    target.llNavChangePassword = Utils.castView(view, R.id.ll_nav_changePassword, "field 'llNavChangePassword'", LinearLayout.class);
    // The change-password row is the only drawer row also kept as a field, so the activity can
    // reach it directly as well as through onClick.
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three nav views are fields only and take no clicks.
    target.ivNavImageView = Utils.findRequiredViewAsType(source, R.id.iv_nav_imageView, "field 'ivNavImageView'", ImageView.class);
    target.tvNavName = Utils.findRequiredViewAsType(source, R.id.tv_nav_name, "field 'tvNavName'", TextView.class);
    target.tvNavVersion = Utils.findRequiredViewAsType(source, R.id.tv_nav_version, "field 'tvNavVersion'", TextView.class);
    // The drawer rows below only carry the click handler; no field holds them.
    view = Utils.findRequiredView(source, R.id.ll_nav_live_chat, "method 'onClick'");
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_profile, "method 'onClick'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_earning_orders, "method 'onClick'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_logOut, "method 'onClick'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_setting, "method 'onClick'");
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_pref, "method 'onClick'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_product, "method 'onClick'");
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_guide_video, "method 'onClick'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_offers, "method 'onClick'");
    view7f090164 = view;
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
    MainActivity target = this.target;
    // A repeated unbind() throws, because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so nothing reads them after
    // unbind.
    target.viewPager = null;
    target.tvToolbarTitle = null;
    target.ivToolbarBack = null;
    target.drawerLayout = null;
    target.tabLayout = null;
    target.llNavChangePassword = null;
    target.ivNavImageView = null;
    target.tvNavName = null;
    target.tvNavVersion = null;

    // Listeners are removed in a different order than they were set. Each removal stands alone, so
    // the order has no effect.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    // view7f09015e is the same view as llNavChangePassword, which was nulled above. This clears
    // the separate reference kept for its listener.
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090164.setOnClickListener(null);
    // After this the binding holds no views, and a new binding object is needed to bind again.
    view7f090164 = null;
  }
}
