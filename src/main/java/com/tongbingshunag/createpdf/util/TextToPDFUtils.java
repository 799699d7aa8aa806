/*
 * Converts a .docx or plain-text file, read through the content resolver from the options' input
 * uri, into a PDF in the app's PDF folder. Each source paragraph or line becomes one PDF
 * paragraph. Page size, background colour, font and an optional password come from
 * TextToPDFOptions. PDFUtils builds each paragraph so that Chinese text the chosen font lacks
 * still renders. TextToPdfAsync calls this off the main thread.
 */
package com.tongbingshunag.createpdf.util;

import android.content.Context;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.talbevia.jieya.R;
import com.tongbingshunag.createpdf.model.TextToPDFOptions;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class TextToPDFUtils {
    private final Context mContext;

    public TextToPDFUtils(Context context) {
        mContext = context;
    }

    /** Writes the text of the option's file, line by line, to the PDF folder as outFileName.pdf. */
    public void createPdfFromTextFile(TextToPDFOptions options, String fileExtension) throws Exception {
        File out = new File(new DirectoryUtils(mContext).getOrCreatePdfDirectory(),
                options.getOutFileName() + mContext.getString(R.string.pdf_ext));
        Document document = new Document(PDFUtils.page(options.getPageSize(), options.getPageColor()));
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(out));
        // iText accepts encryption only before document.open(), so this must stay above the open
        // call.
        if (options.isPasswordProtected()) PDFUtils.protect(writer, options.getPassword());
        document.open();
        Font font = new Font(options.getFontFamily(), options.getFontSize(), Font.NORMAL, PDFUtils.color(options.getFontColor()));
        try (InputStream in = mContext.getContentResolver().openInputStream(options.getInFileUri())) {
            // Only the exact string ".docx", dot included, is parsed as Word; every other
            // extension, ".doc" too, is read as UTF-8 text.
            if (".docx".equals(fileExtension)) {
                for (XWPFParagraph paragraph : new XWPFDocument(in).getParagraphs()) {
                    document.add(new Paragraph(PDFUtils.phrase(paragraph.getText(), font)));
                }
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                // Every line, empty ones included, becomes its own paragraph, so blank lines
                // survive as empty paragraphs.
                while ((line = reader.readLine()) != null) {
                    document.add(new Paragraph(PDFUtils.phrase(line, font)));
                }
            }
        }
        document.close();
    }
}
