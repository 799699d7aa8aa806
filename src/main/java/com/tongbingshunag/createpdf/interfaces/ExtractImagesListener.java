package com.tongbingshunag.createpdf.interfaces;

import java.util.ArrayList;

/** Progress of images taken out of a PDF; the calls come on the main thread. */
public interface ExtractImagesListener {
    void resetView();

    void extractionStarted();

    /** imagesList holds the absolute paths of the images written; it is empty, never null, on failure. */
    void updateView(int code, ArrayList<String> imagesList);
}
