/*
 * Asks a server for the latest app version. If the server's version code is higher than the
 * installed one, it opens a download dialog filled with the server's data. start() and
 * checkVersion() do the same thing; the request is asynchronous and the outcome arrives in a
 * callback. isNeedShowHint decides whether an up-to-date result or a failure is also shown as a
 * toast.
 */
package com.talbevia.jieya.dialog;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.utils.PackageUtil;
import com.thl.zipframe.bean.VersionModel;
import com.thl.zipframe.bean.base.BaseModel;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.utils.HttpMethodUtils;

public class CheckServiceHelper {

    private AppCompatActivity context;
    /**
     * This field is public and read only when the response arrives, so a change made before then
     * still takes effect.
     */
    public boolean isNeedShowHint;

    /**
     * 检测更新
     *
     * @param context
     * @param isNeedShowHint 是否需要获取到最新版本的时候提示信息
     */
    public CheckServiceHelper(AppCompatActivity context, boolean isNeedShowHint) {
        this.context = context;
        this.isNeedShowHint = isNeedShowHint;
    }

    public void start() {
        checkVersion();
    }


    public void checkVersion() {
        HttpMethodUtils.checkVersion(context, new BaseCallBack<BaseModel<VersionModel>>() {

            @Override
            public void success(BaseModel<VersionModel> versionModelBaseModel) {
                VersionModel data = versionModelBaseModel.getData();
                // Missing data counts as up to date, and so does an equal version code: a server
                // code of 12 against an installed 12 shows no dialog.
                if (data != null && data.getVersionCode() > PackageUtil.getVersionCode(context)) {
                    // The setters chain on DownloadDialog, and start() comes last, after every
                    // field from the response is set.
                    new DownloadDialog(context)
                            .setIsUpdate(data.getIsUpdate())
                            .setMarketPackages(data.getMarketPackages())
                            .setIsNeedShowView(true)
                            .setTitleStr(data.getVersion())
                            .setLabel(data.getDescription())
                            .setFileMd5(data.getMd5())
                            .setUrl(data.getAppUrl())
                            .start();
                } else {
                    if (isNeedShowHint) {
                        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }



            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
                // Like the up-to-date branch, only a check that asked for it shows this toast.
                if (isNeedShowHint) Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
