/*
 * Tests grower 13800000004's land list end to end: listing, pull to refresh, opening the map,
 * long-press delete, and adding a land. The lands helper waits for the RecyclerView's adapter and
 * forces a layout pass so its rows exist as views. The landCount helper reads the server's JSON
 * state directly, so the tests can tell what was really saved or deleted apart from what is
 * displayed. Adding is driven by answering the location picker's result with a hand-built PoiItem,
 * then checking both the stored record and the refreshed list.
 */
package com.android.cattlefarm.grower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.BaseMapActivity;
import com.android.cattlefarm.ui.grower.activity.AddGrowerEarthActivity;
import com.branevex.location.activity.LocationMainActivity;
import com.branevex.location.utils.LocationDatasKey;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import standin.AppHost;

/** Grower lands: the list, pull to refresh, map, delete, add. */
public class GrowerEarthTest extends AppTestCase {

    /**
     * Waits up to 3 s for the adapter, then measures and lays the list out at 1080 × 4000 px.
     * Without this layout pass the list has no child views for getChildAt or for text capture.
     */
    private RecyclerView lands(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycle_view);
        host.await(() -> rv.getAdapter() != null, 3000);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Counts the farmer's lands in the server state, not through the app, so a save or delete can
     * be confirmed on the server side.
     */
    private int landCount(int farmerId) {
        int n = 0;
        for (JsonElement e : host.server.state.getAsJsonArray("lands"))
            if (e.getAsJsonObject().get("farmer_id").getAsInt() == farmerId) n++;
        return n;
    }

    @Test
    public void listsOwnLandsAndRefreshesOnPull() throws Exception {
        MainActivity main = signIn("13800000004");
        String shown = AppHost.text(lands(main));
        // Farmer 4's lands are 东河 and 西坡. 北岭 belongs to another owner and must not show.
        assertTrue(shown, shown.contains("东河地块\n地址:\n山东省济南市历城区东河村\n面积:\n120亩"));
        assertTrue(shown, shown.contains("西坡地块\n地址:\n山东省济南市章丘区西坡村\n面积:\n80亩"));
        assertFalse(shown, shown.contains("北岭地块"));

        // Gives the first land to farmer 10 on the server only. After a pull the app must drop it,
        // leaving one row.
        host.server.state.getAsJsonArray("lands").get(0).getAsJsonObject().addProperty("farmer_id", 10);
        pull(main);
        host.await(() -> !AppHost.text(lands(main)).contains("东河地块"), 3000);
        assertEquals(1, lands(main).getAdapter().getItemCount());
    }

    @Test
    public void locationIconOpensMapOfThatLand() throws Exception {
        MainActivity main = signIn("13800000004");
        // Child 1 is the second row, 西坡地块. Its icon must start the map screen with that land's
        // address and coordinates in the bundle extra.
        lands(main).getChildAt(1).findViewById(R.id.iv_location).performClick();
        Intent map = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(BaseMapActivity.class.getName(), map.getComponent().getClassName());
        Bundle b = map.getBundleExtra("bundle");
        assertEquals("山东省济南市章丘区西坡村", b.getString("address"));
        assertEquals(117.5, b.getDouble("longitude"), 1e-9);
        assertEquals(36.69, b.getDouble("latitude"), 1e-9);
    }

    @Test
    public void longPressAsksThenDeletes() throws Exception {
        MainActivity main = signIn("13800000004");
        lands(main).getChildAt(0).performLongClick();
        // A long press must show the confirm dialog. Cancel must leave both lands on the server.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.text(ask.getWindow().getDecorView()).contains("确定要删除吗?"));
        ask.findViewById(R.id.cancel).performClick();
        host.idle(300);
        assertEquals(2, landCount(4));

        lands(main).getChildAt(0).performLongClick();
        // Confirming deletes the first land on the server. The list must then show only 西坡地块,
        // after the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(host.await(() -> "删除成功".equals(toast()), 3000));
        assertEquals(1, landCount(4));
        String shown = AppHost.text(lands(main));
        assertFalse(shown, shown.contains("东河地块"));
        assertTrue(shown, shown.contains("西坡地块"));
    }

