package com.thl.zipframe.bean;

/**
 * A file a PDF tool made (fileType 1 pdf, 0 image), kept in its own table.
 */
public class PdfRecordBean extends FileBean {
}
