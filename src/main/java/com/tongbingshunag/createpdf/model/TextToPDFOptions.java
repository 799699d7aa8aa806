/*
 * Holds the settings for one text-to-PDF job. Every field is final and set once in the
 * constructor, so an instance cannot change after it is built.
 */
package com.tongbingshunag.createpdf.model;

import android.net.Uri;

import com.itextpdf.text.Font;

/** How TextToPDFUtils writes a text file as PDF. */
public class TextToPDFOptions {
    private final String outFileName;
    private final String pageSize;
    private final boolean passwordProtected;
    /**
     * Used only when passwordProtected is true.
     */
    private final String password;
    private final Uri inFileUri;
    private final int fontSize;
    /**
     * An iText font family, so the font comes from iText's standard set.
     */
    private final Font.FontFamily fontFamily;
    private final int fontColor;
    private final int pageColor;

    /**
     * The parameters run in the field order. The two colour ints and fontSize sit next to each
     * other, so a call that swaps them still compiles.
     */
    public TextToPDFOptions(String outFileName, String pageSize, boolean passwordProtected, String password,
                            Uri inFileUri, int fontSize, Font.FontFamily fontFamily, int fontColor, int pageColor) {
        this.outFileName = outFileName;
        this.pageSize = pageSize;
        this.passwordProtected = passwordProtected;
        this.password = password;
        this.inFileUri = inFileUri;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.fontColor = fontColor;
        this.pageColor = pageColor;
    }

    public String getOutFileName() { return outFileName; }
    public String getPageSize() { return pageSize; }
    public boolean isPasswordProtected() { return passwordProtected; }
    public String getPassword() { return password; }
    public Uri getInFileUri() { return inFileUri; }
    public int getFontSize() { return fontSize; }
    public Font.FontFamily getFontFamily() { return fontFamily; }
    public int getFontColor() { return fontColor; }
    public int getPageColor() { return pageColor; }
}
