/*
 * Builds the home screen: a three-column grid of save-type shortcuts, a list of recently added
 * files read from the media store, and header buttons that open search, zip, app list, user centre
 * and pay screens. initializeView finds the views and attaches the adapters. initData uses those
 * views, so it must run after initializeView; it either loads recent files or shows a permission
 * prompt. Tapping that prompt, or continueRequestPermission, requests access and loads the list
 * once access is granted. initUserHead sets the avatar and the pay banner from the application's
 * user and runs again on every LoginEvent.
 */
package com.talbevia.jieya.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.adapter.SaveTypeAdapter;
import com.talbevia.jieya.bean.SaveTypeBean;
import com.talbevia.jieya.holder.FilesDataHolder;
import com.talbevia.jieya.ui.AppListActivity;
import com.talbevia.jieya.ui.FilesSearchActivity;
import com.talbevia.jieya.ui.FilesSingleActivity;
import com.talbevia.jieya.ui.PayActivity;
import com.talbevia.jieya.ui.UserCenterActivity;
import com.thl.framework.event.LoginEvent;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseAppFragment {
    RecyclerView recycler_view;
    RecyclerView rv_recent;
    RecyclerAdapter recentAdapter;
    SaveTypeAdapter saveTypeAdapter;
    ImageView iv_user_center;
    LinearLayout ll_vip_pay;
    LinearLayout ll_getpermission;

    /**
     * The four arrays are parallel: index i of each describes one grid entry, so they must keep
     * the same length and order. initSaveTypeAdapter loops to saveIcons.length, so a shorter
     * companion array would throw ArrayIndexOutOfBoundsException.
     */
    private int[] saveIcons = new int[]{R.mipmap.icon_home_wendang, R.mipmap.icon_home_tupian, R.mipmap.icon_home_yinpin, R.mipmap.icon_home_shipin, R.mipmap.icon_home_weixin, R.mipmap.icon_home_qq};
    private String[] saveDescs = new String[]{"文档", "图片", "音频", "视频", "微信文件", "QQ文件"};
    private SaveTypeBean.SaveType[] saveTypes = new SaveTypeBean.SaveType[]{SaveTypeBean.SaveType.WENDANG, SaveTypeBean.SaveType.TUPIAN, SaveTypeBean.SaveType.YINPING, SaveTypeBean.SaveType.SHIPING, SaveTypeBean.SaveType.WEIXINFILE, SaveTypeBean.SaveType.QQFILE};
    private int[] saveBgs = {R.drawable.wendang_bg, R.drawable.tupian_bg, R.drawable.yinping_bg, R.drawable.shiping_bg, R.drawable.weixin_bg, R.drawable.qq_bg};

    @Override
    public void initializeView() {
        recycler_view = rootView.findViewById(R.id.recycler_view);
        rv_recent = rootView.findViewById(R.id.rv_recent);

        rootView.findViewById(R.id.rl_app).setOnClickListener(this);
        rootView.findViewById(R.id.rl_zip).setOnClickListener(this);
        rootView.findViewById(R.id.ll_search).setOnClickListener(this);
        iv_user_center = rootView.findViewById(R.id.iv_user_center);
        iv_user_center.setOnClickListener(this);
        ll_vip_pay = rootView.findViewById(R.id.ll_vip_pay);
        ll_vip_pay.setOnClickListener(this);
        // Three columns, so the six entries fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recycler_view.setLayoutManager(manager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_recent.setLayoutManager(linearLayoutManager);
        initSaveTypeAdapter();
        recycler_view.setAdapter(saveTypeAdapter);
        recentAdapter = new RecyclerAdapter(getContext());
        rv_recent.setAdapter(recentAdapter);
        ll_getpermission = rootView.findViewById(R.id.ll_getpermission);
        ll_getpermission.setOnClickListener(view -> {
            // On Android 11 and later, without all-files access the click only opens the storage
            // dialog for this package and returns. The runtime permission check below runs only
            // once that access is held, or on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    showRequestStorageDialog("com.talbevia.jieya");
                    return;
                }
            }
            ZipApplication.checkPermission(getActivity(), new ZipApplication.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    rv_recent.setVisibility(View.VISIBLE);
                    ll_getpermission.setVisibility(View.GONE);
                    loadRecentFile();
                }
            });
        });
    }

    /**
     * Repeats the runtime permission check after the base class step. On grant it makes the same
     * switch from the prompt to the recent list that the prompt's click handler makes.
     */
    @Override
    public void continueRequestPermission() {
        super.continueRequestPermission();
        ZipApplication.checkPermission(getActivity(), new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                rv_recent.setVisibility(View.VISIBLE);
                ll_getpermission.setVisibility(View.GONE);
                loadRecentFile();
            }
        });
    }

    private void initSaveTypeAdapter() {
        List<SaveTypeBean> list = new ArrayList<>();
        for (int i = 0; i < saveIcons.length; i++) {
            list.add(new SaveTypeBean(saveIcons[i], saveDescs[i], saveTypes[i], saveBgs[i]));
        }
        saveTypeAdapter = new SaveTypeAdapter(getActivity(), list, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Anything other than PERMISSION_DENIED counts as granted, and both read and write are
        // required before the recent list is shown.
        boolean readGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED;
        boolean writeGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED;
        if (readGranted && writeGranted) {
            rv_recent.setVisibility(View.VISIBLE);
            ll_getpermission.setVisibility(View.GONE);
            loadRecentFile();
        } else {
            rv_recent.setVisibility(View.GONE);
            ll_getpermission.setVisibility(View.VISIBLE);
        }
        // Runs whatever the permission outcome, so the header is filled even while the prompt is
        // showing.
        initUserHead();
    }

    /**
     * Dispatches by clicked view id, and ids not listed are ignored. The zip and app entries log
     * an analytics event before navigating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), FilesSearchActivity.class));
                break;
            case R.id.rl_zip:
                MobclickAgent.onEvent(getContext(), "zip");
                FilesSingleActivity.openActivity(getContext(), 4, false);
                break;
            case R.id.rl_app:
                MobclickAgent.onEvent(getContext(), "app");
                startActivity(new Intent(getContext(), AppListActivity.class));
                break;
            case R.id.iv_user_center:
                startActivity(new Intent(getContext(), UserCenterActivity.class));
                break;
            case R.id.ll_vip_pay:
                PayActivity.openActivity(getContext());
                break;
        }
    }


    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_home;
    }

    /**
     * Shows the loading view, then queries on the UI thread through rv_recent.post. The query
     * returns all external files sorted ascending by DATE_ADDED and is walked backwards, so the
     * newest entries come first. The loop checks the size before adding, so up to 31 items are
     * kept: at size 30 the check passes and a 31st is added.
     */
    public void loadRecentFile() {
        loadingView.showLoading("正在读取最近文件列表");
        rv_recent.post(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = getActivity().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, MediaStore.Files.FileColumns.DATE_ADDED);
                // A null cursor still hides the loading view, so the spinner never stays up.
                if (cursor == null) {
                    loadingView.hideLoading();
                    return;
                }
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");

                // Placing the cursor one past the last row makes the first moveToPrevious land on
                // the newest row. With 0 rows, moveToPrevious returns false and the list stays
                // empty.
                cursor.moveToPosition(cursor.getCount());
                List<RecyclerDataHolder> list = new ArrayList<>();
                while (cursor.moveToPrevious() && list.size() <= 30) {
                    String fileName = cursor.getString(columnIndexOrThrow);
                    FileBean fileBean = FileScanner.newFileBean(fileName);
                    // Zero-size entries and directories are skipped, and they do not count toward
                    // the 31-item limit.
                    if (fileBean.getFileSize() == 0) {
                        continue;
                    }
                    File file = new File(fileBean.getFilePath());
                    if (file.isDirectory()) {
                        continue;
                    }
                    // Each row opens its file through ShareUtil when tapped.
                    RecyclerDataHolder holder = new FilesDataHolder(fileBean, false);
                    holder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                        @Override
                        public void onItemClick(int position, FileBean fileBean, int viewId) {
                            ShareUtil.openFile(getActivity(), fileBean.getFilePath());
                        }
                    });
                    list.add(holder);
                }
                // The cursor is closed before the adapter is updated. The loading view is hidden
                // at the end of both exit paths.
                cursor.close();
                recentAdapter.setDataHolders(list);
                loadingView.hideLoading();
            }
        });
    }

    /**
     * When logged in, the avatar URL is loaded circle-cropped and falls back to the default icon
     * on error. Otherwise the default icon is shown.
     */
    private void initUserHead() {
        if (ZipApplication.mContext.isLogin()) {
            Glide.with(iv_user_center).load(ZipApplication.mContext.mUser.getAvatar()).apply(new RequestOptions().error(R.mipmap.icon_gerenzhongxin).circleCrop()).into(iv_user_center);
        } else {
            Glide.with(iv_user_center).load(R.mipmap.icon_gerenzhongxin).apply(new RequestOptions().circleCrop()).into(iv_user_center);
        }

        // The pay banner stays visible unless a user exists and its status is 2. A null mUser
        // short-circuits to visible.
        if (ZipApplication.mContext.mUser == null || ZipApplication.mContext.mUser.getStatus() != 2) {
            ll_vip_pay.setVisibility(View.VISIBLE);
        } else {
            ll_vip_pay.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the avatar and the pay banner after the login state changes.
     */
    @Override
    public void onEvent(LoginEvent event) {
        initUserHead();
    }
}
