/*
 * An AsyncTask that writes an image list to a PDF with iText. onPreExecute fixes the output path
 * and reports the start on the main thread. doInBackground writes every image centred on its own
 * page within the margins, and onPostExecute reports the result together with that path. Any
 * exception while writing ends the task with false.
 */
package com.tongbingshunag.createpdf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.tongbingshunag.createpdf.interfaces.OnPDFCreatedInterface;
import com.tongbingshunag.createpdf.model.ImageToPDFOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** Writes the option's images, in list order, one to a page, to parentDir/outFileName.pdf. */
public class CreatePdf extends AsyncTask<Void, Void, Boolean> {
    private final ImageToPDFOptions mOptions;
    private final String mParentDir;
    private final OnPDFCreatedInterface mListener;
    /**
     * Set on the main thread in onPreExecute, before doInBackground reads it. onPostExecute passes
     * it on even when writing failed.
     */
    private String mPath;

    public CreatePdf(ImageToPDFOptions options, String parentDir, OnPDFCreatedInterface listener) {
        mOptions = options;
        mParentDir = parentDir;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        mPath = new File(mParentDir, mOptions.getOutFileName() + ".pdf").getAbsolutePath();
        mListener.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Its result is ignored. A folder that cannot be made surfaces later as a
            // FileNotFoundException from FileOutputStream.
            new File(mParentDir).mkdirs();
            Rectangle page = PDFUtils.page(mOptions.getPageSize(), mOptions.getPageColor());
            int left = mOptions.getMarginLeft(), right = mOptions.getMarginRight();
            int top = mOptions.getMarginTop(), bottom = mOptions.getMarginBottom();
            Document document = new Document(page, left, right, top, bottom);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(mPath));
            // Encryption is set on the writer before document.open, because iText cannot add it
            // once the document is open.
            if (mOptions.isPasswordProtected()) PDFUtils.protect(writer, mOptions.getMasterPwd());
            if (mOptions.getPageNumStyle() != null) {
                writer.setPageEvent(new PdfPageEventHelper() {
                    @Override
                    public void onEndPage(PdfWriter w, Document d) {
                        // Each page's number is drawn centred 10 points above the bottom margin.
                        // For an A4 page (595 wide) with a bottom margin of 20, it sits at x
                        // 297.5, y 30.
                        ColumnText.showTextAligned(w.getDirectContent(), Element.ALIGN_CENTER,
                                new Phrase(String.valueOf(w.getPageNumber())), page.getWidth() / 2, bottom + 10, 0);
                    }
                });
            }
            document.open();
            // Example: "" or null gives 100, which uses the original file, while "70" recompresses
            // the image as a JPEG at quality 70.
            int quality = mOptions.getQualityString() == null || mOptions.getQualityString().isEmpty()
                    ? 100 : Integer.parseInt(mOptions.getQualityString());
            // The content box inside the margins. For A4 (595 by 842) with 20 on every side, it is
            // 555 by 802.
            float width = page.getWidth() - left - right, height = page.getHeight() - top - bottom;
            for (String path : mOptions.getImagesUri()) {
                Image image;
                if (quality < 100) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (FileInputStream in = new FileInputStream(path)) {
                        // decodeStream returns null for a file it cannot decode, so compress
                        // throws and the whole PDF is reported as failed.
                        BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                    }
                    image = Image.getInstance(bytes.toByteArray());
                } else {
                    image = Image.getInstance(path);
                }
                if ("maintain_aspect_ratio".equals(mOptions.getImageScaleType())) {
                    image.scaleToFit(width, height);
                } else {
                    image.scaleAbsolute(width, height);
                }
                // Centres the scaled image in the content box. With left 20, width 555 and a
                // scaled width of 455, x = 20 + 50 = 70.
                image.setAbsolutePosition(left + (width - image.getScaledWidth()) / 2,
                        bottom + (height - image.getScaledHeight()) / 2);
                if (mOptions.getBorderWidth() > 0) {
                    image.setBorder(Rectangle.BOX);
                    image.setBorderWidth(mOptions.getBorderWidth());
                }
                document.add(image);
                // iText ignores newPage on a page with no content, so the last image does not
                // leave a blank page behind it.
                document.newPage();
            }
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        mListener.onPDFCreated(success, mPath);
    }
}
