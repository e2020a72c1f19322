/*
 * Tests the location picker, from a grower's add-land screen and on its own. The cases cover a
 * successful fix, a second pick started soon after a fix, no fix in time, and denied permission.
 * runLocating drives locating with a given fix, or none, until a condition holds or a time limit
 * passes. The main test carries the picked point back into the add screen and checks the saved
 * land's coordinates on the server.
 */
package com.android.cattlefarm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.grower.activity.AddGrowerEarthActivity;
import com.branevex.location.activity.LocationMainActivity;
import com.branevex.location.base.LocationUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.AppHost;

public class LocationPickTest extends SharedCase {

    /**
     * Both location permissions, granted or denied together in each test.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void growerPicksCurrentPlaceForNewLand() throws Exception {
        shadowOf(AppHost.app()).grantPermissions(LOCATION);
        MainActivity main = signIn("13800000004");
        click(main, R.id.iv_add);
        AddGrowerEarthActivity add = host.next();
        click(add, R.id.ll_location);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        LocationMainActivity location = host.start(pick.intent);
        // Fed a fix at 36.66, 117.0, the picker must list a current-place row within 8 s.
        assertTrue(runLocating(36.66, 117.0, 8000, () -> AppHost.text(location).contains("[当前位置]")));

        // Choosing the first row sets the picker's result. The PoiItem under locationInfo carries
        // the point.
        row(location.getWindow().getDecorView(), R.id.rv_poi, 0).performClick();
        Intent result = shadowOf(location).getResultIntent();
        LatLonPoint point = ((PoiItem) result.getParcelableExtra("locationInfo")).getLatLonPoint();
        assertNotEquals(117.0, point.getLongitude(), 1e-4); // a fix inside China comes back in GCJ-02
        // The converted point must still lie within 0.01 degrees of the raw fix.
        assertEquals(117.0, point.getLongitude(), 0.01);
        // The pick result is handed to the add screen by hand, then the land is filled in and
        // saved.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, result);
        type(add, R.id.edt_name, "南洼地块");
        type(add, R.id.edt_size, "50");
        click(add, R.id.btn_confirm);
        host.await(add::isFinishing, 3000);

        JsonArray lands = host.server.state.getAsJsonArray("lands");
        // The saved land is the last in the array. It is owned by farmer 4 and carries the picked
        // point's coordinates, not the raw fix.
        JsonObject land = lands.get(lands.size() - 1).getAsJsonObject();
        assertEquals("南洼地块", land.get("name").getAsString());
        assertEquals(4, land.get("farmer_id").getAsInt());
        assertEquals(point.getLongitude(), land.get("longitude").getAsDouble(), 1e-6);
        assertEquals(point.getLatitude(), land.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aSecondPickSoonAfterAFixWaitsForItsOwn() throws Exception {
        shadowOf(AppHost.app()).grantPermissions(LOCATION);
        LocationMainActivity first = host.start(new Intent(AppHost.app(), LocationMainActivity.class));
        assertTrue(runLocating(36.66, 117.0, 8000, () -> AppHost.text(first).contains("[当前位置]")));
        long asked = SystemClock.uptimeMillis(); // at least 100 ms after the first asked
        LocationMainActivity second = host.start(new Intent(AppHost.app(), LocationMainActivity.class));
        // Runs the looper to 7950 ms after the second start. The second picker must still show its
        // locating text, so a fix kept from the first run is not taken as its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(asked + 7950 - SystemClock.uptimeMillis()));
        assertTrue(AppHost.text(second), AppHost.text(second).contains("正在定位..."));
    }

    @Test
    public void noFixWithinTimeoutReturnsNothing() throws Exception {
        Field last = LocationUtils.class.getDeclaredField("sLocation"); // a fresh start: no fix kept from before
        last.setAccessible(true);
        last.set(null, null);
        shadowOf(AppHost.app()).grantPermissions(LOCATION);
        LocationMainActivity location = host.start(new Intent(AppHost.app(), LocationMainActivity.class));
        // With no fix fed, the picker must give up within 9 s, toast the failure and finish with
        // no result.
        assertTrue(runLocating(null, null, 9000, location::isFinishing));
        assertEquals("定位失败，请检查定位服务后重试", toast());
        assertNull(shadowOf(location).getResultIntent());
    }

    @Test
    public void deniedLocationPermissionReturnsNothing() throws Exception {
        shadowOf(AppHost.app()).denyPermissions(LOCATION);
        bindPermissionBridge();
        LocationMainActivity location = host.start(new Intent(AppHost.app(), LocationMainActivity.class));
        // With the permission request denied, the picker must toast, finish and set no result.
        denyRequestedPermission();
        assertEquals("请打开定位权限", toast());
        assertTrue(location.isFinishing());
        assertNull(shadowOf(location).getResultIntent());
    }
}
