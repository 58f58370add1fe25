/*
 * Pages a replaceable list of WebFragments for a ViewPager. Swapping the list and then calling
 * notifyDataSetChanged rebuilds every page.
 */
package com.belsario.newxjjc.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belsario.newxjjc.module.ui.fragment.WebFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<WebFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<WebFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Only swaps the reference. The caller must still call notifyDataSetChanged for the pager to
     * notice.
     */
    public void setFragments(List<WebFragment> fragments) {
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

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from item ids. Identity hashes give each new
        // fragment instance a new tag, so an old fragment is not reused in its place.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, which
        // forces the pages to be created again.
        return POSITION_NONE;
    }
}
