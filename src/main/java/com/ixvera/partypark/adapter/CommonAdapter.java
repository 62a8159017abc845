package com.ixvera.partypark.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments. The one-argument super constructor keeps the
 * setUserVisibleHint calls that LazyBaseFragments relies on.
 */
public class CommonAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public CommonAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
