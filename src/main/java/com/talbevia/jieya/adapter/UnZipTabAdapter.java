package com.talbevia.jieya.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talbevia.jieya.ui.fragment.ZipFileFragment;
import com.talbevia.jieya.ui.fragment.UnZipRecordFragment;

import java.util.List;

/**
 * Two pages with the given titles: the archives, and the unzip records.
 */
public class UnZipTabAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;

    public UnZipTabAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ZipFileFragment() : new UnZipRecordFragment();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
