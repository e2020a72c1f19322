/*
 * Checks home tab 3, the supplier's "mine" page. Its tiles show counts from the server and each
 * opens its own list. The weighing totals open per-farm weighings that can be filtered by day. QR
 * scans add growers or silage owners to the contacts. Scans are fed straight into MainActivity's
 * result handler, as the zxing capture screen would return them, and their effect is read from the
 * toast and from user 7's id lists.
 */
package com.android.cattlefarm.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.company.activity.AbnormalActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsEarthActivity;
import com.android.cattlefarm.ui.supplier.activity.ContactsSilageActivity;
import com.android.cattlefarm.ui.supplier.activity.ReapProgress2Activity;
import com.android.cattlefarm.ui.supplier.activity.SupplierAverageActivity;
import com.android.cattlefarm.ui.supplier.activity.SupplierCarTotalActivity;
import com.android.cattlefarm.ui.supplier.activity.SupplierCattleWorkActiviy;
import com.android.cattlefarm.ui.supplier.activity.SupplierCattleWorkDetailActiviy;
import com.android.cattlefarm.ui.supplier.fragment.ContactsFragment;
import com.android.cattlefarm.ui.supplier.fragment.SupplierMineFragment;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

public class SupplierMineTest extends SupplierCase {

    @Test
    public void countsComeFromTheStandInAndEachTileOpensItsList() throws Exception {
        home(3);
        View mine = page(SupplierMineFragment.class);
        // The counts arrive asynchronously, so the test waits for one value and then checks all
        // seven tiles. counts and tiles are matched by index.
        host.await(() -> AppHost.text(mine).contains("119.1"), 4000);
        String[] counts = {"31.7", "27.72", "2", "119.1", "2", "14.89%", "3"};
        int[] tiles = {R.id.ll_menu0, R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4, R.id.ll_menu5, R.id.ll_menu6};
        for (int k = 0; k < tiles.length; k++) assertTrue(AppHost.text(mine.findViewById(tiles[k])).contains(counts[k]));
        // Each row gives a tile, the activity class it must open, a heading text and a value. The
        // weighing tile ll_menu3 and the ll_menu4 count are covered elsewhere or only as a count.
        Object[][] opens = {
                {R.id.ll_menu0, SupplierAverageActivity.class, "平均干物质", "31.87"},
                {R.id.ll_menu1, SupplierAverageActivity.class, "平均淀粉含量", "27.87"},
                {R.id.ll_menu2, SupplierCarTotalActivity.class, "运输车", "鲁B67890"},
                {R.id.ll_menu4, SupplierCarTotalActivity.class, "青贮车", "鲁C11111"},
                {R.id.ll_menu5, ReapProgress2Activity.class, "一号牧场", "18.06%"},
                {R.id.ll_menu6, AbnormalActivity.class, "干物质含量偏低", "装车重量不足"}};
        for (Object[] t : opens) {
            tap(mine, (Integer) t[0]);
            Activity a = host.next();
            assertEquals(t[1], a.getClass());
            // Waiting for the value first lets the list load before the heading is checked.
            awaitText(a, (String) t[3]);
            assertTrue(AppHost.text(a).contains((String) t[2]));
        }
    }

    @Test
    public void weighTotalsPerFarmOpenThatFarmsWeighingsFilteredByDay() throws Exception {
        home(3);
        tap(page(SupplierMineFragment.class), R.id.ll_menu3);
        SupplierCattleWorkActiviy farms = host.next();
        View farm = row(farms.findViewById(R.id.recycle_view), "一号牧场");
        // The farm row shows that farm's total weight. Tapping its root view opens the detail
        // screen, which lists only that farm's weighings.
        assertTrue(AppHost.text(farm).contains("90.3吨"));
        farm.findViewById(R.id.root_view).performClick();
        SupplierCattleWorkDetailActiviy detail = host.next();
        RecyclerView list = detail.findViewById(R.id.recycle_view);
        row(list, "GB20240901001");
        row(list, "GB20240902001");
        assertFalse(AppHost.text(list).contains("GB20240820001"));

        click(detail, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero. Confirming the chosen day reloads the list with the
        // single weighing of that day.
        picker.updateDate(2024, 8, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> !AppHost.text(list).contains("GB20240901001"), 3000);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "GB20240902001");
    }

    @Test
    public void scanningAGrowerOrASilageOwnerAddsThemToTheContacts() throws Exception {
        home(3);
        scan("farmer_10");
        assertEquals("添加成功", toast());
        Thread.sleep(2000); // a second scan counts only two seconds (wall clock) after the last one
        scan("silage_11");
        assertEquals("添加成功", toast());
        // After both scans, the farmer list and the silage list have each gained one id.
        assertEquals("[4,10] [1,2,3]", ids("farmer_ids") + " " + ids("silage_ids"));

        home(1);
        tap(page(ContactsFragment.class), R.id.ll_silage);
        ContactsSilageActivity silage = host.next();
        // The scanned owner's car now appears among the silage contacts, and the scanned grower's
        // land appears on the growers page.
        row(silage.findViewById(R.id.recycle_view), "鲁C33333");
        tap(page(ContactsFragment.class), R.id.ll_earth);
        ContactsEarthActivity lands = host.next();
        row(pageList(lands, R.id.vp_earth, 0), "北岭地块");
    }

    @Test
    public void scanRefusesOtherCodesRepeatsWithinTwoSecondsAndKnownGrowers() throws Exception {
        home(3);
        // Codes without a farmer_ or silage_ prefix are refused, and so is a farmer_ code with no
        // id.
        scan("group_3");
        assertEquals("请扫描青贮车或种植户二维码", toast());
        scan("farmer_");
        assertEquals("请扫描青贮车或种植户二维码", toast());
        scan("farmer_4");
        // Farmer 4 is already a contact, so the scan is refused.
        assertEquals("该种植户已添加", toast());
        // This scan comes within two seconds of the last one, so it is ignored and neither id list
        // changes.
        scan("silage_11");
        assertEquals("[4] [1,2]", ids("farmer_ids") + " " + ids("silage_ids"));
    }

    /** A code read by the scanner, handed back to MainActivity as zxing's capture activity returns it. */
    private void scan(String code) {
        // Clearing earlier toasts makes the wait below end only on this scan's toast.
        ShadowToast.reset();
        // The result is delivered under IntentIntegrator's request code, which is the code
        // MainActivity's result handler expects.
        shadowOf(main).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        // If no toast appears within 1.5 seconds, toast() stays null and the caller's assertion
        // fails.
        host.await(() -> toast() != null, 1500);
    }

    private String ids(String key) {
        // Returns the id array of supplier user 7 as JSON text, for example [4,10].
        return record("users", "id", "7").get(key).toString();
    }
}
