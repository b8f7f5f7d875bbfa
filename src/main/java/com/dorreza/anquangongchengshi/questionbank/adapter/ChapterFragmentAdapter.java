/*
 * Feeds ViewPager2 pages straight from a list that the caller keeps and edits; the adapter holds
 * that same list object, not a copy.
 */
package com.dorreza.anquangongchengshi.questionbank.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * 章节做题的页面：一道题一页，页面列表由调用方填充后 notifyDataSetChanged
 */
public class ChapterFragmentAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragments;

    public ChapterFragmentAdapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        // The adapter keeps the reference, so pages the caller adds show up after a data-set
        // notification.
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The page count follows the shared list, so it changes as soon as the caller edits that
        // list.
        return fragments.size();
    }
}
