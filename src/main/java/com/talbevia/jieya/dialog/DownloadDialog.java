/*
 * Handles an app update, set up through chained setters and started with start(). start() either
 * shows the dialog or, when no view is wanted, downloads straight away. Shown, its update button
 * first tries each listed app store and falls back to download(). download() saves the package as
 * "update_" + titleStr + ".apk" in the framework's download folder and compares its md5 with
 * fileMd5. A mismatch deletes the file and restores the button; a match goes to the system
 * installer.
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.talbevia.jieya.R;
import com.thl.zipframe.config.AppFileConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Call;

/**
 * Offers a newer version: shows its version and notes, opens an installed app store from the
 * market list, or downloads the package from the url, checks its md5 and hands it to the
 * installer. A forced update (isUpdate 1) can't be dismissed.
 */
public class DownloadDialog extends Dialog {
    private final AppCompatActivity context;
    /**
     * 1 means forced: no cancel button, not cancelable, and the dialog stays up after the
     * installer opens.
     */
    private int isUpdate;
    /**
     * Comma-separated package names, tried in order.
     */
    private String marketPackages;
    private boolean isNeedShowView;
    private String titleStr;
    private String label;
    /**
     * Expected hex md5 of the package, compared without regard to case.
     */
    private String fileMd5;
    private String url;
    /**
     * Both views stay null when start() downloads without showing the dialog, because onCreate
     * never runs; each later use checks for null.
     */
    private ProgressBar pbDownload;
    private TextView tvUpdate;

    public DownloadDialog(AppCompatActivity context) {
        super(context);
        this.context = context;
    }

    public DownloadDialog setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
        return this;
    }

    public DownloadDialog setMarketPackages(String marketPackages) {
        this.marketPackages = marketPackages;
        return this;
    }

    public DownloadDialog setIsNeedShowView(boolean isNeedShowView) {
        this.isNeedShowView = isNeedShowView;
        return this;
    }

    public DownloadDialog setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public DownloadDialog setLabel(String label) {
        this.label = label;
        return this;
    }

    public DownloadDialog setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
        return this;
    }

    public DownloadDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public void start() {
        // Without the view, the download runs silently and the result shows only as a toast or the
        // installer.
        if (isNeedShowView) {
            show();
        } else {
            download();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.tv_version)).setText("新版本：" + titleStr);
        ((TextView) findViewById(R.id.tv_label)).setText(label);
        pbDownload = findViewById(R.id.pb_download);
        tvUpdate = findViewById(R.id.tv_update);
        View tvCancel = findViewById(R.id.tv_cancel);
        // setCancelable(false) blocks the back key and outside touches, and the cancel view is
        // hidden as well.
        boolean forced = isUpdate == 1;
        setCancelable(!forced);
        tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> dismiss());
        tvUpdate.setOnClickListener(v -> {
            // An app store that opens ends the handler here; a download starts only when none is
            // installed.
            if (!openMarket()) {
                download();
            }
        });
    }

    /** Opens this app's page in the first listed app store that is installed. */
    private boolean openMarket() {
        if (TextUtils.isEmpty(marketPackages)) {
            return false;
        }
        // Example: "a, b" with only b installed skips a on NameNotFoundException and opens b's
        // details page for this app's own package.
        for (String market : marketPackages.split(",")) {
            try {
                // Used only as an is-installed test; the result is discarded.
                context.getPackageManager().getPackageInfo(market.trim(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.setPackage(market.trim());
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    private void download() {
        // The button is disabled during the download so a second tap cannot start another.
        if (pbDownload != null) {
            pbDownload.setVisibility(View.VISIBLE);
            tvUpdate.setEnabled(false);
            tvUpdate.setText("下载中…");
        }
        // The file name uses titleStr, so two versions with the same title share one file.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(AppFileConfig.getDownloadFile().getAbsolutePath(), "update_" + titleStr + ".apk") {
            @Override
            public void inProgress(float progress, long total, int id) {
                if (pbDownload != null) {
                    // The fraction from the callback is scaled to a percentage; 0.42 becomes 42.
                    pbDownload.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                failed("下载失败，请稍后重试");
            }

            @Override
            public void onResponse(File file, int id) {
                // The check runs on the finished file before anything is installed.
                if (!md5(file).equalsIgnoreCase(fileMd5)) {
                    // The failing file is removed so the next attempt downloads a fresh one.
                    file.delete();
                    failed("安装包校验失败，请重新下载");
                    return;
                }
                install(file);
            }
        });
    }

    private void failed(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Only restores the button when the view exists.
        if (tvUpdate != null) {
            tvUpdate.setEnabled(true);
            tvUpdate.setText("立即更新");
        }
    }

    private void install(File file) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared by the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer needs read access to the content uri. NEW_TASK is set because the intent
        // may be started while the dialog is not showing.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // A forced update stays on screen. isShowing() guards the silent path, where the dialog
        // was never shown.
        if (isUpdate != 1 && isShowing()) {
            dismiss();
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // The loop stops when read() returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            // Signum 1 keeps the value positive, and %032x pads leading zeros; a digest starting
            // with byte 0x0a prints "0a…" instead of losing the zero.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            // Any read or digest error gives an empty string instead of throwing.
            return "";
        }
    }
}
