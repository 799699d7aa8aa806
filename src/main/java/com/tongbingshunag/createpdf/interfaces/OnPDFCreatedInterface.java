package com.tongbingshunag.createpdf.interfaces;

/** Progress of a PDF being written; both calls come on the main thread. */
public interface OnPDFCreatedInterface {
    void onPDFCreationStarted();

    /** path: the absolute path of the PDF written (also given when writing failed). */
    void onPDFCreated(boolean success, String path);
}
