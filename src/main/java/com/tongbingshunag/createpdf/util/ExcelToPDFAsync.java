/*
 * An AsyncTask that turns a spreadsheet into a PDF: each sheet that has cells becomes one
 * full-width iText table on its own page. Cell text is rendered through POI's DataFormatter, with
 * formulas evaluated, so the PDF shows displayed values. The listener hears of the start and then
 * gets the result with the output path, and any exception gives false.
 */
package com.tongbingshunag.createpdf.util;

import android.os.AsyncTask;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.tongbingshunag.createpdf.interfaces.OnPDFCreatedInterface;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.FileOutputStream;

/** Writes every sheet of an .xls/.xlsx file as a table, one sheet to a page, to outPath. */
public class ExcelToPDFAsync extends AsyncTask<Void, Void, Boolean> {
    private final String mInPath, mOutPath, mPassword;
    private final OnPDFCreatedInterface mListener;
    private final boolean mPasswordProtected;

    public ExcelToPDFAsync(String inPath, String outPath, OnPDFCreatedInterface listener, boolean passwordProtected, String password) {
        mInPath = inPath;
        mOutPath = outPath;
        mListener = listener;
        mPasswordProtected = passwordProtected;
        mPassword = password;
    }

    @Override
    protected void onPreExecute() {
        mListener.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Opens the file read-only with a null password, and try-with-resources closes the
        // workbook on every exit.
        try (Workbook workbook = WorkbookFactory.create(new File(mInPath), null, true)) {
            Document document = new Document(PageSize.A4);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(mOutPath));
            if (mPasswordProtected) PDFUtils.protect(writer, mPassword);
            document.open();
            DataFormatter formatter = new DataFormatter();
            Font font = new Font(Font.FontFamily.HELVETICA, 10);
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (Sheet sheet : workbook) {
                int columns = 0;
                // getLastCellNum is one past the last cell's index, or -1 for a row with no cells.
                // Rows ending at column C and column E give 5 columns.
                for (Row row : sheet) columns = Math.max(columns, row.getLastCellNum());
                // A sheet with no cells is skipped and gets no page.
                if (columns <= 0) continue;
                PdfPTable table = new PdfPTable(columns);
                table.setWidthPercentage(100);
                for (Row row : sheet) {
                    // Every row is padded to the full column count, since a null cell formats as
                    // "". This keeps the table from shifting cells into the wrong rows.
                    for (int c = 0; c < columns; c++) {
                        // The evaluator makes formula cells show their computed result rather than
                        // the formula text.
                        table.addCell(PDFUtils.phrase(formatter.formatCellValue(row.getCell(c), evaluator), font));
                    }
                }
                document.add(table);
                document.newPage();
            }
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The output path is passed on whether or not writing succeeded.
        mListener.onPDFCreated(success, mOutPath);
    }
}
