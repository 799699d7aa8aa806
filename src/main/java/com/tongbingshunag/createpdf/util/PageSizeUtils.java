package com.tongbingshunag.createpdf.util;

import android.content.Context;

import com.thl.zipframe.config.PreferenceConfig;

/** Holds the page size name (e.g. "A4") the PDF screens use. */
public class PageSizeUtils {
    public static String mPageSize;

    public PageSizeUtils(Context context) {
        mPageSize = PreferenceConfig.getKeyValue("DefaultPageSize", String.class, "A4");
    }
}
