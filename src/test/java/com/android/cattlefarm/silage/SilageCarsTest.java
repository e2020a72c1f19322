/*
 * Tests car management for owner 13800000005 on tab 1 of SilageManageFragment. It covers adding a
 * car with two photos, which the server keeps as uploaded objects, and showing and cancelling a
 * car's driver. It also covers authorizing a driver by phone, deleting a free car by long press,
 * the add form's field checks, and the server refusing to delete a car in a work group. The server
 * state starts with 3 silage_cars records, two of them listed for this owner. The tests assert on
 * host.server's lists and records directly.
 */
package com.android.cattlefarm.silage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.silage.activity.AddSilageActivity;
import com.android.cattlefarm.ui.silage.activity.AuthorizeActivity;
import com.android.cattlefarm.ui.silage.activity.SilageDetailActivity;
import com.android.cattlefarm.ui.silage.fragment.SilageManageFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import standin.AppHost;
import standin.StandInServer;

/** Silage cars of owner 13800000005: 鲁C11111 (id 1, driver 周司机 13800000006) and 鲁C22222 (id 2), both in work group 1. */
public class SilageCarsTest extends SilageCase {

    /**
     * Waiting for the second plate means both of the owner's rows have loaded before any test
     * works on the list.
     */
    View cars() throws Exception {
        View list = tab(signIn("13800000005"), 1, SilageManageFragment.class);
        until(() -> AppHost.text(list).contains("鲁C22222"));
        return list;
    }

    /** Taps the photo, then hands back what PictureSelector returns for one picked file. */
    byte[] photo(Activity activity, int id, String name) throws Exception {
        Thread.sleep(850); // PictureSelector ignores a tap within 800 ms (wall clock) of the one before
        click(activity, id);
        // The tap must start PictureSelectorActivity for a result; the test then answers it with
        // one picked file.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        // A temp file with known bytes lets uploaded compare exact content; for name "car" those
        // are the bytes of "photo car".
        File file = File.createTempFile(name, ".jpg");
        file.deleteOnExit();
        byte[] bytes = ("photo " + name).getBytes();
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        host.idle(100);
        return bytes;
    }

    byte[] uploaded(JsonObject car, String key) throws Exception {
        // The car field holds a full URL, and only its path is the key the server stores the
        // uploaded object under.
        return host.server.object(new URL(car.get(key).getAsString()).getPath());
    }

    /**
     * The plate goes into edt_brand; the five values come back as model, chepai, getai, engine and
     * chejiahao.
     */
    void fill(AddSilageActivity add, String model, String plate) {
        type(add, R.id.edt_model, model);
        type(add, R.id.edt_brand, plate);
        type(add, R.id.edt_length, "6.5");
        type(add, R.id.edt_engine_number, "EN-01");
        type(add, R.id.edt_frame_number, "CJ-01");
    }

