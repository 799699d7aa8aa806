/*
 * Fragment version of BaseAppActivity, with the same login delegation, PhotoHelper persistence,
 * title-bar helpers, Umeng tracking and Android 11 all-files-access flow. Views are searched in
 * rootView rather than the activity. The back button calls getSumContext().onBackPressed(). The
 * saved photo Uri is restored in onActivityCreated. showRequestStorageDialog also returns early
 * when access is already granted. The permission result arrives in this fragment's
 * onActivityResult, which calls continueRequestPermission only when access was granted.
 */
package com.thl.zipframe.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.thl.framework.base.BaseFragment;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.R;
import com.talbevia.jieya.utils.MyUtil;
import com.thl.zipframe.utils.PhotoHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseAppFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A separate static field with the same value, 111, as the activity's code; results from this
     * fragment's startActivityForResult come back here.
     */
    public static int REQUEST_FILE_STORAGE_CODE = 111;

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isLogin() {
        return FrameApplication.mContext.isLogin();
    }

    @Override
    public boolean isMustLogin() {
        return false;
    }

    @Override
    public void initData() {

    }

    /**
     * 获取PhotoHelper
     */
    private PhotoHelper mPhotoHelper;

    protected PhotoHelper getPhotoHelper() {
        if (mPhotoHelper == null) {
            mPhotoHelper = new PhotoHelper(this);
        }
        return mPhotoHelper;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Uri photo = getPhotoHelper().getPhoto();
        if (photo != null) {
            // The literal key matches BaseAppActivity.EXTRA_RESTORE_PHOTO, so both classes store
            // the photo under "extra_photo".
            outState.putParcelable("extra_photo", photo);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The photo is restored here, once the host activity is created, with the same null checks
        // as on save.
        if (savedInstanceState != null) {
            Uri photo = savedInstanceState.getParcelable("extra_photo");
            if (photo != null) {
                getPhotoHelper().setPhoto(photo);
            }
        }
    }

    /**
     * Overrides BaseFragment's two-argument version so that it goes through this class's
     * four-argument version with "" and -1.
     */
    @Override
    protected void initPubTitleBar(String title, boolean showBack) {
        initPubTitleBar(title, showBack, "");
    }

    protected void initPubTitleBar(String title, boolean showBack, String menuTitle) {
        initPubTitleBar(title, showBack, menuTitle, -1);
    }

    protected void initPubTitleBar(String title, boolean showBack, String menuTitle, int menuImg) {
        // Lookups use rootView; any id missing from the fragment's layout gives null, and that
        // part is skipped.
        View vBack = rootView.findViewById(R.id.pub_title_back);
        TextView tvTitle = rootView.findViewById(R.id.pub_title_title);
        View vMenu = rootView.findViewById(R.id.pub_title_menu);
        if (vBack != null) {
            if (showBack) {
                vBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back goes through getSumContext().onBackPressed() rather than finishing,
                        // so the host decides what back does.
                        getSumContext().onBackPressed();
                    }
                });
            } else {
                vBack.setVisibility(View.GONE);
            }
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (vMenu != null) {
            TextView tvMenuTitle = rootView.findViewById(R.id.pub_title_menu_text);
            ImageView ivMenuImg = rootView.findViewById(R.id.pub_title_menu_img);
            vMenu.setOnClickListener(this);
            vMenu.setVisibility(View.VISIBLE);
            // Same priority as in the activity: non-empty text, then an image id other than -1,
            // otherwise the menu is hidden.
            if (!TextUtils.isEmpty(menuTitle) && tvMenuTitle != null) {
                tvMenuTitle.setText(menuTitle);
            } else if (menuImg != -1 && ivMenuImg != null) {
                ivMenuImg.setImageResource(menuImg);
            } else {
                vMenu.setVisibility(View.GONE);
            }
        }
    }

    protected void changePubTitleColor(int bgColor, int textColor) {
        View vBar = rootView.findViewById(R.id.pub_title);
        View vBack = rootView.findViewById(R.id.pub_title_back);
        TextView tvTitle = rootView.findViewById(R.id.pub_title_title);
        View vMenu = rootView.findViewById(R.id.pub_title_menu);
        if (vBar != null) {
            // Unlike the activity version, bgColor is used as a drawable or colour resource id
            // here, not a colour value.
            vBar.setBackgroundResource(bgColor);
        }
        if (vBack != null && vBack instanceof ImageView) {
            ((ImageView) vBack).setColorFilter(textColor);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(textColor);
        }
        if (vMenu != null) {
            TextView tvMenuTitle = rootView.findViewById(R.id.pub_title_menu_text);
            ImageView ivMenuImg = rootView.findViewById(R.id.pub_title_menu_img);
            vMenu.setOnClickListener(this);
            // The text view takes priority; the image is tinted only when there is no text view,
            // and with neither the menu is hidden.
            if (tvMenuTitle != null) {
                tvMenuTitle.setTextColor(textColor);
            } else if (ivMenuImg != null) {
                ivMenuImg.setColorFilter(textColor);
            } else {
                vMenu.setVisibility(View.GONE);
            }
        }
    }

    public void onResume() {
        super.onResume();
        // The page is reported under the class of getContext(), the host, not under the fragment's
        // own class.
        MobclickAgent.onPageStart(getContext().getClass().getName());
        MobclickAgent.onResume(getContext());
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getContext().getClass().getName());
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroy() {
        // This runs before super.onDestroy and uses getActivity(), so the fragment must still be
        // attached at this point.
        Glide.with(getActivity().getApplicationContext()).pauseRequests();
        super.onDestroy();
    }

    // ************************ 安卓11 申请权限  ************************//

    public void continueRequestPermission() {
    }

    /**
     * 显示申请存储权限弹窗
     *
     * @param packageName
     */
    public void showRequestStorageDialog(String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // Unlike the activity version, no dialog is shown when access is already granted.
        if (Environment.isExternalStorageManager()) {
            return;
        }
        View contentV = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_permission, null);
        TextView mTvGo = contentV.findViewById(R.id.dialog_button);
        AlertDialog mDialog = MyUtil.getCommonAlertDialog(getActivity(), contentV);
        mTvGo.setOnClickListener((v) -> {
            mDialog.dismiss();
            requestStoragePermission(packageName);
        });
        mDialog.show();
    }

    /**
     * 申请存储权限，管理所有文件
     */
    private void requestStoragePermission(String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + packageName));
        // Fragment.startActivityForResult sends the result to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_FILE_STORAGE_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // resultCode is ignored; whether access was granted comes from
        // Environment.isExternalStorageManager().
        if (requestCode == REQUEST_FILE_STORAGE_CODE) {
            if (Environment.isExternalStorageManager()) {
                Toast.makeText(getActivity(), "存储权限授权成功", Toast.LENGTH_SHORT).show();
                //存储权限申请结束，执行后继操作
                continueRequestPermission();
            } else {
                Toast.makeText(getActivity(), "存储权限未授权，压缩解压等功能可能无法正常使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
