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
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talbevia.jieya.bean.SaveTypeBean;
import com.talbevia.jieya.ui.AppListActivity;
import com.talbevia.jieya.ui.FilesMoveActivity;
import com.talbevia.jieya.ui.FolderSelectActivity;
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
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        DASPUtils.put(app, "is_agreement", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        write("DCIM/cat.png", 200);
        write("DCIM/dog.jpg", 300);
        write("Documents/note.txt", "hello note");
        write("Documents/report.pdf", "%PDF-1.4 fake");
        write("Download/pack.zip", 120);
        new File(root, "Target").mkdirs();
    }

    File write(String rel, int size) throws Exception {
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
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays every row out and returns the shown file names. */
    static List<String> names(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_file_name);
            list.add(tv != null ? tv.getText().toString() : ((TextView) rv.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return list;
    }

    static View row(RecyclerView rv, String name) {
        List<String> list = names(rv);
        assertTrue(name + " in " + list, list.contains(name));
        return rv.getChildAt(list.indexOf(name));
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }


    static String menuText(Activity a) {
        return ((TextView) a.findViewById(R.id.pub_title_menu_text)).getText().toString();
    }

    static Dialog dialog() {
        settle();
        return ShadowDialog.getLatestDialog();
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
        row(rv, "Target").performClick();
        row(rv, "inner").findViewById(R.id.iv_select_status).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        FileBean chosen = (FileBean) shadowOf(a).getResultIntent().getSerializableExtra("key_bundle");
        assertEquals(new File(root, "Target/inner").getAbsolutePath(), chosen.getFilePath());
    }
}
