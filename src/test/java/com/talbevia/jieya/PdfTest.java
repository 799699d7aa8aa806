/*
 * Runs the PDF conversion screens end to end under Robolectric with native graphics. Each test
 * writes real input files to emulated external storage: PNG images, a text file, an XLSX workbook
 * or iText-built PDFs. It starts a screen with those paths in its intent and confirms the
 * file-name dialog. It then waits for the background work by polling LitePal's PdfRecordBean table
 * while idling the main looper, and reads the output back with iText, BitmapFactory or the saved
 * record rows. Further tests cover the file picker's purchase gate, the records list with its
 * delete menu, and the person tab's reload on a RefreshEvent.
 */
package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.google.gson.Gson;
import com.talbevia.jieya.dialog.ConvertSuccessDialog;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.talbevia.jieya.ui.fragment.PersonFragment;
import com.talbevia.jieya.ui.pdf.PdfRecordActivity;
import com.talbevia.jieya.ui.pdf.FilesSelectActivity;
import com.talbevia.jieya.ui.pdf.ExcelToPdfActivity;
import com.talbevia.jieya.ui.pdf.ImgToPdfActivity;
import com.talbevia.jieya.ui.pdf.PdfToImgActivity;
import com.talbevia.jieya.ui.pdf.TxtToPdfActivity;
import com.thl.utils.FileUtil;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.bean.PdfRecordBean;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.AppFileConfig;
import com.tino.daily_active.utils.DASPUtils;

import host.MediaStoreStandIn;

