/*
 * Checks the supplier's contacts screens, each opened from a tile on home tab 1. The farm list
 * must open a map only for farms that have a place, and a reused row must not keep the previous
 * farm's click. The silage list must show only the supplier's contact cars. The lands screen must
 * keep growers' lands and the supplier's own lands on separate pager pages, even after the
 * activity is recreated, and a newly added land must reach only the own page.
 */
package com.android.cattlefarm.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.activity.BaseMapActivity;
import com.android.cattlefarm.ui.grower.activity.AddGrowerEarthActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsCattleActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsEarthActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsSilageActivity;
import com.android.cattlefarm.ui.supplier.fragment.ContactsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.AppHost;

public class SupplierContactsTest extends SupplierCase {

    @Test
    public void farmsListWithTheirAddressOpeningTheMap() throws Exception {
        // A longitude of 0 marks farm 2 as having no place, so tapping its address must start
        // nothing.
        record("cattles", "id", "2").addProperty("longitude", 0); // a farm with no place
        home(1);
        tap(page(ContactsFragment.class), R.id.ll_cattle);
        ContactsCattleActivity farms = host.next();
        View farm = row(farms.findViewById(R.id.recycle_view), "一号牧场");
        assertTrue(AppHost.text(farm).contains("山东省济南市历城区一号牧场"));
        // One row view is bound to farm 1 and then to farm 2. If the click handler were left over
        // from farm 1, a map would open, so the null below proves that rebinding replaced it.
        rebind(farms.findViewById(R.id.recycle_view), "一号牧场", "二号牧场").findViewById(R.id.ll_address).performClick();
        assertNull("a farm with no place opened a map", shadowOf(AppHost.app()).getNextStartedActivity());
        farm.findViewById(R.id.ll_address).performClick();
        BaseMapActivity map = host.next();
        awaitText(map, "山东省济南市历城区一号牧场");
    }

    @Test
    public void silageFriendsListTheSuppliersCars() throws Exception {
        home(1);
        tap(page(ContactsFragment.class), R.id.ll_silage);
        ContactsSilageActivity silage = host.next();
        RecyclerView list = silage.findViewById(R.id.recycle_view);
        String car = AppHost.text(row(list, "鲁C11111"));
        // The car row shows its owner's name and phone. The third car is not among the contacts
        // until a scan adds it.
        assertTrue(car, car.contains("李机主") && car.contains("13800000005"));
        row(list, "鲁C22222");
        assertFalse(AppHost.text(list).contains("鲁C33333"));
    }

    @Test
    public void landsTabsSplitGrowersAndOwnLandsAndAnAddedLandShowsInOwn() throws Exception {
        home(1);
        tap(page(ContactsFragment.class), R.id.ll_earth);
        ContactsEarthActivity lands = host.recreate(host.next()); // turned, as on rotation
        // pageList finds each page by its ViewPager fragment tag, so this also checks that the
        // pages are back after the recreate.
        RecyclerView growers = pageList(lands, R.id.vp_earth, 0);
        row(growers, "东河地块");
        row(growers, "西坡地块");
        assertFalse(AppHost.text(growers).contains("绿源自有地块"));
        // The add icon is hidden on the growers page. It is used below on the own-lands page.
        assertEquals(View.GONE, lands.findViewById(R.id.iv_add).getVisibility());

        tapTab(lands.findViewById(R.id.ctl_layout), 1);
        RecyclerView own = pageList(lands, R.id.vp_earth, 1);
        assertTrue(AppHost.text(row(own, "绿源自有地块")).contains("60亩"));
        assertFalse(AppHost.text(own).contains("东河地块"));
        click(lands, R.id.iv_add);
        AddGrowerEarthActivity add = host.next();
        type(add, R.id.edt_name, "南庄二号地");
        type(add, R.id.edt_size, "45");
        click(add, R.id.ll_location);
        locate(add, "南庄村", 116.76, 36.56);
        click(add, R.id.btn_confirm);

        assertTrue(AppHost.text(row(own, "南庄二号地")).contains("45亩"));
        JsonObject land = record("lands", "name", "南庄二号地");
        // A land the supplier adds is stored with supplier 7 and farmer_id 0. Its address is the
        // picked province, city and district followed by the snippet.
        assertEquals("7 0 116.76 山东省济南市历城区南庄村", land.get("supplier_id") + " " + land.get("farmer_id") + " "
                + land.get("longitude") + " " + land.get("address").getAsString());
        assertFalse(AppHost.text(growers).contains("南庄二号地"));
    }

}
