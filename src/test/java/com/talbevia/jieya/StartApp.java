package com.talbevia.jieya;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import host.MediaStoreStandIn;
import server.StandInServer;

/**
 * The host's part of starting the app (README "Start"): the stand-in server, the MediaStore
 * stand-in and storage permission, then the manifest's launcher activity as a launcher starts it.
 * A person's taps are the consent dialog's "同意" and the home tabs. Each screen shown is written
 * to target/screens/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private int shot;

    /** The server is up before the app starts, as it would be for a real device. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
    }

    @Test
    public void start() throws Exception {
        PdfTest.fillNativeConstants();
        try {
            Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
            // the device's shared storage as the user's storage volume (Robolectric lists none)
            ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

            Activity splash = open(launcher, "first-start");
            Dialog consent = ShadowDialog.getLatestDialog();
            consent.findViewById(R.id.fhad_tv_agree).performClick();
            settle();
            Activity home = open(shadowOf(app).getNextStartedActivity(), "home");
            for (int tab : new int[]{R.id.mcb_zip, R.id.mcb_unzip, R.id.mcb_my, R.id.mcb_files}) {
                home.findViewById(tab).performClick();
                save(home, app.getResources().getResourceEntryName(tab));
            }
            System.out.println("guest login stored: " + app.getSharedPreferences("preference_config", 0).getAll());
            home.finish();
            splash.finish();

            open(launcher, "second-start");
            open(shadowOf(app).getNextStartedActivity(), "second-start-home");
        } finally {
            server.stop();
        }
    }

    /** Starts the activity the intent names, lets the app and its network answers run, saves a PNG. */
    private Activity open(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        save(activity, name);
        return activity;
    }

    /** Lets the main thread run, with the network answers the app waits for. */
    private static void settle() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        settle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View dv = dialog.getWindow().getDecorView();
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int top = gravity == Gravity.BOTTOM ? bitmap.getHeight() - dv.getHeight()
                    : gravity == Gravity.TOP ? 0 : (bitmap.getHeight() - dv.getHeight()) / 2;
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, top);
            dv.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " -> " + file);
    }
}
