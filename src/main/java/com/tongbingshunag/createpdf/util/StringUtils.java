package com.tongbingshunag.createpdf.util;

public class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    /** True for null, empty or blank text. */
    public boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
