/*
 * Pages a caller-supplied list of fragments in a ViewPager, and getItemPosition makes every page
 * be rebuilt on each data change.
 */
package com.dorreza.anquangongchengshi.tiku.tikuadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ExaminationPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments;

    public ExaminationPageAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager every current page is gone, so after notifyDataSetChanged
        // all pages are removed and fetched again through getItem.
        return PagerAdapter.POSITION_NONE;
    }
}
