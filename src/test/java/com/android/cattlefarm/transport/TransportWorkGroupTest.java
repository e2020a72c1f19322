/*
 * Drives the transport driver's group screen in MainActivity and checks both what it shows and
 * what host.server's JSON records hold afterwards. Tests edit the group and silage records before
 * signing in or before a pull to refresh, and that sets the state the screen must render. The
 * screen is read as one text, views are clicked by their exact text, and scanner results are fed
 * back to MainActivity. The car statuses seen here are 1 待装车, 2 申请装车中, 3 装车中, 4 运输中 and 5 过磅中.
 */
package com.android.cattlefarm.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.BaseMapActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

/** Transport driver 13800000008: in group 1 (一号牧场, type 1) at car_status 1, silage 1 working, silage 2 not started. */
public class TransportWorkGroupTest extends AppTestCase {
    /**
     * Set by driver(). screen, shows, see and scan all read it, so each test signs in before using
     * them.
     */
    private MainActivity main;
    /**
     * Holds the scanner Intent started by the first scan, so later scans answer it again without
     * clicking the button.
     */
    private Intent scanner;

    private MainActivity driver() throws Exception {
        return main = signIn("13800000008");
    }

    private JsonObject group(int id) {
        return host.server.find("groups", id);
    }

    /** Car 8's entry in group g, or null. */
    private JsonObject car8(int g) {
        // Takes the first cars entry with car_id 8; after leaving the group there is none, and
        // null is what the cancel test asserts.
        for (JsonElement e : group(g).getAsJsonArray("cars"))
            if (e.getAsJsonObject().get("car_id").getAsInt() == 8) return e.getAsJsonObject();
        return null;
    }

    private String screen() {
        return AppHost.text(main);
    }

    /** Waits for the screen to show part (the list reloads from the stand-in). */
    private void see(String part) {
        assertTrue(screen(), host.await(() -> screen().contains(part), 5000));
    }

    /**
     * The toast must match exactly, so a different toast keeps the wait going until the limit and
     * then fails with its text.
     */
    private void toastIs(String text) {
        assertTrue(toast(), host.await(() -> text.equals(toast()), 5000));
    }

    /**
     * Only exact, visible text counts: with 申请装车中 on screen, shows("装车") is still false, and a
     * hidden button counts as absent.
     */
    private boolean shows(String text) {
        return find(main.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the visible view showing exactly text (or the nearest ancestor that takes clicks). */
    static void tap(AppHost host, Activity a, String text) {
        // Static so that TransportMineTest can tap with its own activity. A text inside a list row
        // usually has no listener of its own, so the loop climbs to the row.
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        host.idle(300);
    }

    /**
     * Searches depth-first in child order and returns the first match; a view that is not VISIBLE
     * hides its whole subtree.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = find(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The scan button, then the scanner's result as it comes back to MainActivity. */
    private void scan(String code) {
        if (scanner == null) {
            // Camera permission is granted first so that the click goes on to start an activity,
            // which getNextStartedActivity must then return.
            shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
            click(main, R.id.iv_scan);
            scanner = shadowOf(AppHost.app()).getNextStartedActivity();
            assertNotNull(scanner);
        }
        // Robolectric hands MainActivity the result as if the scanner had returned it, with the
        // code under the zxing result key.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        host.idle(500);
    }

    @Test
    public void groupListShowsSilageMachinesAndRefreshesOnPull() throws Exception {
        driver();
        see("一号牧场\n供应商\n绿源饲料有限公司\n排队序号\n1\n状态\n待装车\n"
                + "青贮车1:\n鲁C11111\n工作中\n装车\n青贮车2:\n鲁C22222\n未开始\n去牛场\n退出");
        // Index 1 is 青贮车2; once it is marked working, the pull must reload the list and add its 装车
        // button.
        group(1).getAsJsonArray("silages").get(1).getAsJsonObject().addProperty("status", 1);
        pull(main);
        see("青贮车2:\n鲁C22222\n工作中\n装车");
    }

    @Test
    public void cancelLeavesTheGroupOnlyAfterConfirming() throws Exception {
        driver();
        see("退出");
        tap(host, main, "退出");
        // Cancel leaves car 8 in group 1; only submit removes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        host.idle(500);
        assertNotNull(car8(1));
        tap(host, main, "退出");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(host.await(() -> !screen().contains("一号牧场"), 5000));
        assertNull(car8(1));
    }

    @Test
    public void scannedGroupCodeJoinsThatGroup() throws Exception {
        // Car 8 starts outside any group, so the scans below decide which group it joins.
        group(1).getAsJsonArray("cars").remove(car8(1));
        driver();
        // "group_" with no id is refused with the same toast as a code that is not for a group.
        scan("group_");
        toastIs("请扫描工作组二维码");
        scan("group_1");
        toastIs("加入工作组成功");
        see("一号牧场\n供应商\n绿源饲料有限公司\n排队序号\n1\n状态\n待装车");
        assertEquals(1, car8(1).get("car_status").getAsInt());
    }

    @Test
    public void loadAsksTheWorkingSilageMachine() throws Exception {
        driver();
        see("装车\n");
        tap(host, main, "装车");
        see("状态\n申请装车中");
        assertFalse(shows("装车") || shows("退出"));
        // Asking to load moves car 8 to status 2 and ties it to silage 1, the machine that is
        // working.
        assertEquals(2, car8(1).get("car_status").getAsInt());
        assertEquals(1, car8(1).get("silage_id").getAsInt());
    }

    @Test
    public void loadedCarAppliesForWeighing() throws Exception {
        // Status 4 with silage 1, set before sign-in, starts the car in transport, where 申请过磅
        // replaces 装车.
        car8(1).addProperty("car_status", 4);
        car8(1).addProperty("silage_id", 1);
        driver();
        see("状态\n运输中\n青贮车1:\n鲁C11111\n工作中\n申请过磅\n");
        tap(host, main, "申请过磅");
        see("状态\n过磅中");
        assertFalse(shows("申请过磅"));
        assertEquals(5, car8(1).get("car_status").getAsInt());
    }

    @Test
    public void farmButtonOpensTheMap() throws Exception {
        driver();
        see("去牛场");
        tap(host, main, "去牛场");
        Activity map = host.next();
        assertTrue(map instanceof BaseMapActivity);
        JsonObject cattle = host.server.find("cattles", 1);
        // Gson's toString writes the coordinates as JSON, so a string value would carry its quotes
        // into the expected text.
        assertTrue(AppHost.text(map).contains("一号牧场\n经度：" + cattle.get("longitude") + "  纬度：" + cattle.get("latitude")));
    }

    @Test
    public void pushReloadsTheGroupAndTheNewLoadButtonSounds() throws Exception {
        Context app = AppHost.app();
        // Gives the app a notification ringtone, a nonzero ring volume and media info for every
        // data source, so a MediaPlayer can be created and play; MediaInfo(500, 0) is a 500 ms
        // sound with no preparation delay.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION, Uri.parse("file:///system/media/audio/notifications/ding.ogg"));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        JsonObject silage1 = group(1).getAsJsonArray("silages").get(0).getAsJsonObject();
        // Silage 1 at status 2 shows as 休息中, so the screen starts with no 装车 button for it.
        silage1.addProperty("status", 2);
        driver();
        see("鲁C11111\n休息中\n青贮车2");
        silage1.addProperty("status", 1);
        // A custom push whose body is work makes the screen reload; the 装车 button that then
        // appears must come with exactly one playing sound.
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"work\"}}"));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
        see("鲁C11111\n工作中\n装车");
        assertEquals(1, players.size());
        assertTrue(players.get(0).isReallyPlaying());
        silage1.addProperty("status", 2);
        pull(main);
        see("鲁C11111\n休息中");
        silage1.addProperty("status", 1);
        pull(main);
        see("鲁C11111\n工作中\n装车");
        // The count is still one: the button coming back through pull to refresh made no further
        // sound.
        assertEquals(1, players.size());
    }

