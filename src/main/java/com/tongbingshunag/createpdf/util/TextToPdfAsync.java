/*
 * Runs TextToPDFUtils.createPdfFromTextFile on a background thread. onPDFCreationStarted is called
 * first, then onPDFCreated with true when the PDF was written or false when any exception was
 * thrown.
 */
package com.tongbingshunag.createpdf.util;

import android.os.AsyncTask;

import com.tongbingshunag.createpdf.interfaces.OnTextToPdfInterface;
import com.tongbingshunag.createpdf.model.TextToPDFOptions;

public class TextToPdfAsync extends AsyncTask<Void, Void, Boolean> {
    private final TextToPDFUtils mUtils;
    private final TextToPDFOptions mOptions;
    private final String mFileExtension;
    private final OnTextToPdfInterface mListener;

    public TextToPdfAsync(TextToPDFUtils utils, TextToPDFOptions options, String fileExtension, OnTextToPdfInterface listener) {
        mUtils = utils;
        mOptions = options;
        mFileExtension = fileExtension;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        mListener.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The exception is caught here so that the listener always hears back, with false, instead
        // of the task failing.
        try {
            mUtils.createPdfFromTextFile(mOptions, mFileExtension);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        mListener.onPDFCreated(success);
    }
}
