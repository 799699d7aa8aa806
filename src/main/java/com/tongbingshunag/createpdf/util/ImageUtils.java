package com.tongbingshunag.createpdf.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ImageUtils {
    /** "maintain_aspect_ratio" fits each image to the page keeping its ratio; other values stretch it. */
    public static String mImageScaleType;

    /** A grayscale copy of the bitmap (null stays null). */
    public static Bitmap toGrayscale(Bitmap src) {
        if (src == null) return null;
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(src, 0, 0, paint);
        return gray;
    }
}
