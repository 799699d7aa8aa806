/*
 * Shows one messaging app's files in five tabs, each a TencentChildFragment in a ViewPager, and
 * drives a shared edit and select-all mode from the title bar. The folderType extra picks which
 * app's folders are used, and the isEditing extra sets the starting edit state. initParams builds
 * a five-entry folder list in the same order as titles, and initData builds one fragment per title
 * from it. A page listener keeps currentFragment and isEditing matched to the visible tab, and
 * title bar clicks flip the flags, redraw the bar and forward the state to currentFragment.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbevia.jieya.R;
import com.talbevia.jieya.ui.fragment.TencentChildFragment;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.zipframe.base.BaseAppActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TencentActivity extends BaseAppActivity {

    private TabLayout tbLayout;
    private ViewPager viewPager;
    private String title;
    /**
     * Edit state of the tab now shown; onPageSelected copies it from the selected fragment.
     */
    boolean isEditing;
    /**
     * Only acted on while isEditing is true; cancel resets it to false.
     */
    boolean selectAll;
    /**
     * Receives every edit and select-all change; initData sets it to the first fragment before any
     * page change.
     */
    TencentChildFragment currentFragment;
    String filePath;
    int folderType;//0:QQ      1:WeiXin
    TextView pub_title_menu_cancel;

    /**
     * The order of these titles fixes each fragment's index and must match the order of
     * folderPath.
     */
    private String[] titles = {"图片", "文档", "视频", "音乐", "压缩包"};
    private List<TencentChildFragment> fragments=new ArrayList<>();
    private List<String> folderPath=new ArrayList<>();

    /**
     * key_common carries folderType, where 0 is one app and any other value the other; key_bundle
     * carries the starting edit state.
     */
    public static void openActivity(Context context,int folderType,boolean isEditing){
        Intent intent=new Intent(context, TencentActivity.class);
        intent.putExtra("key_common",folderType);
        intent.putExtra("key_bundle",isEditing);
        context.startActivity(intent);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        pub_title_menu_cancel=findViewById(R.id.pub_title_menu_cancel);
        tbLayout = findViewById(R.id.tb_layout);
        tbLayout.setSelectedTabIndicatorHeight(0);
        viewPager = findViewById(R.id.view_pager);
        pub_title_menu_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.pub_title_menu){
            // The first menu tap enters edit mode, and later taps toggle select-all: tap 1 edits,
            // tap 2 selects all, tap 3 deselects all.
            if (!isEditing){
                isEditing=true;
                onEditStatusChange();
                currentFragment.onEditStatusChange(isEditing);
            }else{
                selectAll=!selectAll;
                onEditStatusChange();
                currentFragment.onSelectAll(selectAll);
            }

        }else if (v.getId()==R.id.pub_title_menu_cancel){
            // Cancel also clears selectAll, so the next edit session's menu starts at 全选.
            isEditing=false;
            selectAll=false;
            onEditStatusChange();
            currentFragment.onEditStatusChange(isEditing);
        }
    }

    /**
     * In edit mode the menu text names what the next tap will do, and cancel is shown. This reads
     * pub_title_menu_cancel, so initializeView must already have run.
     */
    public void onEditStatusChange(){
        if (isEditing){
            super.initPubTitleBar(title,true,selectAll ? "取消全选" : "全选");
            pub_title_menu_cancel.setVisibility(View.VISIBLE);
        }else{
            super.initPubTitleBar(title,true,"编辑");
            pub_title_menu_cancel.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initParams(Intent intent) {
        folderType=intent.getIntExtra("key_common",0);
        isEditing=intent.getBooleanExtra("key_bundle",false);
        // Both branches add five paths in tab order. Pictures and videos (indexes 0 and 2) use the
        // app's Pictures subfolder. Documents, music and archives (indexes 1, 3 and 4) use the
        // app's folder under Android/data.
        if (folderType==0){
            title="QQ文件";
            filePath= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+ "Android"+
                    File.separator+"data"+File.separator+"com.tencent.mobileqq"+File.separator+"tencent";
            folderPath.add(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "Pictures" + File.separator + "QQ");
            folderPath.add(filePath);
            folderPath.add(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "Pictures" + File.separator + "QQ");
            folderPath.add(filePath);
            folderPath.add(filePath);
        }else{
            title="微信文件";
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" +
                    File.separator + "data" + File.separator + "com.tencent.mm"+File.separator+"MicroMsg";
            folderPath.add(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "Pictures" + File.separator + "WeiXin");
            folderPath.add(filePath);
            folderPath.add(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "Pictures" + File.separator + "WeiXin");
            folderPath.add(filePath);
            folderPath.add(filePath);
        }
        onEditStatusChange();
    }

    @Override
    public void initData() {
        for (int i = 0; i < titles.length; i++) {
            // folderPath.get(i) needs at least titles.length entries; initParams adds exactly
            // five.
            fragments.add(TencentChildFragment.newInstance(folderPath.get(i),i,isEditing));
            tbLayout.addTab(tbLayout.newTab());
        }

        // Tab labels come from the adapter's getPageTitle, i.e. titles[position].
        tbLayout.setupWithViewPager(viewPager);
        MyFragmentStatePagerAdapter mPagerAdapter = new MyFragmentStatePagerAdapter(fragments,getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // The pager starts on page 0 without calling onPageSelected, so the first fragment is
        // assigned here.
        currentFragment=fragments.get(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentFragment=fragments.get(i);
                // Each fragment keeps its own edit flag, and switching tabs adopts it so the title
                // bar matches the visible tab.
                isEditing=currentFragment.isEditing;
                onEditStatusChange();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_tencent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from a launched screen reloads only the visible fragment's data.
        if (resultCode == RESULT_OK && currentFragment != null) currentFragment.initData();
    }

    /**
     * Shares the activity's list, so getItem returns the fragments already created in initData
     * instead of building new ones.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<TencentChildFragment> fragments;
        public MyFragmentStatePagerAdapter(List<TencentChildFragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments=fragments;
        }
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
