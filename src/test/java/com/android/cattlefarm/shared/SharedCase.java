package com.android.cattlefarm.shared;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yanzhenjie.permission.bridge.BridgeService;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.AppHost;

/** Helpers for the shared jobs: home tabs, list rows, started intents, the stand-in's records, QR codes. */
abstract class SharedCase extends AppTestCase {

    /**
     * Switches the home tab and lets its page load.
     */
    protected void tab(Activity main, int index) {
        ((CommonTabLayout) main.findViewById(R.id.ctl_home)).setCurrentTab(index);
        host.idle(300);
    }

    /** Clicks a view inside the given root (a row, a dialog, a tab). */
    protected void clickIn(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view to click", view);
        view.performClick();
        host.idle(300);
    }

    /** Row `position` of the first RecyclerView under root, after a layout pass. */
    protected View row(View root, int rvId, int position) {
        RecyclerView rv = root.findViewById(rvId);
        // Waits until `position` lies within the adapter's count.
        host.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position, 3000);
        // AT_MOST lets the list take its content height, capped at 4000 px. Rows laid out past
        // that height have no view holder, and the assert below fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static Intent nextIntent() {
        // Pops the oldest intent started through the app context. Returns null once all have been
        // taken.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    protected JsonObject record(String list, int id) {
        // Linear scan by "id". Returns null when no record has that id.
        for (JsonElement e : host.server.state.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    protected static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Stride w reads the pixels row by row with no gaps. decode throws when no QR code is
        // found, which fails the test.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** Binds AndPermission's bridge service as a phone would, so that an ungranted permission is asked for. */
    protected void bindPermissionBridge() {
        // Makes a bind to BridgeService return the binder of a real service instance.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(new ComponentName(AppHost.app(), BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(new Intent()));
    }

    /** The user answers the permission screen that AndPermission opened with "deny". */
    protected void denyRequestedPermission() throws Exception {
        Activity bridge = host.awaitNext(3000);
        assertNotNull("no permission request", bridge);
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        // Every requested permission is answered as denied, in request order.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        host.idle(500);
    }

    /**
     * Runs the app in app-time steps of 100 ms with real pauses (the AMap client works in real time), giving the phone's
     * GPS a fix at (lat, lng) once a second when lat/lng are given, until done holds or ms of app time pass.
     */
    protected boolean runLocating(Double lat, Double lng, long ms, BooleanSupplier done) throws Exception {
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        long lastFix = 0;
        // t counts app time, not wall time. The loop ends early once done holds.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            // Fixes are spaced by wall time, about one per second, since the AMap client runs on
            // real time.
            if (lat != null && System.currentTimeMillis() - lastFix >= 1000) {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(lat);
                fix.setLongitude(lng);
                fix.setAccuracy(5);
                fix.setTime(System.currentTimeMillis());
                // A Location without elapsed realtime counts as incomplete on Android.
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(fix);
                lastFix = System.currentTimeMillis();
            }
            // Each step advances the main looper by 100 ms and also sleeps 100 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Checked once more, so a condition met in the last step still counts.
        return done.getAsBoolean();
    }
}
