/*
 * Lists the installed apps that are not flagged as system apps, each with label, package name,
 * size and icon, in a RecyclerAdapter. Tapping a row's action starts the system uninstall screen
 * for that package. Any return from that screen rebuilds the whole list, so an app that was
 * removed drops out. When nothing is left, an empty-content view is shown instead.
 */
package com.talbevia.jieya.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.holder.ApplicationDataHolder;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.utils.PackageUtil;
import com.thl.zipframe.base.BaseAppActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user installed, with icon, name and size; a row's button asks the system to
 * uninstall that app, and the list reloads on return.
 */
public class AppListActivity extends BaseAppActivity {

    RecyclerView recycler_view;
    RecyclerAdapter adapter;

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        super.initPubTitleBar("应用管理");
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        PackageManager pm = getPackageManager();
        List<RecyclerDataHolder> list = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps carrying FLAG_SYSTEM are skipped.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            // The size is only the length of the APK file at sourceDir, and 0 when sourceDir is
            // null.
            long size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
            ApplicationDataHolder holder = new ApplicationDataHolder(new PackageUtil.ApplicationInfo(
                    String.valueOf(pm.getApplicationLabel(info)), info.packageName, size, pm.getApplicationIcon(info)));
            holder.setItemCallBack(new RecycleItemCallBack<PackageUtil.ApplicationInfo>() {
                @Override
                public void onItemClick(int position, PackageUtil.ApplicationInfo data, int viewId) {
                    // Request code 1 starts the uninstall screen; onActivityResult does not check
                    // it.
                    startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + data.getPackageName())), 1);
                }
            });
            list.add(holder);
        }
        // Replaces all holders on each call, so a reload does not add duplicates.
        adapter.setDataHolders(list);
        findViewById(R.id.ll_no_content).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result was, so a cancelled uninstall also rebuilds the list.
        initData();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_app_list;
    }
}
