package com.ixvera.partypark.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager for LazyBaseFragments pages: a FragmentPagerAdapter on it keeps the
 * setUserVisibleHint calls those fragments load on.
 */
public class LazyViewPager extends ViewPager {
    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
