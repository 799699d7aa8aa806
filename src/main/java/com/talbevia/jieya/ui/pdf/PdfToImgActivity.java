/*
 * Converts a PDF, received as a Uri in the launching Intent, into image files and records each
 * result in the LitePal table that PdfRecordActivity lists. onCreate resolves the Uri to a file
 * path, and parse asks for a password only when the PDF is encrypted before it starts the
 * conversion task. The task reports back through the ExtractImagesListener callbacks:
 * extractionStarted shows a loading view, and updateView hides it and then either saves one record
 * per image and posts refresh events, or closes with a failure toast when no images came back.
 */
package com.talbevia.jieya.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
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
import com.tongbingshunag.createpdf.interfaces.ExtractImagesListener;
import com.tongbingshunag.createpdf.util.ExtractImages;
import com.tongbingshunag.createpdf.util.PDFUtils;
import com.tongbingshunag.createpdf.util.PdfToImages;
import com.tongbingshunag.createpdf.util.RealPathUtil;
import com.tongbingshunag.createpdf.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PdfToImgActivity extends Activity implements ExtractImagesListener {
    String mPath;
    Uri mUri;
    /**
     * Stays null for an unencrypted PDF, so the conversion task then receives a null password
     * array; for an encrypted one it holds the single entered password.
     */
    String[] mInputPassword;
    private LoadingView loadingView;

    PdfToImgActivity mActivity;
    PDFUtils mPDFUtils;

    /**
     * Selects which task pdfToImage starts; its value "pdf_to_images" selects PdfToImages.
     */
    private String mOperation = "pdf_to_images";

    public static void openActivity(Context context, Uri uri) {
        Intent intent = new Intent(context, PdfToImgActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mActivity = this;
        loadingView = new LoadingViewImpl(this);
        mPDFUtils = new PDFUtils(mActivity);
        mUri = getIntent().getData();
        // mPath must be resolved before parse runs, because the encryption check and the
        // conversion tasks all read it.
        mPath = RealPathUtil.getInstance().getRealPath(mActivity, mUri);
        parse();
    }

    public void parse() {
        boolean isEncrypted = mPDFUtils.isPDFEncrypted(mPath);
        if (isEncrypted) {
            mInputPassword = new String[1];
            new MaterialDialog.Builder(mActivity)
                    .title(R.string.enter_password)
                    .backgroundColor(Color.WHITE)
                    .titleColor(Color.BLACK)
                    .contentColor(Color.BLACK)
                    .content(R.string.decrypt_protected_file)
                    .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .input(null, null, (dialog, input) -> {
                        // An empty password closes the activity instead of prompting again, so the
                        // user has to start the conversion over.
                        if (StringUtils.getInstance().isEmpty(input)) {
                            Toast.makeText(mActivity, R.string.snackbar_name_not_blank, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            String fileName = "";
                            fileName = input.toString();
                            mInputPassword[0] = fileName;
                            pdfToImage(mInputPassword);
                        }
                    })
                    .canceledOnTouchOutside(false)
                    .negativeText(android.R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Cancelling the password prompt closes the activity without
                            // converting anything.
                            finish();
                        }
                    })
                    .show();
        } else {
            pdfToImage(mInputPassword);
        }
    }

    private void pdfToImage(String[] password) {
        if (mOperation.equals("pdf_to_images")) {
            // The task gets both the resolved path and the original Uri, along with the password
            // array, and reports to this activity as its listener.
            new PdfToImages(mActivity, password, mPath, mUri, this).execute();
        } else {
            new ExtractImages(mPath, this).execute();
        }
    }

    @Override
    public void resetView() {

    }

    @Override
    public void extractionStarted() {
        loadingView.showLoading("正在转换");
    }

    @Override
    public void updateView(int code, ArrayList<String> imagesList) {
        loadingView.hideLoading();
        // An empty result list counts as failure: the activity closes after the toast and no
        // records are saved.
        if (imagesList.isEmpty()) { Toast.makeText(mActivity, R.string.pdf_convert_failed, Toast.LENGTH_LONG).show(); finish(); return; }
        new ConvertSuccessDialog(mActivity).show();
        MobclickAgent.onEvent(mActivity, "PDF-to-picture");
        // Each image becomes its own record with fileType 0, the current time, its size read from
        // disk and its suffix as the mime type. For example, a list of three paths yields three
        // saved records and three posted RefreshEvents.
        for (String fileItem : imagesList) {
            PdfRecordBean bean = new PdfRecordBean();
            bean.setFilePath(fileItem);
            bean.setFileType(0);
            bean.setFileTime(System.currentTimeMillis());
            bean.setFileSize(new File(fileItem).length());
            bean.setMimeType(FileUtil.getFileSuffix(fileItem));
            bean.save();
            RefreshEvent event = new RefreshEvent();
            event.setRefreshPdfRecord(true);
            EventBus.getDefault().post(event);
        }
    }


}
