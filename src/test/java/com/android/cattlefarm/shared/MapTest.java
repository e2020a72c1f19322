package com.android.cattlefarm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.BaseMapActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.AppHost;

public class MapTest extends SharedCase {

    @Test
    public void landOpensMapAndNavigationGoesToStoreWithoutMapApp() throws Exception {
        JsonObject land = record("lands", 1);
        // record returns the very object held in the server state, so both lookups edit the same
        // land 2 record, and zero for both coordinates stands for a land with no place.
        record("lands", 2).addProperty("longitude", 0); // a land with no place
        record("lands", 2).addProperty("latitude", 0);
        MainActivity main = signIn("13800000004");
        View list = main.getWindow().getDecorView();
        clickIn(row(list, R.id.recycle_view, 1), R.id.iv_location);
        // A null next intent proves the tap on row 1 started no activity at all.
        assertNull(nextIntent());

        clickIn(row(list, R.id.recycle_view, 0), R.id.iv_location);
        Activity map = host.next();
        assertTrue(map instanceof BaseMapActivity);
        String text = AppHost.text(map);
        // The expected text joins the doubles with Java's own formatting, so a longitude stored as
        // 117 is looked for as "117.0" and the app must print it the same way.
        assertTrue(text, text.contains(land.get("address").getAsString())
                && text.contains("经度：" + land.get("longitude").getAsDouble() + "  纬度：" + land.get("latitude").getAsDouble()));

        click(map, R.id.btn_nav);
        assertEquals("请先安装高德地图", toast());
        Intent market = nextIntent();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());

        // A PackageInfo carrying only the package name is enough for the package manager to report
        // the map app as installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(AppHost.app().getPackageManager()).installPackage(amap);
        click(map, R.id.btn_nav);
        Intent nav = nextIntent();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://poi?"));
    }
}
