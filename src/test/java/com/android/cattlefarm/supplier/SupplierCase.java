package com.android.cattlefarm.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.branevex.location.activity.LocationMainActivity;
import com.branevex.location.utils.LocationDatasKey;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import standin.AppHost;

/** The supplier's home and the gestures the supplier tests share. */
abstract class SupplierCase extends AppTestCase {
    /**
     * Kept across home calls within one test, so sign-in happens once.
     */
    MainActivity main;

    /** Signs the supplier in (once) and taps home tab i: 0 groups, 1 contacts, 2 car demand, 3 mine. */
    void home(int i) throws Exception {
        if (main == null) main = signIn("13800000007");
        tapTab(main.findViewById(R.id.ctl_home), i);
    }

    void tapTab(CommonTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        host.idle(300);
    }

    /** The view of the shown home tab of that class. */
    View page(Class<? extends Fragment> cls) {
        // isShown passes over fragments of other tabs that stay in the manager with hidden views.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.getView().isShown()) return f.getView();
        throw new AssertionError(cls + " not shown");
    }

    /** The list of a ViewPager's page i. */
    static RecyclerView pageList(FragmentActivity a, int pager, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<i>"; only pages
        // already created are found.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i).getView().findViewById(R.id.recycle_view);
    }

    void tap(View root, int id) {
        root.findViewById(id).performClick();
        host.idle(300);
    }

    /** Waits for a row of the list showing text and returns it. */
    View row(RecyclerView list, String text) {
        View[] found = new View[1];
        host.await(() -> {
            // Measures and lays out at 480×2000 on every try, so newly bound rows become children.
            // Without a layout the list has none.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            // Scans from last to first and keeps overwriting, so the match nearest the top wins.
            for (int k = list.getChildCount() - 1; k >= 0; k--)
                if (AppHost.text(list.getChildAt(k)).contains(text)) found[0] = list.getChildAt(k);
            return found[0] != null;
        }, 4000);
        assertNotNull("no row with " + text + " in " + AppHost.text(list), found[0]);
        return found[0];
    }

    /** One row view bound to the row showing first, then to the row showing then, as a list reuses rows on scrolling. */
    @SuppressWarnings("unchecked")
    static View rebind(RecyclerView list, String first, String then) {
        RecyclerView.Adapter a = list.getAdapter();
        // scan is bound row by row until the text shows. held is bound only to each found
        // position, so it goes through two binds as a reused row does.
        RecyclerView.ViewHolder scan = a.createViewHolder(list, 0), held = a.createViewHolder(list, 0);
        for (String text : new String[]{first, then}) {
            int p = 0;
            // Both texts must be in the list. p ends one past the found position, hence p - 1.
            do a.bindViewHolder(scan, p++); while (!AppHost.text(scan.itemView).contains(text));
            a.bindViewHolder(held, p - 1);
        }
        return held.itemView;
    }

    void awaitText(Activity a, String text) {
        View view = a.getWindow().getDecorView();
        host.await(() -> AppHost.text(view).contains(text), 4000);
        // Asserts after the wait so a failure prints the shown text.
        assertTrue(AppHost.text(view), AppHost.text(view).contains(text));
    }

    /** Taps the entry with that text in the latest popup. */
    void pick(String text) {
        ViewGroup items = (ViewGroup) shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        while (!(items.getChildAt(0) instanceof TextView)) items = (ViewGroup) items.getChildAt(0);
        for (int k = 0; k < items.getChildCount(); k++)
            if (text.contentEquals(((TextView) items.getChildAt(k)).getText())) items.getChildAt(k).performClick();
        host.idle(300);
    }

    /** Answers the LocationMainActivity the screen just started with a picked place, as that screen returns it. */
    void locate(Activity a, String snippet, double lng, double lat) {
        Intent asked = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(LocationMainActivity.class.getName(), asked.getComponent().getClassName());
        // LatLonPoint takes latitude first, the reverse of this method's parameter order.
        PoiItem poi = new PoiItem("p1", new LatLonPoint(lat, lng), snippet, snippet);
        // These fixed names make up the 山东省济南市历城区 prefix the tests expect in addresses.
        poi.setProvinceName("山东省");
        poi.setCityName("济南市");
        poi.setAdName("历城区");
        // The result reaches the screen as if the place had been picked there.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(LocationDatasKey.LOCATION_INFO, poi));
        host.idle(100);
    }

    /** The stand-in's record of a state list with this field value, or null. */
    JsonObject record(String list, String key, String value) {
        for (JsonElement e : host.server.state.getAsJsonArray(list))
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }
}