import org.greenrobot.eventbus.EventBus;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The PDF tools, started behind the purchase check: the screen that follows it, with the chosen files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfTest {

    /**
     * Every input file is written directly under the external storage root, the same place the
     * picker test lists files from.
     */
    private static File storage(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /**
     * Robolectric's native runtime fills its JNI constants on first use and keeps the caller's
     * JNIEnv in a global meanwhile: two threads that come first at once abort the JVM. A buffer
     * copy fills them on the test's thread before the app's threads (image loaders, PDF rendering).
     */
    static void fillNativeConstants() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    @Before
    public void setUp() {
        // Runs before every test, so the first native bitmap call always happens on the test's own
        // thread.
        fillNativeConstants();
    }

    /** Runs the main looper until work on another thread is done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A timeout fails the test through the assertion, so callers can read results right after
        // this returns.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping before each idle gives background threads time to post their results, which
            // the idle then runs.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static MaterialDialog nameDialog() {
        // Idling first lets a dialog shown by a posted action appear before the latest one is
        // read. The cast holds for the screens' name, password and overwrite prompts.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Class<? extends Activity> screen, Intent intent) {
        // Sets the component on the caller's intent and runs create, start and resume. The
        // screen's first dialog has therefore already been requested when this returns.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Builds an A6 PDF with one page per string, because every paragraph is followed by newPage. A
     * non-null password encrypts the file with 128-bit standard encryption.
     */
    private static File pdf(String name, String password, String... pages) throws Exception {
        File file = storage(name);
        Document document = new Document(PageSize.A6);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (password != null) {
            // The same bytes serve as user and owner password, so that one string opens the file.
            writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
        }
        document.open();
        for (String page : pages) {
            document.add(new Paragraph(page));
            document.newPage();
        }
        document.close();
        return file;
    }

    @Test
    public void allChosenImagesBecomeOnePdfWithOnePageEachInGrayscale() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            // The widths come out as 40, 60 and 80 pixels, all 30 high, so each image has a
            // different size.
            Bitmap bitmap = Bitmap.createBitmap(40 + 20 * i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            File file = storage("photo" + i + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(file.getPath());
        }
        Activity screen = start(ImgToPdfActivity.class, new Intent().putExtra("key_common", images));

        MaterialDialog dialog = nameDialog();
        // The offered name is the base name of the last image in the list, not the first.
        assertEquals("photo2", dialog.getInputEditText().getText().toString());
        ok(dialog);
        // The conversion runs off the main thread. One record row marks that the combined PDF has
        // been written.
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 1);

        File out = new File(AppFileConfig.getDownloadFile(), "photo2.pdf");
        PdfReader reader = new PdfReader(out.getPath());
        // Three pages in one file, one page for each chosen image.
        assertEquals(3, reader.getNumberOfPages());
        reader.close();
        PdfRecordBean record = LitePal.findFirst(PdfRecordBean.class);
        assertEquals(out.getAbsolutePath(), record.getFilePath());
        // The saved size must equal the length of the output file on disk.
        assertEquals(out.length(), record.getFileSize());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConvertSuccessDialog);
        // each page's image went through the grayscale copy first
        File[] gray = storage("PDFfilter").listFiles();
        assertEquals(3, gray.length);
        Bitmap first;
        try (FileInputStream in = new FileInputStream(gray[0])) {
            first = BitmapFactory.decodeStream(in);
        }
        int pixel = first.getPixel(5, 5);
        // Every source image was a single pure colour, so whichever copy listFiles returns first
        // must have red, green and blue within 8 levels of each other at the sampled pixel.
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8 && Math.abs(Color.red(pixel) - Color.green(pixel)) < 8);

        // Confirming the success dialog finishes the conversion screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedImagesGoToImagesToPdfOnlyPastThePurchaseCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider class under the "media" authority, so the picker's media query is
        // answered from the files written below.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        DASPUtils.put(app, "is_agreement", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage");
        for (String name : new String[]{"a.png", "b.jpg", "c.txt"}) {
            java.nio.file.Files.write(storage(name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        // Only image MIME types are allowed, so of a.png, b.jpg and c.txt the list must show two
        // rows.
        ArrayList<String> types = new ArrayList<>(Arrays.asList("image/bmp", "image/gif", "image/jpeg", "image/png"));
        // key_bundle picks the tool that the picker opens next. The value 0 leads to
        // ImgToPdfActivity, as asserted further down.
        Activity picker = Robolectric.buildActivity(FilesSelectActivity.class, new Intent(app, FilesSelectActivity.class)
                .putExtra("key_bundle", 0).putExtra("key_common", types)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // A RecyclerView creates no row views until it is measured and laid out. The 4000-pixel
        // height leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();

        // With no VIP user, confirming shows the pay dialog and starts no screen.
        picker.findViewById(R.id.bt_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayConfigDialog);
        assertNull(shadowOf(picker).getNextStartedActivity());

        // A user with status 2 passes the check, and the same confirm then starts the tool with
        // both chosen absolute paths.
        FrameApplication.mContext.mUser = new Gson().fromJson("{\"status\":2}", UserVipModel.class);
        picker.findViewById(R.id.bt_confirm).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImgToPdfActivity.class.getName(), next.getComponent().getClassName());
        List<String> chosen = next.getStringArrayListExtra("key_common");
        assertEquals(2, chosen.size());
        assertTrue(chosen.contains(storage("a.png").getAbsolutePath()) && chosen.contains(storage("b.jpg").getAbsolutePath()));
    }

    @Test
    public void textFileBecomesPdfWhoseTextReadsBackAndASecondRunAsksToOverwrite() throws Exception {
        File text = storage("notes.txt");
        java.nio.file.Files.write(text.toPath(), "first line\n第二行 second line\n".getBytes(StandardCharsets.UTF_8));
        // The text file arrives as a file URI in the intent data. Images and spreadsheets instead
        // travel as paths under key_common.
        start(TxtToPdfActivity.class, new Intent().setData(FileUtil.getFileUri(text.getPath())));
        MaterialDialog dialog = nameDialog();
        // The offered name is the input's base name followed by _pdf.
        assertEquals("notes_pdf", dialog.getInputEditText().getText().toString());
        ok(dialog);
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 1);

        File out = new File(AppFileConfig.getDownloadFile(), "notes_pdf.pdf");
        PdfReader reader = new PdfReader(out.getPath());
        String read = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        // Both the ASCII line and the mixed CJK line must read back from page 1. The extracted
        // text doubles as the failure message.
        assertTrue(read, read.contains("first line") && read.contains("第二行 second line"));
        assertEquals(out.getAbsolutePath(), LitePal.findFirst(PdfRecordBean.class).getFilePath());

        // the same name again: the overwrite question; no goes back to the name dialog, yes converts
        start(TxtToPdfActivity.class, new Intent().setData(FileUtil.getFileUri(text.getPath())));
        // Confirming the same default name again collides with the existing output file.
        ok(nameDialog());
        MaterialDialog overwrite = nameDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pdf_overwrite_message),
                ((android.widget.TextView) overwrite.findViewById(android.R.id.message)).getText().toString());
        // Answering no brings back the name dialog with the name unchanged.
        overwrite.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MaterialDialog again = nameDialog();
        assertEquals("notes_pdf", again.getInputEditText().getText().toString());
        ok(again);
        // Answering yes to the overwrite question converts anyway, and the second run adds a
        // second record.
        ok(nameDialog());
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 2);
    }

    @Test
    public void spreadsheetBecomesPdfWithItsCells() throws Exception {
        File sheetFile = storage("stock.xlsx");
        // The workbook is written inside the block, before try-with-resources closes the stream.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(sheetFile)) {
            XSSFSheet sheet = workbook.createSheet("stock");
            sheet.createRow(0).createCell(0).setCellValue("fruit");
            sheet.getRow(0).createCell(1).setCellValue("count");
            sheet.createRow(1).createCell(0).setCellValue("苹果");
            // A numeric cell. The check below only needs the text 12 to appear on the page.
            sheet.getRow(1).createCell(1).setCellValue(12);
            workbook.write(out);
        }
        start(ExcelToPdfActivity.class, new Intent().putExtra("key_common", sheetFile.getPath()));
        MaterialDialog dialog = nameDialog();
        assertEquals("stock_pdf", dialog.getInputEditText().getText().toString());
        ok(dialog);
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 1);

        File out = new File(AppFileConfig.getDownloadFile(), "stock_pdf.pdf");
        PdfReader reader = new PdfReader(out.getPath());
        String read = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        for (String cell : new String[]{"fruit", "count", "苹果", "12"}) {
            assertTrue(read, read.contains(cell));
        }
    }

    /**
     * Shared failure path: after the name is confirmed, the screen must show the failure toast,
     * finish, and never show the success dialog. Resetting the toasts first stops an earlier
     * call's toast from ending the wait.
     */
    private static void convertFails(Class<? extends Activity> screen, Intent intent) throws Exception {
        ShadowToast.reset();
        Activity activity = start(screen, intent);
        ok(nameDialog());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("转换失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConvertSuccessDialog);
    }

    @Test
    public void damagedFilesSayConvertFailedAndLeaveNoRecord() throws Exception {
        // All three files hold the same few ASCII bytes, which are not a valid PNG, DOCX or XLSX.
        File image = storage("broken.png");
        File document = storage("broken.docx");
        File sheet = storage("damaged.xlsx");
        for (File file : new File[]{image, document, sheet}) {
            java.nio.file.Files.write(file.toPath(), "damaged".getBytes(StandardCharsets.UTF_8));
        }
        convertFails(ImgToPdfActivity.class, new Intent().putExtra("key_common", new ArrayList<>(List.of(image.getPath()))));
        // The .docx goes through the text screen as a file URI, and its contents make that
        // conversion fail too.
        convertFails(TxtToPdfActivity.class, new Intent().setData(FileUtil.getFileUri(document.getPath())));
        convertFails(ExcelToPdfActivity.class, new Intent().putExtra("key_common", sheet.getPath()));
        // None of the failed conversions may leave a record row behind.
        assertEquals(0, LitePal.count(PdfRecordBean.class));
    }

    @Test
    public void twoPagePdfBecomesTwoImages() throws Exception {
        File file = pdf("report.pdf", null, "one", "two");
        start(PdfToImgActivity.class, new Intent().setData(FileUtil.getFileUri(file.getPath())));
        // No name is confirmed here: the screen converts as soon as it starts and saves one record
        // per page.
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 2);

        for (PdfRecordBean record : LitePal.findAll(PdfRecordBean.class)) {
            // Image outputs are saved with type 0, while the records tests save PDFs with type 1.
            assertEquals(0, record.getFileType());
            Bitmap image;
            try (FileInputStream in = new FileInputStream(record.getFilePath())) {
                image = BitmapFactory.decodeStream(in);
            }
            // A6 is taller than it is wide, so each rendered page must come out portrait and more
            // than 100 pixels wide.
            assertTrue(image.getWidth() > 100 && image.getHeight() > image.getWidth());
        }
    }

    @Test
    public void protectedPdfOpensWithItsPasswordAndAWrongOneFails() throws Exception {
        File file = pdf("secret.pdf", "s3cret", "one", "two");

        Activity screen = start(PdfToImgActivity.class, new Intent().setData(FileUtil.getFileUri(file.getPath())));
        // For an encrypted file the screen asks for the password first. Cancelling that dialog
        // finishes the screen.
        nameDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        start(PdfToImgActivity.class, new Intent().setData(FileUtil.getFileUri(file.getPath())));
        MaterialDialog ask = nameDialog();
        // A wrong password must end in the failure toast with no record saved.
        ask.getInputEditText().setText("wrong");
        ok(ask);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("转换失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(PdfRecordBean.class));

        start(PdfToImgActivity.class, new Intent().setData(FileUtil.getFileUri(file.getPath())));
        ask = nameDialog();
        // With the correct password both pages are saved, giving two records.
        ask.getInputEditText().setText("s3cret");
        ok(ask);
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 2);
    }

    /**
     * Saves a record row directly, as a conversion would, with path, type, current time, size and
     * suffix. For a missing file, length() gives 0.
     */
    private static PdfRecordBean record(File file, int type) {
        PdfRecordBean bean = new PdfRecordBean();
        bean.setFilePath(file.getAbsolutePath());
        bean.setFileType(type);
        bean.setFileTime(System.currentTimeMillis());
        bean.setFileSize(file.length());
        bean.setMimeType(FileUtil.getFileSuffix(file.getPath()));
        bean.save();
        return bean;
    }

    /**
     * Lays the list out the same way as the picker test, because a list that is never laid out
     * reports no children.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void recordsShowOnlyExistingFilesAndDeleteThroughTheMenu() throws Exception {
        File kept = pdf("kept.pdf", null, "one");
        record(kept, 1);
        // A record whose file was never written.
        record(storage("gone.pdf"), 1);
        Activity records = Robolectric.buildActivity(PdfRecordActivity.class).setup().get();
        RecyclerView list = laidOut(records.findViewById(R.id.recycler_view));
        // Only the existing file is listed, and loading the list also drops the row for the
        // missing file, bringing the count down to 1.
        assertEquals(1, list.getChildCount());
        assertEquals(1, LitePal.count(PdfRecordBean.class));

        // Tapping a row opens a system chooser for the file.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());

        // Through the options menu, delete and confirm, both the row and the file on disk must go.
        list.getChildAt(0).findViewById(R.id.iv_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> LitePal.count(PdfRecordBean.class) == 0);
        // This idle runs the list update, so the empty-content view is visible when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.exists());
        assertEquals(View.VISIBLE, records.findViewById(R.id.ll_no_content).getVisibility());
    }

    @Test
    public void meTabListsRecordsRefreshesAfterAConversionAndOpensTheTools() throws Exception {
        record(pdf("first.pdf", null, "one"), 1);
        // A plain AppCompatActivity hosts the fragment in its content view. commitNow attaches it
        // before the next line runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, laidOut(host.findViewById(R.id.recycler_view)).getChildCount());
        // with no banner adverts the banner shows the app's own picture
        ViewGroup page = (ViewGroup) ((ViewGroup) host.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(page.getChildAt(0) instanceof ImageView);

        // a conversion screen saves its record and posts the refresh
        record(pdf("second.pdf", null, "two"), 1);
        // Posts the same event a conversion screen sends after saving, and the tab must reload to
        // show both rows.
        RefreshEvent event = new RefreshEvent();
        event.setRefreshPdfRecord(true);
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, laidOut(host.findViewById(R.id.recycler_view)).getChildCount());

        // The PDF-to-image entry opens the picker with key_bundle 6 and only PDF files allowed.
        host.findViewById(R.id.ll_pdf_img).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(FilesSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(6, picker.getIntExtra("key_bundle", -1));
        assertEquals(Arrays.asList("application/pdf"), picker.getStringArrayListExtra("key_common"));
    }
}
