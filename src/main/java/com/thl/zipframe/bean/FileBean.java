/*
 * Describes one file for the lists and the zip and unzip records and is stored in a table through
 * LitePal. The name comes from the path and the size text from the byte count, so only path, type,
 * size, time and extension are stored.
 */
package com.thl.zipframe.bean;

import com.thl.utils.FileUtil;

import org.litepal.crud.LitePalSupport;

import java.io.File;
import java.io.Serializable;

/**
 * A file shown in the lists and kept in the zip/unzip records. fileType: 0 image, 1 document,
 * 2 video, 3 audio, 4 archive, 7 folder or unzip record. mimeType holds the extension.
 */
public class FileBean extends LitePalSupport implements Serializable {

    /**
     * No setter exists here; the value is whatever LitePal assigns.
     */
    private long id;
    private String filePath;
    private int fileType;
    private long fileSize;
    private long fileTime;
    private String mimeType;

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        // The last part of the path, or "" when no path is set.
        return filePath == null ? "" : new File(filePath).getName();
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSizeStr() {
        // Formatted by FileUtil.getFileSize, for example 1536 gives "1.5KB".
        return FileUtil.getFileSize(fileSize);
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
