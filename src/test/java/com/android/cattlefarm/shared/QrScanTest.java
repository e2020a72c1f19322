/*
 * Covers the QR features. The grower's mine menu opens a dialog whose bitmap zxing must decode to
 * "farmer_4". The supplier's scan button starts CustomScannerActivity for a result, and the test
 * feeds results back through receiveResult. A cancelled result and an empty result post nothing,
 * while a non-empty one posts a ScanSuccessEvent on the default EventBus, caught by Scans. A
 * harvest detail shows a code of "group_" plus the gid extra it was opened with.
 */
package com.android.cattlefarm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.event.ScanSuccessEvent;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.CustomScannerActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.client.android.Intents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;

public class QrScanTest extends SharedCase {

    public static class Scans {
        final List<String> results = new ArrayList<>();

        @Subscribe
        public void on(ScanSuccessEvent event) {
            results.add(event.result);
        }
    }

    @Test
    public void growerMineShowsOwnCode() throws Exception {
        MainActivity main = signIn("13800000004");
        tab(main, 1);
        click(main, R.id.ll_menu1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(R.id.iv_qr);
        assertEquals("farmer_4", decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void scanStartsScannerAndResultPostsEvent() throws Exception {
        // With CAMERA granted up front, the scan tap goes straight to the scanner and no
        // permission screen comes first.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = signIn("13800000007");
        tab(main, 3);
        click(main, R.id.iv_scan);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        Scans scans = new Scans();
        // The subscriber is registered only after the scanner starts, and finally unregisters it
        // so a failed assertion cannot leave it on the shared default bus.
        EventBus.getDefault().register(scans);
        try {
            shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
            shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, ""));
            // Both the cancelled result and the OK result with empty text must post nothing.
            assertTrue(scans.results.isEmpty());
            shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "silage_11"));
            // The list's toString of "[silage_11]" proves exactly one event arrived, carrying the
            // scanned text.
            assertEquals("[silage_11]", scans.results.toString());
        } finally {
            EventBus.getDefault().unregister(scans);
        }
    }

    @Test
    public void harvestDetailShowsGroupCode() throws Exception {
        MainActivity main = signIn("13800000007");
        ((CommonTabLayout) main.findViewById(R.id.ctl_harvest)).setCurrentTab(1); // 收割中
        host.idle(300);
        // getView is read from the fragment that getItem(1) returns, so the adapter must hand back
        // the instance now on screen.
        Fragment harvesting = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_harvest)).getAdapter()).getItem(1);
        row(harvesting.getView(), R.id.recycle_view, 0).performClick();
        Activity detail = host.next();
        // The expected code is built from the gid the detail was opened with, and a missing extra
        // would make it "group_0".
        int groupId = detail.getIntent().getIntExtra("gid", 0);
        // The idle lets the detail load and draw its code before the image is read.
        host.idle(500);
        ImageView qr = detail.findViewById(R.id.iv_qr);
        assertEquals("group_" + groupId, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }
}
