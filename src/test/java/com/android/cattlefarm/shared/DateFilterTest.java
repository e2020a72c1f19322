/*
 * Checks the date filter on a silage user's weighing history: all days at first, one picked day,
 * then a reset back to all. The weighings helper counts the matching records straight from the
 * server state. Each reload is awaited against that count, then asserted with a fixed number so a
 * mismatch fails visibly.
 */
package com.android.cattlefarm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.silage.activity.SilageWeighHistoryActiviy;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DateFilterTest extends SharedCase {

    /** Weighings of silage owner 5's cars for supplier 7 on the day ("" for all days). */
    private int weighings(String day) {
        // startsWith("") is true for any string, so an empty day counts every weighing of supplier
        // 7.
        int n = 0;
        for (JsonElement e : host.server.state.getAsJsonArray("weighings"))
            if (e.getAsJsonObject().get("supplier_id").getAsInt() == 7 && e.getAsJsonObject().get("guobang_time").getAsString().startsWith(day)) n++;
        return n;
    }

    private int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    @Test
    public void pickedDayReloadsThatDayAndResetReloadsAll() throws Exception {
        MainActivity main = signIn("13800000005");
        tab(main, 2);
        click(main, R.id.ll_menu0);
        Activity totals = host.next();
        row(totals.getWindow().getDecorView(), R.id.recycle_view, 0).performClick();
        Activity history = host.next();
        assertTrue(history instanceof SilageWeighHistoryActiviy);
        // The history must load every weighing of supplier 7, four in this data.
        host.await(() -> rows(history) == weighings(""), 3000);
        assertEquals(4, rows(history));

        click(history, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 8 is September, because DatePickerDialog months are zero-based. The list must
        // reload to that day's two weighings, and the label must show the date.
        picker.updateDate(2024, 8, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> rows(history) == weighings("2024-09-01"), 3000);
        assertEquals(2, rows(history));
        assertEquals("2024-09-01", ((TextView) history.findViewById(R.id.tv_date)).getText().toString());

        // Reset must reload all four weighings and set the label back to 全部.
        click(history, R.id.btn_reset);
        host.await(() -> rows(history) == 4, 3000);
        assertEquals(4, rows(history));
        assertEquals("全部", ((TextView) history.findViewById(R.id.tv_date)).getText().toString());
    }
}
