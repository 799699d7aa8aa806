/*
 * Converts a .txt, .docx or .doc document, received as a Uri in the launching Intent, into a PDF
 * and records the result in the LitePal table that PdfRecordActivity lists. onCreate reads the
 * font size, font color, page color and font family from PreferenceConfig with defaults, checks
 * the extension, builds a suggested output name and then opens a name dialog. The chosen name,
 * after an optional overwrite confirmation, drives createPdf, which fixes the output path in mPath
 * and starts TextToPdfAsync. The task's callbacks show and hide a loading view and, on success,
 * save one record and post a refresh event.
 */
package com.talbevia.jieya.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.itextpdf.text.Font;
import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.ConvertSuccessDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.thl.framework.common.LoadingView;
import com.thl.framework.common.LoadingViewImpl;
import com.thl.utils.FileUtil;
import com.thl.zipframe.bean.PdfRecordBean;
import com.thl.zipframe.config.PreferenceConfig;
import com.tongbingshunag.createpdf.interfaces.OnTextToPdfInterface;
import com.tongbingshunag.createpdf.model.TextToPDFOptions;
import com.tongbingshunag.createpdf.util.DialogUtils;
import com.tongbingshunag.createpdf.util.DirectoryUtils;
import com.tongbingshunag.createpdf.util.FileUtils;
import com.tongbingshunag.createpdf.util.PageSizeUtils;
import com.tongbingshunag.createpdf.util.StringUtils;
import com.tongbingshunag.createpdf.util.TextToPDFUtils;
import com.tongbingshunag.createpdf.util.TextToPdfAsync;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TxtToPdfActivity extends Activity implements OnTextToPdfInterface {
    Uri mTextFileUri;
    /**
     * Suggested output name shown prefilled in the name dialog: the source name with its extension
     * stripped and the pdf_suffix string appended.
     */
    private String mFileNameWithType = null;
    /**
     * Holds one of ".txt", ".docx" or ".doc" and is passed on to TextToPdfAsync together with the
     * options.
     */
    private String mFileExtension;
    private DirectoryUtils mDirectoryUtils;
    PageSizeUtils mPageSizeUtils;
    private Font.FontFamily mFontFamily;
    private int mFontSize, mFontColor;
    private int mPageColor;
    /**
     * Full output path, set in createPdf and read again in onPDFCreated so that the saved record
     * points at the file just written.
     */
    private String mPath;
    TxtToPdfActivity mActivity;
    private FileUtils mFileUtils;
    private LoadingView loadingView;

    public static void openActivity(Context context, Uri uri) {
        Intent intent = new Intent(context, TxtToPdfActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mActivity = this;
        loadingView = new LoadingViewImpl(this);
        mFileUtils = new FileUtils(mActivity);
        mTextFileUri = getIntent().getData();
        // Font size used only when no DefaultFontSize preference is stored.
        int DEFAULT_SIZE = 11;
        mFontSize = PreferenceConfig.getKeyValue("DefaultFontSize", Integer.class, DEFAULT_SIZE);
        mFontColor = PreferenceConfig.getKeyValue("DefaultFontColor", Integer.class, Color.BLACK);
        mPageColor = PreferenceConfig.getKeyValue("DefaultPageColorTTP", Integer.class, Color.WHITE);
        String mFileName = mFileUtils.getFileName(mTextFileUri);
        // A null file name skips the extension check and leaves mFileExtension null.
        if (mFileName != null) {
            // For example, "notes.txt" sets ".txt", while "notes.pdf" matches none of the checks
            // and the activity closes with a toast before any dialog is shown.
            if (mFileName.endsWith(".txt")) {
                this.mFileExtension = ".txt";
            } else if (mFileName.endsWith(".docx")) {
                this.mFileExtension = ".docx";
            } else if (mFileName.endsWith(".doc")) {
                this.mFileExtension = ".doc";
            } else {
                Toast.makeText(mActivity,
                        R.string.extension_not_supported,
                        Toast.LENGTH_LONG)
                        .show();
                finish();
                // The return stops the rest of onCreate from opening the name dialog for an
                // unsupported file.
                return;
            }
        }
        mFileNameWithType = mFileUtils.stripExtension(mFileName) + getString(R.string.pdf_suffix);
        // Font.FontFamily.valueOf throws IllegalArgumentException when the stored string is not
        // one of the enum's constant names; the default is the name of TIMES_ROMAN.
        mFontFamily = Font.FontFamily.valueOf(PreferenceConfig.getKeyValue("DefaultFontFamily", String.class, Font.FontFamily.TIMES_ROMAN.name()));
        mDirectoryUtils = new DirectoryUtils(mActivity);
        mPageSizeUtils = new PageSizeUtils(mActivity);
        openCreateTextPdf();
    }

    public void openCreateTextPdf() {
        // A single-element array lets the lambdas below store and read the entered name, since a
        // captured local variable cannot be reassigned inside them.
        final String[] fileName = new String[1];

        new MaterialDialog.Builder(mActivity)
                .title(R.string.creating_pdf)
                .content(R.string.enter_file_name)
                .backgroundColor(Color.WHITE)
                .titleColor(Color.BLACK)
                .contentColor(Color.BLACK)
                .canceledOnTouchOutside(false)
                .positiveText(android.R.string.ok)
                .positiveColor(Color.parseColor("#FF3F89FF"))
                .negativeText(android.R.string.cancel)
                .negativeColor(Color.parseColor("#FF3F89FF"))
                .input(getString(R.string.example), mFileNameWithType, (dialog, input) -> {
                    // Blank input closes the activity instead of prompting again.
                    if (StringUtils.getInstance().isEmpty(input)) {
                        Toast.makeText(mActivity,
                                R.string.snackbar_name_not_blank,
                                Toast.LENGTH_LONG)
                                .show();
                        finish();
                    } else {
                        fileName[0] = input.toString();
                        // The existence check appends the pdf_ext string to the entered name. If a
                        // file is reported as existing, the overwrite dialog either writes over it
                        // or, on refusal, reopens this name dialog with the same suggested name.
                        if (!mFileUtils.isFileExist(fileName[0] + getString(R.string.pdf_ext))) {
                            createPdf(fileName[0]);
                        } else {
                            DialogUtils.getInstance().createOverwriteDialog(mActivity)
                                    .onPositive((dialog1, which) -> createPdf(fileName[0]))
                                    .onNegative((dialog2, which) -> openCreateTextPdf()).show();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancelling the name dialog closes the activity without creating a PDF.
                        finish();
                    }
                })
                .show();
    }

    private void createPdf(String fileName) {
        mPath = mDirectoryUtils.getOrCreatePdfDirectory().getPath();
        Log.d("========", "mPath:" + mPath);
        // For an entered name "report", the path is the PDF directory, a separator, "report" and
        // the pdf_ext string.
        mPath = mPath + File.separator + fileName + mActivity.getString(R.string.pdf_ext);
        // The page size comes from the static PageSizeUtils.mPageSize, not from the mPageSizeUtils
        // instance; the font settings and page color are the values read in onCreate.
        TextToPDFOptions textToPDFOptions = new TextToPDFOptions(fileName,
                PageSizeUtils.mPageSize,
                false,
                "",
                mTextFileUri,
                mFontSize,
                mFontFamily,
                mFontColor,
                mPageColor);
        TextToPDFUtils textToPDFUtils = new TextToPDFUtils(mActivity);
        // The task reports back to this activity through onPDFCreationStarted and onPDFCreated.
        new TextToPdfAsync(textToPDFUtils, textToPDFOptions, mFileExtension, mActivity).execute();
    }


    @Override
    public void onPDFCreationStarted() {
        loadingView.showLoading("TXT正在转pdf");
    }


    @Override
    public void onPDFCreated(boolean success) {
        loadingView.hideLoading();
        // On failure the activity closes after the toast and nothing is recorded.
        if (!success) { Toast.makeText(mActivity, R.string.pdf_convert_failed, Toast.LENGTH_LONG).show(); finish(); return; }
        new ConvertSuccessDialog(mActivity).show();
        MobclickAgent.onEvent(mActivity, "txt-to-pdf");
        // Saves one record with fileType 1, against 0 for the image results saved by
        // PdfToImgActivity, so both kinds share the table that PdfRecordActivity lists; the file
        // size is read from disk after creation.
        PdfRecordBean bean = new PdfRecordBean();
        bean.setFilePath(mPath);
        bean.setFileType(1);
        bean.setFileTime(System.currentTimeMillis());
        bean.setFileSize(new File(mPath).length());
        bean.setMimeType(FileUtil.getFileSuffix(mPath));
        bean.save();
        RefreshEvent event = new RefreshEvent();
        event.setRefreshPdfRecord(true);
        EventBus.getDefault().post(event);
    }
}
