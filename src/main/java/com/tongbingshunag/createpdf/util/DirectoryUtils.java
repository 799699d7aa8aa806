package com.tongbingshunag.createpdf.util;

import android.content.Context;

import com.thl.zipframe.config.AppFileConfig;

import java.io.File;

public class DirectoryUtils {

    public DirectoryUtils(Context context) {
    }

    /** The folder the PDFs are written to: the app's download folder, as for the other conversions. */
    public File getOrCreatePdfDirectory() {
        File dir = AppFileConfig.getDownloadFile();
        dir.mkdirs();
        return dir;
    }
}
