/*
 * Converts a spreadsheet, whose path arrives in the "key_common" extra, into a PDF in the app's
 * download folder. onCreate derives a default output name and opens a name dialog. The dialog
 * either closes the activity, asks about overwriting, or calls convertToPdf, which stores the
 * target path in mPath and starts ExcelToPDFAsync with this activity as context. Progress and the
 * result come back through the OnPDFCreatedInterface methods this activity implements. On success
 * the activity saves a PdfRecordBean built from mPath and posts a RefreshEvent, so mPath must
 * already be set by convertToPdf when onPDFCreated runs.
 */
package com.talbevia.jieya.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.ConvertSuccessDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.thl.framework.common.LoadingView;
import com.thl.framework.common.LoadingViewImpl;
import com.thl.utils.FileUtil;
import com.thl.zipframe.bean.PdfRecordBean;
import com.thl.zipframe.config.AppFileConfig;
import com.tongbingshunag.createpdf.interfaces.OnPDFCreatedInterface;
import com.tongbingshunag.createpdf.util.DialogUtils;
import com.tongbingshunag.createpdf.util.ExcelToPDFAsync;
import com.tongbingshunag.createpdf.util.FileUtils;
import com.tongbingshunag.createpdf.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ExcelToPdfActivity extends Activity implements OnPDFCreatedInterface {

    /**
     * Self reference used inside the anonymous dialog callbacks, where plain this would be the
     * callback object.
     */
    ExcelToPdfActivity mActivity;

    private FileUtils mFileUtils;

    /**
     * Name offered as the dialog's prefilled text: the source file name without its suffix plus
     * the pdf_suffix string.
     */
    private String mFileNameWithType = null;
    private String mRealPath;
    private String mPath;
    private LoadingView loadingView;


    /**
     * Puts the source path under "key_common", the key onCreate reads back into mRealPath.
     */
    public static void openActivity(Context activity, String path) {
        Intent intent = new Intent(activity, ExcelToPdfActivity.class);
        intent.putExtra("key_common", path);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mActivity = this;
        loadingView = new LoadingViewImpl(this);
        mFileUtils = new FileUtils(mActivity);
        mRealPath = getIntent().getStringExtra("key_common");

        mFileNameWithType = FileUtil.getFileNameWithOutSuffix(mRealPath) + getString(R.string.pdf_suffix); //存储文件的 完整名字
        openExcelToPdf();
    }


    /**
     * The dialog ignores touches outside it, so the user must press a button. Empty input shows a
     * toast and closes the activity. A name whose PDF already exists opens an overwrite dialog.
     * Declining the overwrite calls this method again, so the user can pick another name.
     */
    public void openExcelToPdf() {
        new MaterialDialog.Builder(mActivity).
                title(R.string.creating_pdf)
                .content(R.string.enter_file_name)
                .backgroundColor(Color.WHITE)
                .titleColor(Color.BLACK)
                .contentColor(Color.BLACK)
                .canceledOnTouchOutside(false)
                .positiveText(android.R.string.ok)
                .positiveColor(Color.parseColor("#FF3F89FF"))
                .negativeColor(Color.parseColor("#FF3F89FF"))
                .negativeText(android.R.string.cancel)
                .input(getString(R.string.example), mFileNameWithType, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (StringUtils.getInstance().isEmpty(input)) {
                            Toast.makeText(mActivity, R.string.snackbar_name_not_blank, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            final String name = input.toString();
                            boolean isFileExist = mFileUtils.isFileExist(name + getString(R.string.pdf_ext));
                            if (!isFileExist) {
                                convertToPdf(name);
                            } else {
                                //file already exist
                                DialogUtils.getInstance().createOverwriteDialog(mActivity)
                                        .onPositive((dialog1, which) -> convertToPdf(name))
                                        .onNegative((dialog1, which) -> openExcelToPdf())
                                        .show();

                            }
                        }

                    }

                }).
                onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancelling closes the activity; onCreate sets no content view, so
                        // nothing is left to show without the dialog.
                        finish();
                    }
                }).show();
    }


    private void convertToPdf(String pdffilename) {
        // The full output path is the download folder, a separator, the typed name and pdf_ext.
        // onPDFCreated later reads this field to build the record.
        mPath = AppFileConfig.getDownloadFile().getAbsolutePath() + File.separator + pdffilename + mActivity.getString(R.string.pdf_ext);
        ExcelToPDFAsync excelToPDFAsync = new ExcelToPDFAsync(mRealPath, mPath, mActivity, false, "");
        excelToPDFAsync.execute();
    }


    @Override
    public void onPDFCreationStarted() {
        // The loading view stays up until onPDFCreated hides it, on both success and failure.
        loadingView.showLoading("excel表格正在转pdf");
    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        loadingView.hideLoading();
        // On failure no record is saved and no refresh event is posted; the activity just closes
        // after the toast.
        if (!success) { Toast.makeText(mActivity, R.string.pdf_convert_failed, Toast.LENGTH_LONG).show(); finish(); return; }
        new ConvertSuccessDialog(mActivity).show();
        MobclickAgent.onEvent(mActivity, "Excel-to-PDF");
        PdfRecordBean pdfRecordBean = new PdfRecordBean();
        pdfRecordBean.setFilePath(mPath);
        pdfRecordBean.setFileType(1);
        pdfRecordBean.setFileTime(System.currentTimeMillis());
        // The size is read from the file at mPath after the task reports success.
        pdfRecordBean.setFileSize(new File(mPath).length());
        pdfRecordBean.setMimeType(FileUtil.getFileSuffix(mPath));
        pdfRecordBean.save();
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setRefreshPdfRecord(true);
        // The event's refreshPdfRecord flag is set so subscribers know the PDF record list
        // changed.
        EventBus.getDefault().post(refreshEvent);
    }


}
