package com.thl.zipframe.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.thl.utils.FileUtil;
import com.thl.zipframe.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File kinds (by MIME subtype for MediaStore queries, by extension for files on disk) and a
 * background scan of a folder tree for one kind.
 */
public class FileScanner {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_DOC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_ZIP = 4;
    public static final int TYPE_FOLDER = 7;

    /** MIME subtypes of image/, video/, audio/ and application/ (archives). */
    public static List<String> imgType = Arrays.asList("jpeg", "png", "gif", "bmp", "webp");
    public static List<String> videoType = Arrays.asList("mp4", "3gpp", "x-msvideo", "x-matroska", "quicktime", "x-flv", "x-ms-wmv");
    public static List<String> voiceType = Arrays.asList("mpeg", "x-wav", "wav", "aac", "amr", "ogg", "flac", "mp4", "x-ms-wma");
    public static List<String> zipType = Arrays.asList("zip", "x-zip-compressed", "rar", "x-rar-compressed", "vnd.rar", "x-7z-compressed");

    private static final List<List<String>> EXTENSIONS = Arrays.asList(
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"),
            Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps"),
            Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv", "rmvb"),
            Arrays.asList("mp3", "wav", "aac", "amr", "ogg", "flac", "m4a", "wma"),
            Arrays.asList("zip", "rar", "7z"));

    public interface OnFileScannerListener {
        /** The scan is over; all the paths found. */
        void onSuccess(List<String> filePathList);

        /** One more file found. */
        void onItemSuccess(String filePath);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFileScannerListener listener;

    public FileScanner(Context context) {
    }

    public void setListener(OnFileScannerListener listener) {
        this.listener = listener;
    }

    /** Walks root on a background thread; reports (on the main thread) each file of type. */
    public void scanner(File root, int type) {
        new Thread(() -> {
            List<String> found = new ArrayList<>();
            walk(root, type, found);
            handler.post(() -> {
                if (listener != null) {
                    listener.onSuccess(found);
                }
            });
        }).start();
    }

    private void walk(File dir, int type, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, type, found);
            } else if (file.length() > 0 && getFileType(file) == type) {
                String path = file.getAbsolutePath();
                found.add(path);
                handler.post(() -> {
                    if (listener != null) {
                        listener.onItemSuccess(path);
                    }
                });
            }
        }
    }

    /** 7 for a folder, the kind of the extension, or 1 (document, unknown icon) for any other. */
    private static int getFileType(File file) {
        if (file.isDirectory()) {
            return TYPE_FOLDER;
        }
        String suffix = FileUtil.getFileSuffix(file.getName());
        for (int i = 0; i < EXTENSIONS.size(); i++) {
            if (EXTENSIONS.get(i).contains(suffix)) {
                return i;
            }
        }
        return TYPE_DOC;
    }

    /** A FileBean of the file or folder at path: name, size, time, kind, extension. */
    public static FileBean newFileBean(String path) {
        File file = new File(path);
        FileBean bean = new FileBean();
        bean.setFilePath(path);
        bean.setFileSize(file.isFile() ? file.length() : 0);
        bean.setFileTime(file.lastModified());
        bean.setFileType(getFileType(file));
        bean.setMimeType(FileUtil.getFileSuffix(path));
        return bean;
    }
}
