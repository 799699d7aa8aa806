package com.talbevia.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.ui.PayActivity;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.PreferenceConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() {
        FrameApplication.mContext.mUser = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The purchase gate: VIP (set here by test code alone) passes, free passes count down, then the pay dialog. */
    @Test
    public void purchaseGateBranches() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AtomicInteger passed = new AtomicInteger();
        PreferenceConfig.setKeyValue("advideo_limit", 0);
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(0, passed.get());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PayConfigDialog && shown.isShowing());
        shown.findViewById(R.id.bt_confirm).performClick();
        assertFalse(shown.isShowing());
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PreferenceConfig.setKeyValue("advideo_limit", 2);
        PreferenceConfig.setKeyValue("advideo_count", 1);
        ShadowDialog.reset();
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(1, passed.get());
        assertEquals(2, (int) PreferenceConfig.getKeyValue("advideo_count", Integer.class));
        assertNull(ShadowDialog.getLatestDialog());
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(1, passed.get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        FrameApplication.mContext.mUser = new Gson().fromJson("{\"status\":2,\"login_type\":\"qq\"}", UserVipModel.class);
        ShadowDialog.reset();
        new PayConfigDialog(activity).setListener(passed::incrementAndGet).show();
        assertEquals(2, passed.get());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, (int) PreferenceConfig.getKeyValue("advideo_count", Integer.class));
    }
}
