/*
 * An AsyncTask that loads a PDF with PdfBox and saves each image XObject found in a page's
 * resources as a PNG in the download folder. Files are named after the PDF and numbered in the
 * order found across all pages. The listener gets the list of written paths, and the list keeps
 * whatever was saved before any failure.
 */
package com.tongbingshunag.createpdf.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.thl.zipframe.config.AppFileConfig;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tongbingshunag.createpdf.interfaces.ExtractImagesListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Saves the images embedded in the PDF's pages as PNGs, name_img_1.png, ..., in the download folder. */
public class ExtractImages extends AsyncTask<Void, Void, ArrayList<String>> {
    private final String mPath;
    private final ExtractImagesListener mListener;

    public ExtractImages(String path, ExtractImagesListener listener) {
        mPath = path;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        mListener.extractionStarted();
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
        ArrayList<String> images = new ArrayList<>();
        try (PDDocument document = PDDocument.load(new File(mPath))) {
            // Removes only the last extension, so "scan.v2.pdf" becomes "scan.v2".
            String name = new File(mPath).getName().replaceFirst("\\.[^.]*$", "");
            for (PDPage page : document.getPages()) {
                PDResources resources = page.getResources();
                for (COSName xName : resources.getXObjectNames()) {
                    PDXObject object = resources.getXObject(xName);
                    // Form XObjects and other non-image objects are skipped, so images nested
                    // inside forms are not reached.
                    if (!(object instanceof PDImageXObject)) continue;
                    // The number comes from the list size, so it continues across pages. On page 2
                    // after 3 images, the next file is name_img_4.png. A file that already has the
                    // name is overwritten.
                    File image = new File(AppFileConfig.getDownloadFile(), name + "_img_" + (images.size() + 1) + ".png");
                    try (FileOutputStream out = new FileOutputStream(image)) {
                        ((PDImageXObject) object).getImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    images.add(image.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // A failure ends the extraction but keeps the images already written and listed.
            e.printStackTrace();
        }
        return images;
    }

    @Override
    protected void onPostExecute(ArrayList<String> images) {
        // The code is the number of images saved, so it is 0 both when nothing was found and when
        // loading failed.
        mListener.updateView(images.size(), images);
    }
}
