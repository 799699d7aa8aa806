/*
 * Hosts a two-tab pager: initializeView finds the tab strip and the pager, and initData builds the
 * tab titles and a ZipTabAdapter, then links tabs and pager. setRightView can switch tabs from
 * elsewhere, but only while this fragment's view exists.
 */
package com.talbevia.jieya.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbevia.jieya.R;
import com.talbevia.jieya.adapter.ZipTabAdapter;
import com.thl.zipframe.base.BaseAppFragment;

import java.util.ArrayList;
import java.util.List;

public class ZipFragment extends BaseAppFragment {

    private TabLayout tabLayout;
    /**
     * Static so setRightView can switch pages without an instance; it refers to the pager from the
     * most recent initializeView until that view is destroyed.
     */
    public static ViewPager viewpager;
    private List<String> lists;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_zip;
    }

    @Override
    public void initializeView() {
        tabLayout = rootView.findViewById(R.id.tablayout);
        viewpager = rootView.findViewById(R.id.viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The titles are rebuilt on each initData call, and their count drives both the adapter
        // and the offscreen page limit.
        lists = new ArrayList<>();
        lists.add("全部文件");
        lists.add("压缩记录");
        setTabLayout();
    }

    private void setTabLayout() {


        for (int i = 0; i < lists.size(); i++) {

            setTabLayoutItem(lists.get(i));
        }
        ZipTabAdapter adapter = new ZipTabAdapter(getChildFragmentManager(), lists);
        // With the limit equal to the page count of 2, both pages stay created while the user
        // switches, so neither list is torn down on a swipe.
        viewpager.setOffscreenPageLimit(lists.size());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The pager always starts on the first tab.
        viewpager.setCurrentItem(0);


    }


    /** Lets go of the pager when its view is gone, so the old screen can be freed. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewpager = null;
    }

    /**
     * Jumps to index 1, the second tab; does nothing when no pager view is alive.
     */
    public static void setRightView() {
        if (viewpager != null) {
            viewpager.setCurrentItem(1);
        }

    }

    private void setTabLayoutItem(String item) {


    }


}
