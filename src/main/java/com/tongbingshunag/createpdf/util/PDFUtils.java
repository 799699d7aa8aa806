package com.tongbingshunag.createpdf.util;

import android.content.Context;
import android.graphics.Color;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfWriter;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;

public class PDFUtils {

    public PDFUtils(Context context) {
        PDFBoxResourceLoader.init(context);
    }

    /** True when the PDF can't be opened without a user password; false for an unreadable or missing file. */
    public boolean isPDFEncrypted(String path) {
        if (path == null) return false;
        try (PDDocument ignored = PDDocument.load(new File(path))) {
            return false;
        } catch (InvalidPasswordException e) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static BaseColor color(int color) {
        return new BaseColor(Color.red(color), Color.green(color), Color.blue(color));
    }

    /** A page of the named size ("A4", "LETTER", ...) filled with the colour. */
    static Rectangle page(String size, int color) {
        Rectangle page = new Rectangle(PageSize.getRectangle(size));
        page.setBackgroundColor(color(color));
        return page;
    }

    /** The text in the font, with Chinese characters the font lacks in STSong-Light. */
    static Phrase phrase(String text, Font font) throws Exception {
        FontSelector selector = new FontSelector();
        selector.addFont(font);
        selector.addFont(new Font(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED),
                font.getSize(), font.getStyle(), font.getColor()));
        return selector.process(text);
    }

    /** Opening the PDF will ask for the password. */
    static void protect(PdfWriter writer, String password) throws DocumentException {
        byte[] pwd = password.getBytes();
        writer.setEncryption(pwd, pwd, PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.STANDARD_ENCRYPTION_128);
    }
}
