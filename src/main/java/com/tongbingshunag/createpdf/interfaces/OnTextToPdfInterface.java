package com.tongbingshunag.createpdf.interfaces;

/** Progress of a text file being written as PDF; both calls come on the main thread. */
public interface OnTextToPdfInterface {
    void onPDFCreationStarted();

    void onPDFCreated(boolean success);
}
