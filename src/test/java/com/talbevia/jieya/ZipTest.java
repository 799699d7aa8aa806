/*
 * Runs compression and extraction end to end under Robolectric on shadow external storage. Each
 * test writes real files under root, opens a settings activity with FileBean extras, clicks
 * through its dialogs and waits for the background job by polling isFinishing or a toast. Results
 * are checked on disk with zip4j, in LitePal FileBean records through records(type), and in
 * RecyclerView rows read by names and row. records(4) holds the archives made and records(7) the
 * extracted folders. afterAWhile resets ClickUtil's repeat guard before each screen whose first
 * click must count, and setUp clears sticky EventBus events so one test's posts do not reach the
 * next.
 */
package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.ui.FilesManagerActivity;
import com.talbevia.jieya.ui.HomeActivity;
import com.talbevia.jieya.ui.UnZipSettingActivity;
import com.talbevia.jieya.ui.ZipFileActivity;
import com.talbevia.jieya.ui.ZipSettingActivity;
import com.talbevia.jieya.utils.ClickUtil;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.config.AppFileConfig;
import com.thl.zipframe.utils.FileScanner;
import com.tino.daily_active.utils.DASPUtils;
import host.MediaStoreStandIn;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/** Compress and decompress through the settings screens, the archive picker and the record tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZipTest {

    Application app;
    /**
     * External storage root; every relative path passed to write resolves under it.
     */
    File root;

    @Before
    public void setUp() {
        PdfTest.fillNativeConstants();
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Consent is stored as already given, so activities start without the agreement flow.
        DASPUtils.put(app, "is_agreement", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // all-files access granted in the settings, as a user does
        ShadowEnvironment.addExternalDir(root.getAbsolutePath());
        // Sets the all-files-access app-op to allowed for this app's uid and package, alongside
        // the permissions granted above.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // EventBus.getDefault() is one shared instance for the whole JVM, so sticky events left by
        // an earlier test would otherwise be delivered to this one's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    File write(String rel, String text) throws Exception {
        // Creates any missing parent folders, then writes the text as UTF-8, replacing any earlier
        // content, and returns the file.
        File f = new File(root, rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static void settle() {
        // A fixed 20 rounds of idle plus a 25 ms sleep, about 500 ms. It does not wait on any
        // condition, and an interrupt is ignored.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException ignored) { }
        }
    }

    /** A user's second tap comes later than the 1.5 s repeat guard. */
    static void afterAWhile() throws Exception {
        // lastClickTime is static, which is why setLong is given a null receiver. Setting it to 0
        // makes the next click look far later than the last one.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and settle then lets its
        // first posted work and quick background replies run.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts what the app asked to start last. */
    <T extends Activity> T openNext(Class<T> cls) {
        // Takes the next started intent off the queue and checks that it names the expected class
        // before that activity is built from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    static List<String> names(RecyclerView rv) {
        // Lays the list out at a fixed 1080 by 20000 px, so every row has a child view even when
        // it would not fit a real screen. The names are then read in child order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            list.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return list;
    }

    static View row(RecyclerView rv, String name) {
        List<String> list = names(rv);
        // The failure message lists the names actually found, to show what was there instead.
        assertTrue(name + " in " + list, list.contains(name));
        return rv.getChildAt(list.indexOf(name));
    }

    /** The view of the home tab on show. */
    static View tab(HomeActivity home) {
        // The first fragment that is visible and has a view; get() throws if there is none.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && f.getView() != null).findFirst().get().getView();
    }

    /** Types the password into the open EditPwdDialog and confirms. */
    static void enterPassword(String pwd, String again) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_pwd)).setText(pwd);
        EditText second = d.findViewById(R.id.et_pwd_again);
        // Extraction shows a single password field (again is null, expected GONE); compression
        // shows a confirm field too, which is then filled.
        assertEquals(again == null ? View.GONE : View.VISIBLE, second.getVisibility());
        if (again != null) {
            second.setText(again);
        }
        d.findViewById(R.id.tv_confirm).performClick();
    }

    static List<FileBean> records(int type) {
        // LitePal binds the type as a string parameter into the fileType condition.
        return LitePal.where("fileType = ?", String.valueOf(type)).find(FileBean.class);
    }

    UnZipSettingActivity openUnzip(File archive) throws Exception {
        // Resets the click guard before opening, so the confirm click made on the new screen is
        // not dropped as a repeat.
        afterAWhile();
        return open(UnZipSettingActivity.class, new Intent(app, UnZipSettingActivity.class)
                .putExtra("key_bundle", FileScanner.newFileBean(archive.getAbsolutePath())));
    }

    @Test
    public void zipWithPasswordThenUnzipWithIt() throws Exception {
        // home is open on both record tabs while the jobs run; the lists follow through EventBus
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("key_common", R.id.mcb_zip));
        home.findViewById(R.id.mcb_unzip).performClick();
        settle();
        View unzipTab = tab(home);
        home.findViewById(R.id.mcb_zip).performClick();
        settle();
        View zipTab = tab(home);
        File a = write("Work/a.txt", "alpha");
        write("Work/docs/b.txt", "beta");
        ArrayList<FileBean> chosen = new ArrayList<>();
        chosen.add(FileScanner.newFileBean(a.getAbsolutePath()));
        // A file and a folder are chosen together; the folder is expected to go into the archive
        // with its own name as a path prefix, as docs/b.txt.
        chosen.add(FileScanner.newFileBean(new File(root, "Work/docs").getAbsolutePath()));
        afterAWhile();
        ZipSettingActivity zip = open(ZipSettingActivity.class, new Intent(app, ZipSettingActivity.class).putExtra("key_bundle", chosen));
        EditText name = zip.findViewById(R.id.et_input_content);
        // The suggested archive name comes from the first chosen file, a.txt, without its
        // extension.
        assertEquals("a", name.getText().toString());
        name.setText("pack");
        zip.findViewById(R.id.tv_pwd_open).performClick();
        zip.findViewById(R.id.bt_confirm).performClick();
        // Mismatched passwords show the mismatch toast and leave the dialog open; the next call
        // finds it through getLatestDialog and checks that it is showing.
        enterPassword("s3cret", "other");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        enterPassword("s3cret", "s3cret");
        PdfTest.waitFor(zip::isFinishing);

        File packed = new File(AppFileConfig.getZipFolder(), "pack.zip");
        ZipFile zf = new ZipFile(packed);
        assertTrue(zf.isEncrypted());
        assertNotNull(zf.getFileHeader("a.txt"));
        assertNotNull(zf.getFileHeader("docs/b.txt"));
        List<FileBean> zipped = records(4);
        assertEquals(1, zipped.size());
        assertEquals(packed.getAbsolutePath(), zipped.get(0).getFilePath());
        // The record stores the archive's path and its size on disk.
        assertEquals(packed.length(), zipped.get(0).getFileSize());
        assertTrue(zip.isFinishing());
        // When it finishes, the zip screen starts HomeActivity with key_common set to the zip tab.
        assertEquals(R.id.mcb_zip, openNext(HomeActivity.class).getIntent().getIntExtra("key_common", -1));
        // The zip tab view captured before the job now lists pack.zip without being rebuilt.
        assertEquals(List.of("pack.zip"), names(zipTab.findViewById(R.id.recycler_view)));

        UnZipSettingActivity unzip = openUnzip(packed);
        unzip.findViewById(R.id.bt_confirm).performClick();
        enterPassword("s3cret", null);
        // extraction runs behind the loading with the screen live
        assertFalse(unzip.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PdfTest.waitFor(unzip::isFinishing);
        // Extraction goes to a folder in the unzip folder named after the archive without its
        // extension: pack.zip becomes pack.
        File out = new File(AppFileConfig.getUnZipFolder(), "pack");
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("beta", read(new File(out, "docs/b.txt")));
        assertEquals(out.getAbsolutePath(), records(7).get(0).getFilePath());
        // The archive is kept because the delete option was not selected; the RAR test selects it.
        assertTrue(packed.exists());
        assertEquals(R.id.mcb_unzip, openNext(HomeActivity.class).getIntent().getIntExtra("key_common", -1));
        assertEquals(List.of("pack"), names(unzipTab.findViewById(R.id.recycler_view)));
    }

    @Test
    public void zippingRunsBehindTheLoadingWithTheScreenLive() throws Exception {
        File plain = write("Work/plain.txt", "plain");
        ArrayList<FileBean> chosen = new ArrayList<>(List.of(FileScanner.newFileBean(plain.getAbsolutePath())));
        afterAWhile();
        ZipSettingActivity zip = open(ZipSettingActivity.class, new Intent(app, ZipSettingActivity.class).putExtra("key_bundle", chosen));
        // No password toggle, so confirm starts compressing directly, without a password dialog.
        zip.findViewById(R.id.bt_confirm).performClick();
        // Right after the click the screen is still open and the loading dialog is showing, so the
        // work runs off the main thread.
        assertFalse(zip.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PdfTest.waitFor(zip::isFinishing);
        assertEquals("压缩成功！", ShadowToast.getTextOfLatestToast());
        ZipFile packed = new ZipFile(new File(AppFileConfig.getZipFolder(), "plain.zip"));
        assertFalse(packed.isEncrypted());
        assertNotNull(packed.getFileHeader("plain.txt"));
    }

    @Test
    public void wrongPasswordSaysSoAndLetsTheUserTryAgain() throws Exception {
        File src = write("Work/secret.txt", "hidden");
        File packed = new File(root, "Download/locked.zip");
        packed.getParentFile().mkdirs();
        // zip4j's standard encryption with the password right builds the locked archive the app
        // must open.
        ZipParameters p = new ZipParameters();
        p.setEncryptFiles(true);
        p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        p.setPassword("right");
        new ZipFile(packed).addFile(src, p);

        UnZipSettingActivity unzip = openUnzip(packed);
        unzip.findViewById(R.id.bt_confirm).performClick();
        enterPassword("wrong", null);
        PdfTest.waitFor(() -> "解压失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed extraction stores no record of type 7.
        assertEquals(0, records(7).size());
        assertFalse(unzip.isFinishing());
        // the loading overlay is gone, so the screen can be used again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        afterAWhile();
        // The guard is reset at 635, so this second confirm counts; the right password then
        // extracts to the locked folder.
        unzip.findViewById(R.id.bt_confirm).performClick();
        enterPassword("right", null);
        PdfTest.waitFor(unzip::isFinishing);
        assertEquals("hidden", read(new File(AppFileConfig.getUnZipFolder(), "locked/secret.txt")));
        assertTrue(unzip.isFinishing());
    }

    @Test
    public void rarIsExtractedAndItsSourceDeletedWhenAsked() throws Exception {
        File rar = new File(root, "Download/old.rar");
        rar.getParentFile().mkdirs();
        // Three stored entries with backslash separators. sub\b.txt is expected to land as
        // sub/b.txt, and the ..\ entry must not leave the output folder.
        Files.write(rar.toPath(), rar4(new String[]{"hello.txt", "sub\\b.txt", "..\\escape.txt"},
                new String[]{"hello rar", "bee", "no"}));
        UnZipSettingActivity unzip = openUnzip(rar);
        // tv_delete asks for the source archive to be deleted once extraction succeeds, which 659
        // checks.
        unzip.findViewById(R.id.tv_delete).performClick();
        unzip.findViewById(R.id.bt_confirm).performClick();
        assertFalse(unzip.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PdfTest.waitFor(unzip::isFinishing);
        File out = new File(AppFileConfig.getUnZipFolder(), "old");
        assertEquals("hello rar", read(new File(out, "hello.txt")));
        assertEquals("bee", read(new File(out, "sub/b.txt")));
        // escape.txt is looked for in the unzip folder itself, one level above out, where the ..\
        // entry would have put it.
        assertFalse(new File(AppFileConfig.getUnZipFolder(), "escape.txt").exists());
        assertFalse(rar.exists());
        assertEquals(out.getAbsolutePath(), records(7).get(0).getFilePath());
        assertEquals("解压成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsupportedArchivesAreRefusedWithTheirMessages() throws Exception {
        // a RAR 5 signature: junrar, like the old unrar, cannot read it
        File rar5 = new File(root, "Download/new.rar");
        rar5.getParentFile().mkdirs();
        Files.write(rar5.toPath(), new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x01, 0x00, 0, 0, 0, 0});
        UnZipSettingActivity unzip = openUnzip(rar5);
        unzip.findViewById(R.id.bt_confirm).performClick();
        PdfTest.waitFor(() -> "解压失败，不支持v5以上的压缩包".equals(ShadowToast.getTextOfLatestToast()));
        // After this refusal the loading dialog is hidden again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A text file with a .7z name; the refusal toast is only required to mention zip, in any
        // case.
        File seven = write("Download/data.7z", "7z not zip");
        unzip = openUnzip(seven);
        unzip.findViewById(R.id.bt_confirm).performClick();
        settle();
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.toLowerCase().contains("zip"));
        assertEquals(0, records(7).size());
        // A refused archive adds no record and leaves the screen open.
        assertFalse(unzip.isFinishing());
    }

    @Test
    public void archivePickerListsRecordsAndEveryArchiveBehindThePurchaseCheck() throws Exception {
        File older = write("Download/older.zip", "PK-older");
        // These modification times, in ms, differ by 1e11, so newer.zip has the later time and is
        // listed first.
        older.setLastModified(1_600_000_000_000L);
        File newer = write("Download/newer.zip", "PK-newer");
        newer.setLastModified(1_700_000_000_000L);
        ZipFileActivity picker = open(ZipFileActivity.class, new Intent(app, ZipFileActivity.class));
        RecyclerView rv = picker.findViewById(R.id.recycler_view);
        assertEquals(List.of("newer.zip", "older.zip"), names(rv));

        // a name the file system can't take: the rename fails, says so and changes nothing
        row(rv, "newer.zip").performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rename).performClick();
        settle();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_input_content)).setText("n".repeat(300));
        name.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
        assertTrue(newer.exists());
        // The list is unchanged after the failed rename: both names, in the same order.
        assertEquals(List.of("newer.zip", "older.zip"), names(rv));

        row(rv, "newer.zip").performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unzip).performClick();
        settle();
        // not VIP and no free uses: the purchase dialog shows and the unzip screen does not open
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayConfigDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        // Either nothing was started or something other than the unzip screen was; both pass.
        assertTrue(next == null || !next.getComponent().getClassName().equals(UnZipSettingActivity.class.getName()));
    }

    @Test
    public void recordTabsListDeleteAndBrowse() throws Exception {
        File kept = write("jieya/zip/kept.zip", "PK");
        File gone = write("jieya/zip/gone.zip", "PK");
        File folder = new File(root, "jieya/unzip/kept");
        write("jieya/unzip/kept/inner/deep.txt", "d");
        write("jieya/unzip/kept/top.txt", "t");
        for (File f : new File[]{kept, gone, folder}) {
            FileBean b = FileScanner.newFileBean(f.getAbsolutePath());
            // Directories are saved as type 7 (extracted folders) and files as type 4 (archives
            // made).
            b.setFileType(f.isDirectory() ? 7 : 4);
            b.save();
        }
        // gone.zip is deleted after its record is saved, so its record points at a missing file.
        gone.delete();

        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("key_common", R.id.mcb_zip));
        RecyclerView zips = tab(home).findViewById(R.id.recycler_view);
        assertEquals(List.of("kept.zip"), names(zips));
        // records(4) goes from 2 saved to 1 after the tab opens, so the tab drops records whose
        // file is missing.
        assertEquals(1, records(4).size());
        row(zips, "kept.zip").findViewById(R.id.iv_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        settle();
        assertFalse(kept.exists());
        assertEquals(0, records(4).size());
        // With its last row deleted, the tab shows its empty-content view.
        assertEquals(View.VISIBLE, tab(home).findViewById(R.id.ll_no_content).getVisibility());

        home.findViewById(R.id.mcb_unzip).performClick();
        settle();
        // Tapping an extracted folder's row opens FilesManagerActivity on that folder.
        row(tab(home).findViewById(R.id.recycler_view), "kept").performClick();
        FilesManagerActivity browser = openNext(FilesManagerActivity.class);
        RecyclerView rv = browser.findViewById(R.id.recycler_view);
        row(rv, "inner").performClick();
        assertEquals(List.of("deep.txt"), names(rv));
        // Back from a subfolder lists the parent again (top.txt is back); back at the top level
        // finishes the browser.
        browser.onBackPressed();
        assertTrue(names(rv).contains("top.txt"));
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    /** A RAR 4 archive of stored (uncompressed) files, built byte by byte. */
    static byte[] rar4(String[] names, String[] texts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Layout: the signature, one block with a six-byte zero body, then for each file a header
        // block followed straight by its raw bytes, then an end block with an empty body.
        out.writeBytes(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        out.writeBytes(block(0x73, 0, new byte[6]));
        for (int i = 0; i < names.length; i++) {
            byte[] name = names[i].getBytes(StandardCharsets.US_ASCII);
            // Text is written unchanged as ASCII, so packed and unpacked sizes below are both
            // data.length; for "bee" both are 3.
            byte[] data = texts[i].getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(data);
            ByteArrayOutputStream h = new ByteArrayOutputStream();
            le(h, data.length, 4);       // packed size
            le(h, data.length, 4);       // unpacked size
            h.write(2);                  // host: Windows
            le(h, crc.getValue(), 4);
            le(h, 0x5A000000L, 4);       // DOS time
            h.write(20);                 // version to extract
            h.write(0x30);               // method: store
            le(h, name.length, 2);
            le(h, 0x20, 4);              // attributes: archive
            h.writeBytes(name);
            out.writeBytes(block(0x74, 0x8000, h.toByteArray()));
            out.writeBytes(data);
        }
        out.writeBytes(block(0x7B, 0x4000, new byte[0]));
        return out.toByteArray();
    }

    static byte[] block(int type, int flags, byte[] body) {
        // The header holds type (1 byte), flags (2) and size (2), then the body. The size counts
        // the 2-byte CRC too, so 2+1+2+2 gives the 7; the six-byte body at 762 gives 13.
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        h.write(type);
        le(h, flags, 2);
        le(h, 7 + body.length, 2);
        h.writeBytes(body);
        CRC32 crc = new CRC32();
        // The CRC32 covers the header and body bytes; only its low 16 bits are stored, in front of
        // them.
        crc.update(h.toByteArray());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        le(b, crc.getValue() & 0xffff, 2);
        b.writeBytes(h.toByteArray());
        return b.toByteArray();
    }

    static void le(ByteArrayOutputStream o, long v, int n) {
        // Writes the n low bytes of v, least significant first. ByteArrayOutputStream.write keeps
        // only the low 8 bits, so v=0x1234, n=2 gives 0x34, 0x12.
        for (int i = 0; i < n; i++) {
            o.write((int) (v >>> (8 * i)));
        }
    }
}
