/*
 * Supplies the two pages of a ViewPager: a MenuFragment at position 0 and a ZipRecordFragment
 * everywhere else. The page count and page titles come from the titles list.
 */
package com.talbevia.jieya.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talbevia.jieya.ui.fragment.MenuFragment;
import com.talbevia.jieya.ui.fragment.ZipRecordFragment;

import java.util.List;

/**
 * Two pages with the given titles: all files to pick, and the zip records.
 */
public class ZipTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the count and the titles follow the list.
     */
    private final List<String> titles;

    public ZipTabAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks. Any position other than 0 gets a
        // ZipRecordFragment, so a third title would show a second record page.
        return position == 0 ? new MenuFragment() : new ZipRecordFragment();
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, not a fixed two.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
