/*
 * Renders every page of a PDF to JPEG files on a worker thread and hands the written paths to an
 * ExtractImagesListener. The PDF is opened from a file path, or else from a content uri, with an
 * optional password. extractionStarted runs on the main thread before the work, and updateView
 * receives the count and the list afterwards. A failure part-way leaves only the pages already
 * written in the list, and a failure to open gives an empty list.
 */
package com.tongbingshunag.createpdf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.thl.zipframe.config.AppFileConfig;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tongbingshunag.createpdf.interfaces.ExtractImagesListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Draws each page of the PDF to a JPEG, name_1.jpg, name_2.jpg, ..., in the download folder. */
public class PdfToImages extends AsyncTask<Void, Void, ArrayList<String>> {
    private final Context mContext;
    private final String[] mPassword;
    private final String mPath;
    private final Uri mUri;
    private final ExtractImagesListener mListener;

    public PdfToImages(Context context, String[] password, String path, Uri uri, ExtractImagesListener listener) {
        // Only the application context is kept, so the running task holds no reference to the
        // caller's activity.
        mContext = context.getApplicationContext();
        mPassword = password;
        mPath = path;
        mUri = uri;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        mListener.extractionStarted();
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
        ArrayList<String> images = new ArrayList<>();
        PDFBoxResourceLoader.init(mContext);
        // Only the first array element is read; a null array opens the document with the empty
        // password.
        String password = mPassword == null ? "" : mPassword[0];
        // The path wins over the uri when both are given, and try-with-resources closes the
        // document even when rendering throws.
        try (PDDocument document = mPath != null ? PDDocument.load(new File(mPath), password)
                : PDDocument.load(mContext.getContentResolver().openInputStream(mUri), password)) {
            // Only the last extension is stripped, so "scan.v2.pdf" gives "scan.v2". Uri sources
            // all use "pdf", so converting another uri overwrites the earlier pdf_1.jpg, pdf_2.jpg
            // and so on.
            String name = mPath != null ? new File(mPath).getName().replaceFirst("\\.[^.]*$", "") : "pdf";
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // At 150 DPI an A4 page of 595 x 842 points becomes about 1240 x 1754 pixels (595
                // * 150 / 72).
                Bitmap bitmap = renderer.renderImageWithDPI(i, 150);
                File image = new File(AppFileConfig.getDownloadFile(), name + "_" + (i + 1) + ".jpg");
                try (FileOutputStream out = new FileOutputStream(image)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                images.add(image.getAbsolutePath());
            }
        } catch (Exception | Error e) {
            // Catching Error as well means an OutOfMemoryError on a large page ends the loop and
            // still returns the images written so far.
            e.printStackTrace();
        }
        return images;
    }

    @Override
    protected void onPostExecute(ArrayList<String> images) {
        // doInBackground always returns a list, so images is never null here.
        mListener.updateView(images.size(), images);
    }
}
