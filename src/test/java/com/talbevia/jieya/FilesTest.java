/*
 * Robolectric tests of the file screens, working on real files under Robolectric's external
 * storage directory, with MediaStoreStandIn registered for "media". setUp grants storage
 * permissions, marks the agreement accepted and writes a fixed set of files: two images, a text
 * and a PDF document, a zip and an empty Target folder. Screens are opened through open, and
 * settle pumps the main looper long enough for background scans to deliver. names and row lay a
 * RecyclerView out on a tall surface so that every row exists as a child before it is read or
 * clicked.
 */
package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talbevia.jieya.adapter.SaveTypeAdapter;
import com.talbevia.jieya.bean.SaveTypeBean;
import com.talbevia.jieya.ui.AppListActivity;
import com.talbevia.jieya.ui.DocListActivity;
import com.talbevia.jieya.ui.FilesMoveActivity;
import com.talbevia.jieya.ui.FilesSearchActivity;
import com.talbevia.jieya.ui.FilesSingleActivity;
import com.talbevia.jieya.ui.FolderSelectActivity;
import com.talbevia.jieya.ui.TencentActivity;
import com.talbevia.jieya.ui.fragment.MenuFragment;
import com.thl.zipframe.bean.FileBean;
import com.tino.daily_active.utils.DASPUtils;
import host.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browsing and managing files through the category, document, QQ/WeChat, search, app and move screens. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    Application app;
    File root;

    @Before
    public void setUp() throws Exception {
        PdfTest.fillNativeConstants();
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        // "media" is the platform MediaStore authority, so the screens' MediaStore queries reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Sets is_agreement to 1 before any screen starts.
        DASPUtils.put(app, "is_agreement", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("external"); // the host's volume list, read by isExternalStorageManager
        write("DCIM/cat.png", 200);
        // The two images get different sizes in bytes; the category list later shows dog.jpg
        // before cat.png.
        write("DCIM/dog.jpg", 300);
        write("Documents/note.txt", "hello note");
        write("Documents/report.pdf", "%PDF-1.4 fake");
        write("Download/pack.zip", 120);
        // Target starts empty; it is the destination for the move and folder-select tests.
        new File(root, "Target").mkdirs();
    }

    File write(String rel, int size) throws Exception {
        // Each 'x' is one byte in UTF-8, so the file is exactly size bytes; 2048 gives the "2KB"
        // the app list shows.
        return write(rel, new String(new char[size]).replace('\0', 'x'));
    }

    File write(String rel, String text) throws Exception {
        File f = new File(root, rel);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** Runs the main looper until background work (scans) has delivered. */
    static void settle() {
        // Forty rounds of idling and 25 ms sleeps give background threads about a second to post
        // results. The final idle runs whatever the last sleep let in.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays every row out and returns the shown file names. */
    static List<String> names(RecyclerView rv) {
        // An exact 20000-pixel height makes RecyclerView lay out every row, not just one screen's
        // worth.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // row() uses the list index as the child index, so each child must contribute exactly
            // one of these titles.
            for (int id : new int[]{R.id.tv_file_name, R.id.tv_app_name, R.id.tv_menu_title}) {
                TextView tv = rv.getChildAt(i).findViewById(id);
                if (tv != null) list.add(tv.getText().toString());
            }
        }
        return list;
    }

    static View row(RecyclerView rv, String name) {
        List<String> list = names(rv);
        // The assertion message prints the whole list, so a missing name shows what was there
        // instead.
        assertTrue(name + " in " + list, list.contains(name));
        return rv.getChildAt(list.indexOf(name));
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    FilesSingleActivity category(int type, boolean editing) {
        // key_common picks the category and key_bundle starts the screen in editing mode.
        Intent intent = new Intent(app, FilesSingleActivity.class).putExtra("key_common", type).putExtra("key_bundle", editing);
        return open(FilesSingleActivity.class, intent);
    }

    static String menuText(Activity a) {
        return ((TextView) a.findViewById(R.id.pub_title_menu_text)).getText().toString();
    }

    static Dialog dialog() {
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachCategoryListsItsFilesAndOpensThem() {
        FilesSingleActivity images = category(0, false);
        // Category 0 lists the two images, dog.jpg before cat.png.
        assertEquals(Arrays.asList("dog.jpg", "cat.png"), names(images.findViewById(R.id.recycler_view)));
        assertEquals("图片", ((TextView) images.findViewById(R.id.pub_title_title)).getText().toString());

        FilesSingleActivity archives = category(4, false);
        assertEquals(Arrays.asList("pack.zip"), names(archives.findViewById(R.id.recycler_view)));

        FilesSingleActivity docs = category(1, false);
        RecyclerView rv = docs.findViewById(R.id.recycler_view);
        assertTrue(names(rv).containsAll(Arrays.asList("note.txt", "report.pdf")));
        row(rv, "report.pdf").performClick();
        // The document opens through a chooser whose EXTRA_INTENT is an ACTION_VIEW with the PDF
        // MIME type.
        Intent view = shadowOf(docs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        // an archive goes through the purchase check: not VIP, no free passes, so the pay dialog
        row(archives.findViewById(R.id.recycler_view), "pack.zip").performClick();
        assertNotNull(dialog());
        // The pay dialog stops the archive from being opened, so no screen is started.
        assertNull(shadowOf(archives).getNextStartedActivity());
    }

    @Test
    public void editModeSelectsAllClearsAndBackLeavesEditingFirst() {
        FilesSingleActivity a = category(0, false);
        assertEquals("编辑", menuText(a));
        // The fmv_file action bar stays hidden until editing starts.
        assertEquals(View.GONE, a.findViewById(R.id.fmv_file).getVisibility());
        a.findViewById(R.id.pub_title_menu).performClick();
        settle();
        assertEquals("全选", menuText(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fmv_file).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pub_title_menu_cancel).getVisibility());
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        row(rv, "cat.png").findViewById(R.id.iv_select_status).performClick();
        // zip with one selected: the file manager bar hands the selection on (purchase check shows)
        a.findViewById(R.id.pub_title_menu).performClick();
        // Once editing, the menu toggles select-all, so two clicks leave nothing selected and
        // delete only toasts.
        assertEquals("取消全选", menuText(a));
        a.findViewById(R.id.pub_title_menu).performClick();
        assertEquals("全选", menuText(a));
        a.findViewById(R.id.ll_delete).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        // The first back only leaves editing; the second finishes the screen.
        a.onBackPressed();
        settle();
        assertFalse(a.isFinishing());
        assertEquals("编辑", menuText(a));
        assertEquals(View.GONE, a.findViewById(R.id.pub_title_menu_cancel).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void singleFileOnlyOperationsRefuseTwoFiles() {
        // Started in editing mode, the menu click selects both images, so every single-file action
        // is refused.
        FilesSingleActivity a = category(0, true);
        a.findViewById(R.id.pub_title_menu).performClick();
        a.findViewById(R.id.ll_rename).performClick();
        assertEquals("请选择一个需要操作的文件", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_share).performClick();
        assertEquals("请选择一个需要操作的文件", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_copy).performClick();
        assertEquals("仅支持单个文件复制", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "DCIM/cat.png").exists());
    }

    @Test
    public void copyRenameShareAndDeleteActOnTheRealFile() throws Exception {
        FilesSingleActivity a = category(1, true);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        row(rv, "note.txt").findViewById(R.id.iv_select_status).performClick();
        a.findViewById(R.id.ll_copy).performClick();
        Dialog d = dialog();
        EditText input = d.findViewById(R.id.et_input_content);
        // The copy dialog offers the name with a "-副本" suffix. Confirming writes the copy beside
        // the original and keeps the .txt extension.
        assertEquals("note-副本", input.getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
        settle();
        File copy = new File(root, "Documents/note-副本.txt");
        assertEquals("hello note", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertTrue(names(rv).contains("note-副本.txt"));

        a.findViewById(R.id.pub_title_menu).performClick(); // 全选 → everything, then clear
        a.findViewById(R.id.pub_title_menu).performClick();
        // After select-all and clear, only the copy is selected for the rename.
        row(rv, "note-副本.txt").findViewById(R.id.iv_select_status).performClick();
        a.findViewById(R.id.ll_rename).performClick();
        d = dialog();
        ((EditText) d.findViewById(R.id.et_input_content)).setText("renamed");
        d.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(copy.exists());
        File renamed = new File(root, "Documents/renamed.txt");
        // Rename takes the new base name and keeps the old extension.
        assertTrue(renamed.exists());
        assertTrue(names(rv).contains("renamed.txt"));

        // QQ is on this device: the share goes to it with the file
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        // The ACTION_SEND filter for any MIME type makes the share intent resolve to the package
        // registered above.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, filter);
        row(rv, "renamed.txt").findViewById(R.id.iv_select_status).performClick();
        a.findViewById(R.id.ll_share).performClick();
        dialog().findViewById(R.id.share_qq).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", share.getPackage());
        // EXTRA_STREAM points at the renamed file.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("renamed.txt"));

        // a name the file system can't take: the rename fails, says so and changes nothing
        a.findViewById(R.id.ll_rename).performClick();
        d = dialog();
        ((EditText) d.findViewById(R.id.et_input_content)).setText("n".repeat(300));
        d.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
        assertTrue(renamed.exists());
        assertTrue(names(rv).contains("renamed.txt"));

        a.findViewById(R.id.ll_delete).performClick();
        // Delete only happens after this confirm dialog.
        dialog().findViewById(R.id.bt_confirm).performClick();
        settle();
        assertFalse(renamed.exists());
        assertFalse(names(rv).contains("renamed.txt"));
        // Deleting the renamed copy leaves the original note.txt in place.
        assertTrue(new File(root, "Documents/note.txt").exists());
    }

    @Test
    public void moveTakesTheChosenFilesToThePickedFolderAndTheListRefreshes() throws Exception {
        write("Pictures/QQ/qq_photo.jpg", 50);
        // key_bundle true opens the screen in editing mode, so rows can be selected straight away.
        TencentActivity qq = open(TencentActivity.class, new Intent(app, TencentActivity.class).putExtra("key_common", 0).putExtra("key_bundle", true));
        RecyclerView rv = currentList(qq.findViewById(R.id.view_pager));
        row(rv, "qq_photo.jpg").findViewById(R.id.iv_select_status).performClick();
        qq.findViewById(R.id.ll_move).performClick();
        Intent intent = shadowOf(qq).getNextStartedActivity();
        assertEquals(FilesMoveActivity.class.getName(), intent.getComponent().getClassName());

        FilesMoveActivity move = open(FilesMoveActivity.class, intent);
        RecyclerView folders = move.findViewById(R.id.recycler_view);
        assertFalse(names(folders).contains("DCIM/cat.png"));
        row(folders, "Target").performClick();
        // Clicking a folder row enters it, and the label shows its absolute path.
        assertEquals("位置：" + new File(root, "Target").getAbsolutePath(),
                ((TextView) move.findViewById(R.id.tv_current_location)).getText().toString());
        move.findViewById(R.id.bt_confirm).performClick();
        settle();
        assertTrue(move.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertFalse(new File(root, "Pictures/QQ/qq_photo.jpg").exists());
        assertTrue(new File(root, "Target/qq_photo.jpg").exists());
        // Delivering RESULT_OK to the caller makes it reload, and the list empties because its
        // only file has moved.
        shadowOf(qq).receiveResult(intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(0, names(rv).size());
    }

    @Test
    public void documentsAreListedByType() {
        DocListActivity a = open(DocListActivity.class, new Intent(app, DocListActivity.class).putExtra("key_bundle", false));
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Five tabs; the test checks tab 3 for the PDF and tab 4 for the text file.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        settle();
        assertEquals(Arrays.asList("report.pdf"), names(currentList(pager)));
        pager.setCurrentItem(4);
        settle();
        assertEquals(Arrays.asList("note.txt"), names(currentList(pager)));
    }

    static RecyclerView currentList(ViewPager pager) {
        // instantiateItem returns the fragment for the current page, and that fragment's view
        // holds the list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void qqAndWechatFoldersListWhatTheyHold() throws Exception {
        write("Pictures/QQ/qq_photo.jpg", 50);
        write("Android/data/com.tencent.mobileqq/tencent/QQfile_recv/plan.pdf", 60);
        write("Android/data/com.tencent.mobileqq/tencent/QQfile_recv/files.zip", 70);
        // Files go under the folders the screens scan: the QQ pictures folder, the QQ
        // received-files folder under app data, and the WeChat pictures folder.
        write("Pictures/WeiXin/wx_photo.png", 40);
        TencentActivity qq = open(TencentActivity.class, new Intent(app, TencentActivity.class).putExtra("key_common", 0));
        assertEquals("QQ文件", ((TextView) qq.findViewById(R.id.pub_title_title)).getText().toString());
        ViewPager pager = qq.findViewById(R.id.view_pager);
        // Tab 0 shows images, tab 1 documents and tab 4 archives.
        assertEquals(Arrays.asList("qq_photo.jpg"), names(currentList(pager)));
        pager.setCurrentItem(1);
        settle();
        assertEquals(Arrays.asList("plan.pdf"), names(currentList(pager)));
        pager.setCurrentItem(4);
        settle();
        assertEquals(Arrays.asList("files.zip"), names(currentList(pager)));

        TencentActivity wx = open(TencentActivity.class, new Intent(app, TencentActivity.class).putExtra("key_common", 1));
        assertEquals(Arrays.asList("wx_photo.png"), names(currentList(wx.findViewById(R.id.view_pager))));
    }

    @Test
    public void searchFindsByNameAndAnEmptySearchAsksForAName() {
        FilesSearchActivity a = open(FilesSearchActivity.class, new Intent(app, FilesSearchActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, names(rv).size());
        ((EditText) a.findViewById(R.id.et_search)).setText("REPO");
        a.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals(Arrays.asList("report.pdf"), names(rv));
        ((EditText) a.findViewById(R.id.et_search)).setText("Documents"); // a folder name alone finds nothing
        a.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals(0, names(rv).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_content).getVisibility());
    }

    @Test
    public void appListShowsInstalledAppsAndAsksToUninstall() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.sourceDir = write("apps/notes.apk", 2048).getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
        AppListActivity a = open(AppListActivity.class, new Intent(app, AppListActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        View row = row(rv, "Notes");
        assertEquals("2KB", ((TextView) row.findViewById(R.id.tv_app_size)).getText().toString());
        // bt_cancel on a row starts an ACTION_DELETE for that row's package uri.
        row.findViewById(R.id.bt_cancel).performClick();
        Intent uninstall = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.notes", uninstall.getDataString());
    }

    @Test
    public void folderSelectEntersFoldersAndReturnsTheChosenOne() throws Exception {
        write("Target/inner/keep.txt", "k");
        Intent intent = new Intent(app, FolderSelectActivity.class).putExtra("key_common", root.getAbsolutePath());
        FolderSelectActivity a = open(FolderSelectActivity.class, intent);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Clicking a row enters that folder, while the select icon on a row chooses it and closes
        // the screen.
        row(rv, "Target").performClick();
        row(rv, "inner").findViewById(R.id.iv_select_status).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen folder comes back as a FileBean under key_bundle.
        FileBean chosen = (FileBean) shadowOf(a).getResultIntent().getSerializableExtra("key_bundle");
        assertEquals(new File(root, "Target/inner").getAbsolutePath(), chosen.getFilePath());

        // started above the storage root, back climbs to the top of the file system and closes
        a = open(FolderSelectActivity.class, new Intent(app, FolderSelectActivity.class)
                .putExtra("key_common", root.getParentFile().getAbsolutePath()));
        // The loop is capped at 100 so a screen that never finishes fails the assertion instead of
        // looping forever.
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            a.onBackPressed();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void categoryTilesAndMenuRowsOpenTheirScreens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<SaveTypeBean> beans = new ArrayList<>();
        // One bean per SaveType, in enum order; only the type changes between beans.
        for (SaveTypeBean.SaveType type : SaveTypeBean.SaveType.values())
            beans.add(new SaveTypeBean(R.mipmap.icon_yasuo_list_qq, type.name(), type, 0));
        // Rows list the screen and key_common expected at each position. The -1 there also matches
        // an intent that carries no key_common, because -1 is the default read back.
        String[][] expected = {{"DocListActivity", "-1"}, {"FilesSingleActivity", "0"}, {"FilesSingleActivity", "3"},
                {"FilesSingleActivity", "2"}, {"TencentActivity", "1"}, {"TencentActivity", "0"}};
        for (boolean home : new boolean[]{true, false}) {
            RecyclerView.Adapter adapter = new SaveTypeAdapter(host, beans, home);
            for (int i = 0; i < beans.size(); i++) {
                RecyclerView.ViewHolder vh = adapter.createViewHolder((ViewGroup) host.getWindow().getDecorView(), 0);
                adapter.bindViewHolder(vh, i);
                vh.itemView.performClick();
                Intent intent = shadowOf(host).getNextStartedActivity();
                assertTrue(intent.getComponent().getClassName().endsWith(expected[i][0]));
                assertEquals(Integer.parseInt(expected[i][1]), intent.getIntExtra("key_common", -1));
                // The default passed is home, so the check fails unless key_bundle is present with
                // the value !home: home tiles open browsing screens and the others open editing
                // screens.
                assertEquals(!home, intent.getBooleanExtra("key_bundle", home));
            }
        }
        // the compress tab's menu: the same screens, in edit mode
        FragmentActivity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view can be found on the next line.
        menuHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MenuFragment()).commitNow();
        RecyclerView rv = menuHost.findViewById(R.id.recycler_view);
        // The menu rows appear in the same order as expected[], so each can be checked against the
        // same row.
        String[] rows = {"文档", "图片", "音频", "视频", "微信", "QQ"};
        for (int i = 0; i < rows.length; i++) {
            row(rv, rows[i]).performClick();
            Intent intent = shadowOf(menuHost).getNextStartedActivity();
            assertTrue(intent.getComponent().getClassName().endsWith(expected[i][0]));
            assertEquals(Integer.parseInt(expected[i][1]), intent.getIntExtra("key_common", -1));
            assertTrue(intent.getBooleanExtra("key_bundle", false));
        }
    }
}
