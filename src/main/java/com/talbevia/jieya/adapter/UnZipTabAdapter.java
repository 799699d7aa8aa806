package com.talbevia.jieya.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talbevia.jieya.ui.fragment.UnZipRecordFragment;
import com.talbevia.jieya.ui.fragment.ZipFileFragment;

import java.util.List;

/**
 * Two pages with the given titles: the archives, and the unzip records.
 */
public class UnZipTabAdapter extends ZipTabAdapter {

    public UnZipTabAdapter(FragmentManager fm, List<String> titles) {
        super(fm, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ZipFileFragment() : new UnZipRecordFragment();
    }
}
