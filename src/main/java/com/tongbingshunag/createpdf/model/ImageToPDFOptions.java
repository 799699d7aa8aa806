/*
 * Holds the settings that CreatePdf reads while it writes images into a PDF. It is a mutable bean:
 * callers fill it through setters and then hand it to CreatePdf.
 */
package com.tongbingshunag.createpdf.model;

import java.util.ArrayList;

/** How CreatePdf turns a list of images into a PDF. */
public class ImageToPDFOptions {
    /**
     * Name without extension: CreatePdf adds ".pdf" and places it in its parent folder.
     */
    private String outFileName;
    private String pageSize;
    private boolean passwordProtected;
    /**
     * Applied through PDFUtils.protect only when passwordProtected is true.
     */
    private String masterPwd;
    private boolean watermarkAdded;
    /**
     * Any value above 0 draws a box of this width around each image. 0 or a negative value draws
     * none.
     */
    private int borderWidth;
    /**
     * Null or empty means 100, which embeds the file as is. A lower number recompresses it as JPEG
     * at that quality. Text that is not a number makes CreatePdf fail and report false.
     */
    private String qualityString;
    /**
     * Local file paths, not content Uris, because CreatePdf opens them with FileInputStream or
     * Image.getInstance(path).
     */
    private ArrayList<String> imagesUri;
    /**
     * setMargins takes them in the order top, bottom, right, left, which is not the left, right,
     * top, bottom order of iText's Document constructor.
     */
    private int marginTop, marginBottom, marginRight, marginLeft;
    /**
     * Only "maintain_aspect_ratio" keeps the proportions. Any other value, including null,
     * stretches the image to fill the whole area inside the margins.
     */
    private String imageScaleType;
    /**
     * Any non-null value turns on centred page numbers in CreatePdf. The text itself is not read
     * there.
     */
    private String pageNumStyle;
    private int pageColor;

    public String getOutFileName() { return outFileName; }
    public void setOutFileName(String outFileName) { this.outFileName = outFileName; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public boolean isPasswordProtected() { return passwordProtected; }
    public void setPasswordProtected(boolean passwordProtected) { this.passwordProtected = passwordProtected; }
    public String getMasterPwd() { return masterPwd; }
    public void setMasterPwd(String masterPwd) { this.masterPwd = masterPwd; }
    public void setWatermarkAdded(boolean watermarkAdded) { this.watermarkAdded = watermarkAdded; }
    public int getBorderWidth() { return borderWidth; }
    public void setBorderWidth(int borderWidth) { this.borderWidth = borderWidth; }
    public String getQualityString() { return qualityString; }
    public void setQualityString(String qualityString) { this.qualityString = qualityString; }
    /** The list is kept, not copied: it is read when the PDF is written. */
    public ArrayList<String> getImagesUri() { return imagesUri; }
    public void setImagesUri(ArrayList<String> imagesUri) { this.imagesUri = imagesUri; }
    public int getMarginTop() { return marginTop; }
    public int getMarginBottom() { return marginBottom; }
    public int getMarginRight() { return marginRight; }
    public int getMarginLeft() { return marginLeft; }
    public void setMargins(int top, int bottom, int right, int left) {
        marginTop = top;
        marginBottom = bottom;
        marginRight = right;
        marginLeft = left;
    }
    public String getImageScaleType() { return imageScaleType; }
    public void setImageScaleType(String imageScaleType) { this.imageScaleType = imageScaleType; }
    public String getPageNumStyle() { return pageNumStyle; }
    public void setPageNumStyle(String pageNumStyle) { this.pageNumStyle = pageNumStyle; }
    public int getPageColor() { return pageColor; }
    public void setPageColor(int pageColor) { this.pageColor = pageColor; }
}
