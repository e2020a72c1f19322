/*
 * Drives the silage work-groups tab under Robolectric. Each test signs in as a driver or a car
 * owner, taps buttons and popup entries in the group list, then checks both the redrawn row text
 * and the server records those taps changed. Scenarios are set up by editing server records
 * through entry(...), and results are read back from the same records, so the tests depend on
 * those being the server's own objects. Every step that waits on a request uses until(...),
 * because the list only redraws once the asynchronous reply arrives.
 */
package com.android.cattlefarm.silage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.activity.BaseMapActivity;
import com.android.cattlefarm.ui.silage.activity.AddCommentActiviy;
import com.android.cattlefarm.ui.silage.fragment.SilageWorkGroupFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.AppHost;

/** Work groups: group 1 holds the owner's (5) cars 鲁C11111 (id 1, working; driver 6) and 鲁C22222 (id 2, not started). */
public class SilageWorkGroupTest extends SilageCase {

    /**
     * Reads the live status of silage car sid in group 1. The tests pair its codes with the row
     * text: 1 with 工作中 (working), 2 with 休息中 (resting), 3 with 故障 (fault), and 5 once the owner
     * has taken the car out.
     */
    int status(int sid) {
        return entry(1, "silages", "silage_id", sid).get("status").getAsInt();
    }

    /** Puts transport car 8 at silage car 1 of group 1 in car status st, as its driver's loading steps do. */
    JsonObject carAtSilage(int st) {
        JsonObject car = entry(1, "cars", "car_id", 8);
        // When this runs before groups(), the first load already shows the car asking to load.
        // When it runs after groups(), the test must pull the list to reload it.
        car.addProperty("car_status", st);
        car.addProperty("silage_id", 1);
        return car;
    }

    /** Signs in and waits for the work groups tab to show group 1. */
    View groups(String mobile) throws Exception {
        // Tab 0 of the signed-in home holds SilageWorkGroupFragment. Its rows arrive
        // asynchronously, so the first car's plate is the sign that group 1 has loaded.
        View list = tab(signIn(mobile), 0, SilageWorkGroupFragment.class);
        until(() -> AppHost.text(list).contains("鲁C11111"));
        return list;
    }

    @Test
    public void driverRestsReportsAFaultAndStartsAgain() throws Exception {
        View list = groups("13800000006");
        assertTrue(AppHost.text(list).contains("鲁C11111\n工作中"));
        // btn_operate opens a popup of actions. Resting moves status from 1 to 2, and the row's
        // button changes to 开始工作 (start work); btn_start then sets status back to 1.
        tap(list, R.id.btn_operate);
        pick("休息");
        until(() -> AppHost.text(list).contains("鲁C11111\n休息中\n开始工作"));
        assertEquals(2, status(1));
        tap(list, R.id.btn_start);
        until(() -> AppHost.text(list).contains("鲁C11111\n工作中\n操作"));
        assertEquals(1, status(1));
        // A fault (3) leaves the row offering start again, just as resting does.
        tap(list, R.id.btn_operate);
        pick("故障");
        until(() -> AppHost.text(list).contains("鲁C11111\n故障\n开始工作"));
        assertEquals(3, status(1));
    }

    @Test
    public void driverAgreesToACarAndFinishesLoadingIt() throws Exception {
        View list = groups("13800000006");
        JsonObject car = carAtSilage(2);
        // The car was moved to status 2 after the first load, so only a pull makes the agree
        // button appear.
        pull(list);
        until(() -> !views(list, R.id.btn_agree).isEmpty());
        tap(list, R.id.btn_agree);
        until(() -> views(list, R.id.btn_agree).isEmpty());
        // Agreeing moves the transport car from 2 (asking) to 3 (loading); finishing loading from
        // the operate popup then moves it to 4.
        assertEquals(3, car.get("car_status").getAsInt());
        tap(list, R.id.btn_operate);
        pick("完成装车");
        until(() -> car.get("car_status").getAsInt() == 4);
    }