    // ---- the rules ----

    @Test
    public void queueAndStatusChooseTheButtons() throws Exception {
        JsonArray cars = group(1).getAsJsonArray("cars");
        // The first cars entry is another car. Waiting at status 1 ahead of car 8, it makes car 8
        // second in the queue, with only 退出 offered.
        cars.get(0).getAsJsonObject().addProperty("car_status", 1);
        driver();
        see("排队序号\n2\n状态\n待装车\n");
        assertFalse(shows("装车"));
        assertTrue(shows("退出"));
        // Once that car is at status 5 and car 8 is loading at 3 with silage 1, car 8 is first in
        // the queue and no button is left.
        cars.get(0).getAsJsonObject().addProperty("car_status", 5);
        car8(1).addProperty("car_status", 3);
        car8(1).addProperty("silage_id", 1);
        pull(main);
        see("排队序号\n1\n状态\n装车中\n");
        assertFalse(shows("装车") || shows("申请过磅") || shows("退出"));
    }

    @Test
    public void selfTransportCarWeighsFromTheGroupButton() throws Exception {
        group(1).getAsJsonArray("cars").remove(car8(1));
        driver();
        // Joining group 5 puts car 8 straight to status 4, with no silage lines, and 申请过磅 appears
        // under 去牛场.
        scan("group_5");
        see("状态\n运输中\n去牛场\n申请过磅\n");
        assertEquals(4, car8(5).get("car_status").getAsInt());
        tap(host, main, "申请过磅");
        see("状态\n过磅中\n去牛场\n");
        assertFalse(shows("申请过磅"));
        assertEquals(5, car8(5).get("car_status").getAsInt());
    }

    @Test
    public void otherCodesAndQuickRepeatsAreNotSent() throws Exception {
        group(1).getAsJsonArray("cars").remove(car8(1));
        driver();
        scan("farmer_4");
        // Checked without waiting: the refusal toast is already there after scan's idle.
        assertEquals("请扫描工作组二维码", toast());
        int toasts = ShadowToast.shownToastCount();
        scan("group_1");
        // Two scans of group_1 in a row send one join: after another 1000, the toast count has
        // risen by exactly one.
        scan("group_1");
        toastIs("加入工作组成功");
        host.idle(1000);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(1, car8(1).get("car_status").getAsInt());
    }

    @Test
    public void serverRefusalIsShown() throws Exception {
        driver();
        see("装车\n");
        // Silage 1 stops working on the server only after 装车 is shown, so the button is still
        // offered. The server's refusal comes back as a toast, and car 8 stays at status 1.
        group(1).getAsJsonArray("silages").get(0).getAsJsonObject().addProperty("status", 2);
        tap(host, main, "装车");
        toastIs("该青贮车不在工作中");
        assertEquals(1, car8(1).get("car_status").getAsInt());
    }
}
