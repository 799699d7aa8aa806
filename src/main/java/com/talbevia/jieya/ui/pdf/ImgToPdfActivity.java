/*
 * Builds a PDF from image paths passed in the "key_common" extra, saving it in the app's download
 * folder. onCreate first calls resetValues, which loads defaults from PreferenceConfig into a
 * fresh ImageToPDFOptions and clears the old static list. It then points mImagesUri at the
 * intent's list and calls createPdf(true), so conversions from this screen always make grayscale
 * copies first. createPdf fills the options and shows a name dialog; the chosen branch starts
 * CreatePdf. The task reports back through the OnPDFCreatedInterface methods, and onPDFCreated
 * saves a PdfRecordBean and posts a RefreshEvent.
 */
package com.talbevia.jieya.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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
import com.thl.zipframe.config.PreferenceConfig;
import com.tongbingshunag.createpdf.interfaces.OnPDFCreatedInterface;
import com.tongbingshunag.createpdf.model.ImageToPDFOptions;
import com.tongbingshunag.createpdf.util.CreatePdf;
import com.tongbingshunag.createpdf.util.DialogUtils;
import com.tongbingshunag.createpdf.util.FileUtils;
import com.tongbingshunag.createpdf.util.ImageUtils;
import com.tongbingshunag.createpdf.util.PageSizeUtils;
import com.tongbingshunag.createpdf.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImgToPdfActivity extends Activity implements OnPDFCreatedInterface {


    PageSizeUtils mPageSizeUtils;
    ImgToPdfActivity mContext;

    /**
     * Static, so one list is shared by every instance of this activity and outlives it.
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private String mHomePath;
    private FileUtils mFileUtils;
    private ImageToPDFOptions mPdfOptions;
    private String mPageNumStyle;
    private int mPageColor;
    private LoadingView loadingView;


    public static void openActivity(Context activity, ArrayList<String> picPath) {
        Intent intent = new Intent(activity, ImgToPdfActivity.class);
        intent.putExtra("key_common", picPath);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mContext = this;
        loadingView = new LoadingViewImpl(this);
        mFileUtils = new FileUtils(mContext);
        mPageSizeUtils = new PageSizeUtils(mContext);
        // resetValues clears whatever list mImagesUri points to. It must run before the intent's
        // list is assigned, or it would empty the new images.
        resetValues();
        mImagesUri = getIntent().getStringArrayListExtra("key_common");
        // true turns on grayscale copying for this run and is passed along again when the name
        // dialog reopens.
        createPdf(true);


    }

    private void resetValues() {
        mPdfOptions = new ImageToPDFOptions();
        // Defaults when nothing is saved: border 0, compression 30 stored as a string, page size
        // A4, scale type "maintain_aspect_ratio" and page colour white.
        mPdfOptions.setBorderWidth(PreferenceConfig.getKeyValue("Image_border_text", Integer.class, 0));
        mPdfOptions.setQualityString(Integer.toString(PreferenceConfig.getKeyValue("DefaultCompression", Integer.class, 30)));
        // This page size is replaced in createPdf by PageSizeUtils.mPageSize before any task
        // starts.
        mPdfOptions.setPageSize(PreferenceConfig.getKeyValue("DefaultPageSize", String.class, "A4"));
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        mImagesUri.clear();
        // The scale type is kept in a static ImageUtils field and copied into the options in
        // createPdf.
        ImageUtils.mImageScaleType = PreferenceConfig.getKeyValue("image_scale_type", String.class, "maintain_aspect_ratio");
        mPdfOptions.setMargins(0, 0, 0, 0);
        mPageNumStyle = PreferenceConfig.getKeyValue("pref_page_number_style", String.class);
        mPageColor = PreferenceConfig.getKeyValue("DefaultPageColorITP", Integer.class, Color.WHITE);

    }

    /**
     * 创建pdf
     *
     * @param convertImgToGrayScale
     */
    private void createPdf(final boolean convertImgToGrayScale) {

        mHomePath = AppFileConfig.getDownloadFile().getAbsolutePath();
        // The options get the same list object that saveImagesInGrayScale later clears and refills
        // in place.
        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize(PageSizeUtils.mPageSize);
        mPdfOptions.setImageScaleType(ImageUtils.mImageScaleType);
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd("");
        mPdfOptions.setPageColor(mPageColor);

        // The prefilled name comes from mFileUtils.getLastFileName applied to the image list.
        final String fileName = mFileUtils.getLastFileName(mImagesUri);

        MaterialDialog.Builder builder = DialogUtils.getInstance().createCustomDialog(mContext, R.string.creating_pdf, R.string.enter_file_name);
        builder.canceledOnTouchOutside(false);

        builder.negativeColor(Color.parseColor("#FF3F89FF"));//设置取消按钮的颜色
        builder.positiveColor(Color.parseColor("#FF3F89FF"));//设置确定按钮的颜色

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
            }
        });
        // Empty input shows a toast and closes the activity. Otherwise the name plus pdf_ext is
        // checked for an existing file, and an existing one leads to the overwrite dialog below.
        builder.input(getString(R.string.example), fileName, (dialog, input) -> {
            if (StringUtils.getInstance().isEmpty(input)) {
                Toast.makeText(mContext, R.string.snackbar_name_not_blank, Toast.LENGTH_LONG).show();
                finish();
            } else {
                final String name = input.toString();
                boolean isFileExist = new FileUtils(mContext).isFileExist(name + getString(R.string.pdf_ext));

                if (!isFileExist) {
                    mPdfOptions.setOutFileName(name);
                    // Grayscale copies are made synchronously in this callback, before CreatePdf
                    // is constructed, so the task is created after mImagesUri holds the copied
                    // paths.
                    if (convertImgToGrayScale) {
                        saveImagesInGrayScale();
                    }

                    // CreatePdf receives the folder in mHomePath and the file name through the
                    // options, not a joined path.
                    CreatePdf task = new CreatePdf(mPdfOptions, mHomePath, mContext);
                    task.execute();
                } else {
                    //file already exist
                    DialogUtils.getInstance().createOverwriteDialog(mContext)
                            .onPositive(((dialog1, which) -> {
                                mPdfOptions.setOutFileName(name);
                                if (convertImgToGrayScale) {
                                    saveImagesInGrayScale();
                                }
                                CreatePdf task = new CreatePdf(mPdfOptions, mHomePath, mContext);
                                task.execute();
                            }))
                            .onNegative((dialog1, which) -> createPdf(convertImgToGrayScale))
                            .show();
                }
            }

        }).show();
    }


    /**
     * Decodes each image, converts it with ImageUtils.toGrayscale, and writes it as a JPEG into a
     * PDFfilter folder on external storage. The list is replaced only after every image succeeds;
     * any IOException or SecurityException leaves the original paths in place.
     */
    private void saveImagesInGrayScale() {
        ArrayList<String> newImagesUri = new ArrayList<>();
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            File screenShotdir = new File(sdcard.getAbsolutePath() + "/PDFfilter");
            screenShotdir.mkdirs();

            int length = mImagesUri.size();
            for (int i = 0; i < length; i++) {
                // The name is formatted from the current time in milliseconds and the index plus
                // "_grayscale". The index keeps names distinct within one run even when the
                // milliseconds repeat.
                String filterName = String.format(this.getString(R.string.filter_file_name), String.valueOf(System.currentTimeMillis()), i + "_grayscale");
                File f = new File(screenShotdir, filterName);
                String filePath = f.getAbsolutePath();
                File photoFile = new File(mImagesUri.get(i));
                FileInputStream in = new FileInputStream(photoFile);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // A file that doesn't decode keeps the original paths, as an unreadable one does.
                if (bitmap == null) throw new IOException("not an image: " + photoFile);
                Bitmap grayScaleIm = ImageUtils.toGrayscale(bitmap);

                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(fos, 8192);
                // Quality 100 is the JPEG maximum, written through an 8192-byte buffer that is
                // flushed before the streams close.
                grayScaleIm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                fos.close();
                newImagesUri.add(filePath);

            }
            // Only reached when the loop finished, so the list never mixes original and grayscale
            // paths.
            mImagesUri.clear();
            mImagesUri.addAll(newImagesUri);
        } catch (SecurityException | IOException s) {
            s.printStackTrace();
        }

    }


