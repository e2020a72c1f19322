/*
 * Covers the mine tabs of an owner (SilageMineFragment) and a driver (SilageDriverMineFragment).
 * Each test first waits on the total weight and then checks the counts. It then follows each menu
 * to its screen: work totals per supplier, weigh history filtered by a date picked in a
 * DatePickerDialog, commenting on a weighing, silage and transport car totals, and the abnormal
 * list. Every wait goes through until, because each screen loads from the server.
 */
package com.android.cattlefarm.silage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.company.activity.AbnormalActivity;
import com.android.cattlefarm.ui.company.activity.CarTotalActivity;
import com.android.cattlefarm.ui.silage.activity.AddCommentActiviy;
import com.android.cattlefarm.ui.silage.activity.SilageWeighHistoryActiviy;
import com.android.cattlefarm.ui.silage.activity.SilageWorkTotalActivity;
import com.android.cattlefarm.ui.silage.fragment.SilageDriverMineFragment;
import com.android.cattlefarm.ui.silage.fragment.SilageMineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;

/**
 * Mine tabs. Owner 5 (cars 1, 2): four weighings of supplier 7, 119.1 t net, three abnormal records, transport car
 * 鲁B67890 (9) weighed from his cars; driver 6 (car 1): two weighings, 59 t.
 */
public class SilageMineTest extends SilageCase {

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesHisCountsAndCommentsOnAWeighingOfADay() throws Exception {
        View mine = tab(signIn("13800000005"), 2, SilageMineFragment.class);
        // Waiting on the weight first means the data has loaded before the counts are read.
        until(() -> shown(mine, R.id.tv_work_total).equals("119.1"));
        // The counts are silage cars 2, transport cars 1, tv_be_load 1 and abnormal records 3,
        // joined in that order.
        assertEquals("2 1 1 3", String.join(" ", shown(mine, R.id.tv_total_silage), shown(mine, R.id.tv_total_trans),
                shown(mine, R.id.tv_be_load), shown(mine, R.id.tv_abnormal)));

        tap(mine, R.id.ll_menu0);
        SilageWorkTotalActivity totals = host.awaitNext(3000);
        until(() -> AppHost.text(totals).contains("绿源饲料有限公司\n总重量:\n119.1吨"));
        row(totals.getWindow().getDecorView(), 0).performClick();
        SilageWeighHistoryActiviy history = host.awaitNext(3000);
        View rows = history.getWindow().getDecorView();
        until(() -> count(rows) == 4);
        click(history, R.id.tv_date);
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 8 here is the month written 09 in the weighing
        // numbers the filter keeps.
        day.updateDate(2024, 8, 1);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two of the four weighings fall on the picked day.
        until(() -> count(rows) == 2);
        assertTrue(AppHost.text(row(rows, 0)).contains("GB20240901001") && AppHost.text(row(rows, 1)).contains("GB20240901002"));

        tap(row(rows, 0), R.id.btn_comment);
        AddCommentActiviy comment = host.awaitNext(3000);
        // A comment of only spaces is refused like an empty one.
        type(comment, R.id.edt_comment, "  ");
        click(comment, R.id.btn_confirm);
        assertEquals("请输入内容", toast());
        type(comment, R.id.edt_comment, "称重准确");
        click(comment, R.id.btn_confirm);
        toastIs("评价成功");
        // The first row of the filtered list is weighing 1, which is where the comment is stored.
        assertEquals("称重准确", rec("weighings", 1).get("comment").getAsString());
    }

    @Test
    public void ownerOpensHisCarTotalsAndAbnormalList() throws Exception {
        View mine = tab(signIn("13800000005"), 2, SilageMineFragment.class);
        // Each menu is tapped on the same fragment view: ll_menu1 opens CarTotalActivity for
        // silage cars, and ll_menu2 opens it for transport cars.
        tap(mine, R.id.ll_menu1);
        CarTotalActivity silage = host.awaitNext(3000);
        until(() -> AppHost.text(silage).contains("鲁C11111") && AppHost.text(silage).contains("鲁C22222"));
        tap(mine, R.id.ll_menu2);
        CarTotalActivity transport = host.awaitNext(3000);
        until(() -> AppHost.text(transport).contains("鲁B67890\n手机号:\n13800000009"));
        tap(mine, R.id.ll_menu4);
        AbnormalActivity abnormal = host.awaitNext(3000);
        until(() -> AppHost.text(abnormal).contains("干物质含量偏低"));
        // The abnormal screen must list all three of the owner's records.
        assertTrue(AppHost.text(abnormal).contains("车辆超时未过磅") && AppHost.text(abnormal).contains("装车重量不足"));
    }

    @Test
    public void driverSeesTheCountsOfHisCar() throws Exception {
        View mine = tab(signIn("13800000006"), 1, SilageDriverMineFragment.class);
        // A whole weight of 59 shows as "59", with no decimal part.
        until(() -> shown(mine, R.id.tv_work_total).equals("59"));
        // The driver's counts are transport cars 1, tv_be_load 1 and tv_trans 1.
        assertEquals("1 1 1", String.join(" ", shown(mine, R.id.tv_total_trans), shown(mine, R.id.tv_be_load), shown(mine, R.id.tv_trans)));
        tap(mine, R.id.ll_menu0);
        SilageWorkTotalActivity totals = host.awaitNext(3000);
        until(() -> AppHost.text(totals).contains("绿源饲料有限公司\n总重量:\n59吨"));
        tap(mine, R.id.ll_menu1);
        CarTotalActivity transport = host.awaitNext(3000);
        until(() -> AppHost.text(transport).contains("鲁B67890"));
    }
}
