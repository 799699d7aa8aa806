/*
 * Shows documents in a tabbed pager, one tab per document kind, each tab a DocChildFragment given
 * an extension-to-MIME map. initData builds the five fragments from mimeTypes, attaches them to
 * the ViewPager and TabLayout, and tracks the selected one in currentFragment. Edit state lives in
 * two places: the isEditing and selectAll flags here drive the title bar through
 * onEditStatusChange, and each fragment's own flags are copied back when its tab is selected.
 * Title-menu clicks change the flags, refresh the bar and pass the change on to currentFragment.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbevia.jieya.R;
import com.talbevia.jieya.ui.fragment.DocChildFragment;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.zipframe.base.BaseAppActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Documents in one tab per type (Word, Excel, PPT, PDF, TXT), each a DocChildFragment listing the
 * MediaStore files of its MIME types; the title menu works as in TencentActivity.
 */
public class DocListActivity extends BaseAppActivity {

    private TabLayout tbLayout;
    private ViewPager viewPager;
    private String title = "文档";
    /**
     * Mirrors the edit mode of the tab on screen; it starts from the launching intent and is
     * replaced from the fragment on each tab change.
     */
    boolean isEditing;
    boolean selectAll;
    DocChildFragment currentFragment;
    TextView pub_title_menu_cancel;

    /**
     * getPageTitle indexes this by page position, so its order must match the rows of mimeTypes.
     */
    private String[] titles = {"Word", "Excel", "PPT", "PDF", "TXT"};
    /**
     * Each row holds extension and MIME type pairs in turn and must have even length, since
     * initData reads index i and i+1; the Word row becomes the map doc to application/msword and
     * docx to its OOXML type.
     */
    private String[][] mimeTypes = {
            {"doc", "application/msword", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel", "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint", "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"pdf", "application/pdf"},
            {"txt", "text/plain"}};
    private List<DocChildFragment> fragments = new ArrayList<>();

    public static void openActivity(Context context, boolean isEditing) {
        Intent intent = new Intent(context, DocListActivity.class);
        intent.putExtra("key_bundle", isEditing);
        context.startActivity(intent);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        pub_title_menu_cancel = findViewById(R.id.pub_title_menu_cancel);
        pub_title_menu_cancel.setOnClickListener(this);
        tbLayout = findViewById(R.id.tb_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initParams(Intent intent) {
        // Runs after initializeView, since onEditStatusChange needs pub_title_menu_cancel already
        // bound.
        isEditing = intent.getBooleanExtra("key_bundle", false);
        onEditStatusChange();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pub_title_menu) {
            // The first tap enters edit mode; later taps toggle select-all until cancel resets
            // both flags.
            if (!isEditing) {
                isEditing = true;
                onEditStatusChange();
                currentFragment.onEditStatusChange(isEditing);
            } else {
                selectAll = !selectAll;
                onEditStatusChange();
                currentFragment.onSelectAll(selectAll);
            }
        } else if (v.getId() == R.id.pub_title_menu_cancel) {
            isEditing = false;
            selectAll = false;
            onEditStatusChange();
            currentFragment.onEditStatusChange(isEditing);
        }
    }

    public void onEditStatusChange() {
        // Menu label: the edit label when not editing; while editing, select-all, or
        // cancel-select-all once selectAll is set.
        super.initPubTitleBar(title, true, isEditing ? (selectAll ? "取消全选" : "全选") : "编辑");
        pub_title_menu_cancel.setVisibility(isEditing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        for (String[] types : mimeTypes) {
            Map<String, String> map = new LinkedHashMap<>();
            // A LinkedHashMap keeps the extensions in the order the row lists them.
            for (int i = 0; i < types.length; i += 2) map.put(types[i], types[i + 1]);
            fragments.add(DocChildFragment.newInstance(map, isEditing));
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        });
        tbLayout.setupWithViewPager(viewPager);
        // The page listener below fires only on a change, so the first tab is set here by hand.
        currentFragment = fragments.get(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                currentFragment = fragments.get(i);
                // Each fragment keeps its own flags, so switching tabs restores that tab's edit
                // and select-all state in the title bar.
                isEditing = currentFragment.isEditing;
                selectAll = currentFragment.selectAll;
                onEditStatusChange();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // files moved by FilesMoveActivity: the list reloads
        if (resultCode == RESULT_OK && currentFragment != null) currentFragment.initData();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_tencent;
    }
}