    @Test
    public void failedDeleteShowsServerMessageAndKeepsRow() throws Exception {
        MainActivity main = signIn("13800000004");
        // The land is moved to another farmer on the server while the list still shows it. The
        // delete must then be refused with the server's message, and the row kept.
        host.server.state.getAsJsonArray("lands").get(0).getAsJsonObject().addProperty("farmer_id", 10);
        lands(main).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        host.idle(1000);
        assertEquals("地块不存在", toast());
        assertTrue(AppHost.text(lands(main)).contains("东河地块"));
    }

    /**
     * Clicks the add icon and returns the next started activity within 2 s, cast to the add
     * screen.
     */
    private AddGrowerEarthActivity openAdd(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_add).performClick();
        return host.awaitNext(2000);
    }

    /**
     * Builds the result the location picker returns. LatLonPoint takes latitude first. The add
     * screen must join province, city, district and snippet into one address: 山东省 + 济南市 + 历城区 +
     * 南洼村.
     */
    private static Intent pick(String snippet, double lat, double lon) {
        PoiItem poi = new PoiItem("", new LatLonPoint(lat, lon), "", snippet);
        poi.setProvinceName("山东省");
        poi.setCityName("济南市");
        poi.setAdName("历城区");
        return new Intent().putExtra(LocationDatasKey.LOCATION_INFO, poi);
    }

    @Test
    public void addsLandWithPickedPlaceAndListShowsIt() throws Exception {
        MainActivity main = signIn("13800000004");
        AddGrowerEarthActivity add = openAdd(main);
        type(add, R.id.edt_name, "南洼地块");
        type(add, R.id.edt_size, "45.5");
        click(add, R.id.ll_location);
        // The location row starts the picker for a result. The test answers that request directly
        // instead of running the picker.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(LocationMainActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, pick("南洼村", 36.71, 117.16));
        assertTrue(AppHost.text(add).contains("山东省济南市历城区南洼村"));

        click(add, R.id.btn_confirm);
        assertTrue(host.await(() -> landCount(4) == 3, 3000));
        // Index 4 is the newly appended land. Area is stored as the typed string, and the
        // coordinates come from the picked point.
        JsonObject land = host.server.state.getAsJsonArray("lands").get(4).getAsJsonObject();
        assertEquals("南洼地块", land.get("name").getAsString());
        assertEquals("45.5", land.get("mianji").getAsString());
        assertEquals("山东省济南市历城区南洼村", land.get("address").getAsString());
        assertEquals(117.16, land.get("longitude").getAsDouble(), 1e-9);
        assertEquals(36.71, land.get("latitude").getAsDouble(), 1e-9);
        assertTrue(host.await(() -> "添加成功".equals(toast()), 3000));
        assertTrue(add.isFinishing());
        // Once the add screen finishes, the list must reload with the third land and its formatted
        // row.
        host.await(() -> lands(main).getAdapter().getItemCount() == 3, 3000);
        assertTrue(AppHost.text(lands(main)).contains("南洼地块\n地址:\n山东省济南市历城区南洼村\n面积:\n45.5亩"));
    }

    @Test
    public void refusesEmptyNameAreaOrPlace() throws Exception {
        AddGrowerEarthActivity add = openAdd(signIn("13800000004"));
        // Checks run in the order name, area, place. Each stops the submit with its own toast, and
        // an area of only spaces counts as empty.
        click(add, R.id.btn_confirm);
        assertEquals(add.getString(R.string.pls_input_name), toast());
        type(add, R.id.edt_name, "南洼地块");
        type(add, R.id.edt_size, "  ");
        click(add, R.id.btn_confirm);
        assertEquals(add.getString(R.string.pls_input_mianji), toast());
        type(add, R.id.edt_size, "45");
        click(add, R.id.btn_confirm);
        assertEquals(add.getString(R.string.pls_choose_address), toast());
        // Waits long enough for any request to land, then confirms nothing was added and the
        // screen stays open.
        host.idle(500);
        assertEquals(2, landCount(4));
        assertFalse(add.isFinishing());
    }
}
