package com.talbevia.jieya.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbevia.jieya.R;
import com.talbevia.jieya.adapter.UnZipTabAdapter;
import com.thl.zipframe.base.BaseAppFragment;

import java.util.ArrayList;
import java.util.List;

/***
 *      压缩包
 * */
public class UnZipFragment extends BaseAppFragment{

    private TabLayout tabLayout;

    /**
     * Static so that setRightView can switch tabs from outside. It holds the view pager of the
     * most recently initialized instance until its view is destroyed.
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
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                viewpager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}

        });
    }

    @Override
    public void initData() {
        super.initData();

        lists = new ArrayList<>();
        lists.add("压缩包");
        lists.add("解压记录");

        setTabLayout();

    }

    /**
     * 设置tablayout
     */
    private void setTabLayout() {
        for (int i = 0; i < lists.size(); i++) {
            setTabLayoutItem(lists.get(i));
        }
        UnZipTabAdapter viewPagerTabAdapter = new UnZipTabAdapter(getChildFragmentManager(), lists);
        // The limit equals the tab count, so both pages stay alive while switching.
        viewpager.setOffscreenPageLimit(lists.size());
        viewpager.setAdapter(viewPagerTabAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /** Lets go of the pager when its view is gone, so the old screen can be freed. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewpager = null;
    }

    /**
     * Selects the second tab, the unzip records. It does nothing before any instance has set up
     * its view.
     */
    public static void setRightView() {
        if (viewpager != null) {
            viewpager.setCurrentItem(1);
        }
    }

    private void setTabLayoutItem(String s) {


    }


}
