package com.gardatec.store.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of the home screen (activity_main). It is the material TabLayout as declared in
 * the layout; MainActivity fills it from the pager with setupWithViewPager, so the tab titles are
 * the pager adapter's page titles.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