//-----------------------------------------pdf生成回调--------------------------------------------------------


    @Override
    public void onPDFCreationStarted() {
        // Shown until onPDFCreated hides it, whichever way the task ends.
        loadingView.showLoading("图片正在转pdf");
    }

    @Override
    public void onPDFCreated(boolean success, String filePath) {
        loadingView.hideLoading();
        // On failure no record is saved and no refresh is posted; the activity closes after the
        // toast.
        if (!success) { Toast.makeText(mContext, R.string.pdf_convert_failed, Toast.LENGTH_LONG).show(); finish(); return; }
        new ConvertSuccessDialog(mContext).show();
        MobclickAgent.onEvent(mContext, "picture-to-PDF");
        PdfRecordBean pdfRecordBean = new PdfRecordBean();
        // The record uses the path reported by the callback, and its size is read from that file.
        pdfRecordBean.setFilePath(filePath);
        pdfRecordBean.setFileType(1);
        pdfRecordBean.setFileTime(System.currentTimeMillis());
        pdfRecordBean.setFileSize(new File(filePath).length());
        pdfRecordBean.setMimeType(FileUtil.getFileSuffix(filePath));
        pdfRecordBean.save();
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setRefreshPdfRecord(true);
        // Subscribers receive an event with refreshPdfRecord set, signalling that the PDF record
        // list changed.
        EventBus.getDefault().post(refreshEvent);
    }

}