    @Test
    public void ownerTakesACarOutOfAGroupAndCommentsOnTheSupplier() throws Exception {
        View list = groups("13800000005");
        // The second operate button belongs to the car that has not started, which status(2)
        // confirms below. The confirm dialog only opens after the popup has settled.
        views(list, R.id.btn_operate).get(1).performClick();
        host.idle(300);
        confirm();
        until(() -> !AppHost.text(list).contains("鲁C22222"));
        assertEquals(5, status(2));

        tap(list, R.id.btn_comment);
        AddCommentActiviy comment = host.awaitNext(3000);
        type(comment, R.id.edt_comment, "装车及时");
        click(comment, R.id.btn_confirm);
        // The comment is stored against supplier 7, the supplier of group 1. After the 评价成功 toast,
        // the comment screen closes itself.
        until(() -> host.server.list("comments").size() == 1);
        JsonObject c = host.server.list("comments").get(0).getAsJsonObject();
        assertEquals(7, c.get("supplier_id").getAsInt());
        assertEquals("装车及时", c.get("comment").getAsString());
        toastIs("评价成功");
        assertTrue(comment.isFinishing());
    }

    @Test
    public void addressOpensTheFarmOnTheMap() throws Exception {
        tap(groups("13800000005"), R.id.ll_addr);
        Intent map = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(BaseMapActivity.class.getName(), map.getComponent().getClassName());
        Bundle b = map.getBundleExtra("bundle");
        JsonObject farm = rec("cattles", 1);
        // The map intent carries farm 1's coordinates in a bundle. The 1e-9 tolerance absorbs any
        // double rounding.
        assertEquals(farm.get("longitude").getAsDouble(), b.getDouble("longitude"), 1e-9);
        assertEquals(farm.get("latitude").getAsDouble(), b.getDouble("latitude"), 1e-9);
    }

    // ---- rules ----

    @Test
    public void driverSeesAgreeAndCancelOnlyForACarAskingToLoadAndNoButtonsInASelfHarvestGroup() throws Exception {
        JsonObject car = carAtSilage(2);
        View list = groups("13800000006");
        // group 1: 鲁C11111 working with a car asking; group 4 (type 3): 鲁C11111 not started, no buttons
        assertEquals(1, views(list, R.id.ll_btns1).size());
        assertTrue(views(list, R.id.btn_start).isEmpty());
        assertTrue(views(list, R.id.btn_operate).isEmpty());
        assertTrue(views(list, R.id.btn_comment).isEmpty());
        // Cancelling sends the car back to status 1 and clears its silage_id to 0. With the car
        // gone, the row gets its operate button back.
        tap(list, R.id.btn_cancel);
        until(() -> views(list, R.id.btn_operate).size() == 1);
        assertEquals(1, car.get("car_status").getAsInt());
        assertEquals(0, car.get("silage_id").getAsInt());
    }

    @Test
    public void ownerCannotTakeOutACarWhileACarLoadsAtIt() throws Exception {
        // A car loading (status 3) at the first silage car removes that car's operate button, so
        // only the other car can be taken out.
        carAtSilage(3);
        View list = groups("13800000005");
        // only 鲁C22222 can leave; the comment shows for group 1, not for self-harvest group 4
        assertEquals(1, views(list, R.id.btn_operate).size());
        assertEquals(1, views(list, R.id.btn_comment).size());
        assertTrue(views(list, R.id.btn_start).isEmpty());
    }

    @Test
    public void serverRefusalIsShownAndTheListKeepsItsState() throws Exception {
        View list = groups("13800000006");
        // Forcing status 4 makes the server refuse the rest request. The toast shows the server's
        // message, and the row keeps 工作中, so the screen does not change on a failed reply.
        entry(1, "silages", "silage_id", 1).addProperty("status", 4);
        tap(list, R.id.btn_operate);
        pick("休息");
        toastIs("青贮车未在工作中");
        assertEquals(4, status(1));
        assertTrue(AppHost.text(list).contains("鲁C11111\n工作中"));
    }
}