    @Test
    public void ownerAddsACarWithItsPhotos() throws Exception {
        View list = cars();
        String shown = AppHost.text(list);
        assertTrue(shown.contains("鲁C11111") && shown.contains("鲁C22222") && !shown.contains("鲁C33333"));
        list.findViewById(R.id.iv_add).performClick();
        AddSilageActivity add = host.awaitNext(3000);
        fill(add, "雷沃4QZ", "鲁C44444");
        click(add, R.id.tv_source);
        pick("国产");
        click(add, R.id.rb_company);
        byte[] carPhoto = photo(add, R.id.iv_car_img, "car");
        byte[] licence = photo(add, R.id.iv_person_img, "licence");
        click(add, R.id.btn_confirm);
        // The new car is appended after the three existing records, so it sits at index 3.
        until(() -> host.server.list("silage_cars").size() == 4);
        JsonObject car = host.server.list("silage_cars").get(3).getAsJsonObject();
        assertEquals(5, car.get("owner_id").getAsInt());
        assertEquals(2, car.get("type").getAsInt());
        assertEquals(2, car.get("owner").getAsInt()); // 公司
        // One joined string checks all five fields at once, in the order they were typed.
        assertEquals("雷沃4QZ 鲁C44444 6.5 EN-01 CJ-01", String.join(" ", car.get("model").getAsString(), car.get("chepai").getAsString(),
                car.get("getai").getAsString(), car.get("engine").getAsString(), car.get("chejiahao").getAsString()));
        assertArrayEquals(carPhoto, uploaded(car, "car_img"));
        assertArrayEquals(licence, uploaded(car, "zhizhao"));
        // After the add, the list refreshes to three rows and the new car comes third, at row 2.
        until(() -> count(list) == 3);
        assertTrue(AppHost.text(row(list, 2)).contains("鲁C44444"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void detailListsTheDriversAndCancelsOne() throws Exception {
        row(cars(), 0).performClick();
        SilageDetailActivity detail = host.awaitNext(3000);
        until(() -> AppHost.text(detail).contains("周司机"));
        // AppHost.text joins shown texts with newlines, so each label is matched directly before
        // its value.
        assertTrue(AppHost.text(detail).contains("约翰迪尔8500\n产地\n进口\n车牌号\n鲁C11111"));
        assertTrue(AppHost.text(detail).contains("周司机\n13800000006"));
        // tap presses the first shown cancel button, which belongs to the only driver listed.
        tap(detail.getWindow().getDecorView(), R.id.btn_cancel);
        confirm();
        until(() -> !AppHost.text(detail).contains("周司机"));
        // Cancelling leaves car 1 with an empty driver_ids array on the server.
        assertEquals(0, rec("silage_cars", 1).getAsJsonArray("driver_ids").size());
    }

    @Test
    public void ownerAuthorizesADriverByPhone() throws Exception {
        tap(row(cars(), 1), R.id.btn_authorize);
        AuthorizeActivity authorize = host.awaitNext(3000);
        // "1380000000" has 10 digits and is refused; the 11-digit 13800000006 is accepted.
        type(authorize, R.id.edt_phone, "1380000000");
        click(authorize, R.id.btn_confirm);
        toastIs("请输入正确的手机号");
        type(authorize, R.id.edt_phone, "13800000006");
        click(authorize, R.id.btn_confirm);
        toastIs("授权成功");
        // Car 2 starts with no drivers, so after authorizing it holds just user 6.
        assertEquals("[6]", rec("silage_cars", 2).get("driver_ids").toString());
        assertTrue(authorize.isFinishing());
    }

    @Test
    public void longPressDeletesAFreeCar() throws Exception {
        // The extra car belongs to owner 5 with no drivers and is added before sign-in, so the
        // list shows it as a third row.
        host.server.add("silage_cars", StandInServer.obj("owner_id", 5, "driver_ids", new JsonArray(), "chepai", "鲁C55555", "model", "空闲车", "type", 2));
        View list = cars();
        until(() -> count(list) == 3);
        View row = row(list, 2);
        // A down, 1000 ms of app time, then an up at the same point acts as a long press; the
        // later up must not also count as a tap.
        long down = SystemClock.uptimeMillis(); // pressed and held, then let go
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.idle(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        host.idle(300);
        assertNull("the long press also opened the car", shadowOf(AppHost.app()).getNextStartedActivity());
        confirm();
        toastIs("删除成功");
        // The server list drops back from four records to three.
        assertEquals(3, host.server.list("silage_cars").size());
        assertEquals(2, count(list));
    }

    // ---- rules ----

    @Test
    public void addFormRefusesEachMissingField() throws Exception {
        // The form checks its fields in a fixed order and each confirm toasts the first one
        // missing, with the person option checked by default.
        cars().findViewById(R.id.iv_add).performClick();
        AddSilageActivity add = host.awaitNext(3000);
        assertTrue(((RadioButton) add.findViewById(R.id.rb_person)).isChecked());
        click(add, R.id.btn_confirm);
        assertEquals("请输入型号", toast());
        type(add, R.id.edt_model, "雷沃4QZ");
        click(add, R.id.btn_confirm);
        assertEquals("请选择产地", toast());
        click(add, R.id.tv_source);
        pick("进口");
        // An empty plate fills every other field, so only the plate check can fail next.
        fill(add, "雷沃4QZ", "");
        click(add, R.id.btn_confirm);
        assertEquals("请输入车牌号", toast());
        fill(add, "雷沃4QZ", "鲁C44444");
        click(add, R.id.btn_confirm);
        assertEquals("请选择车辆照片", toast());
        photo(add, R.id.iv_car_img, "car");
        click(add, R.id.btn_confirm);
        assertEquals("请选择证件照片", toast());
        photo(add, R.id.iv_person_img, "licence");
        // Deleting the car photo after both are set sends the check back to the car photo.
        click(add, R.id.iv_del_car_img);
        click(add, R.id.btn_confirm);
        assertEquals("请选择车辆照片", toast());
        // None of the refused confirms may reach the server, which keeps its three records.
        assertEquals(3, host.server.list("silage_cars").size());
    }

    @Test
    public void deletingACarAtWorkShowsTheServersRefusal() throws Exception {
        View list = cars();
        // Row 1 is car 2, which sits in work group 1, so the server refuses the delete.
        row(list, 1).performLongClick();
        host.idle(300);
        confirm();
        toastIs("该青贮车正在工作组中，不能删除");
        assertTrue(AppHost.text(list).contains("鲁C22222"));
        // The refused delete must leave car 2's record on the server.
        assertTrue(rec("silage_cars", 2) != null);
    }
}
