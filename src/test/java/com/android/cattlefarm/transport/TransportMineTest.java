/*
 * Checks the driver's 我 tab: its total must equal the summed net weight of car 8's weighings in
 * host.server. Its work-total row must lead through the supplier's total to a weighing history
 * that lists only that car's weighings.
 */
package com.android.cattlefarm.transport;

import static com.android.cattlefarm.transport.TransportWorkGroupTest.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.transport.activity.TransportWeighHistoryActiviy;
import com.android.cattlefarm.ui.transport.activity.TransportWorkTotalActivity;
import com.google.gson.JsonElement;

import java.math.BigDecimal;

import org.junit.Test;

import standin.AppHost;

/** Transport driver 13800000008's "mine" tab: weighings 1 and 3 (supplier 7) are his car's. */
public class TransportMineTest extends AppTestCase {

    /**
     * Signs in as the driver and switches to the 我 tab, where both tests start.
     */
    private MainActivity mine() throws Exception {
        MainActivity main = signIn("13800000008");
        tap(host, main, "我");
        return main;
    }

    @Test
    public void mineShowsTheCarsTotalWeight() throws Exception {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement w : host.server.list("weighings"))
            if (w.getAsJsonObject().get("car_id").getAsInt() == 8) total = total.add(w.getAsJsonObject().get("jing_weight").getAsBigDecimal());
        // stripTrailingZeros alone can give exponent form, so 30.0 becomes 3E+1; toPlainString
        // turns that back into "30", the form the screen is expected to show.
        String expected = total.stripTrailingZeros().toPlainString();
        TextView shown = mine().findViewById(R.id.tv_work_total);
        // The total appears after the tab opens, so the test waits for it; on failure the message
        // carries what was shown.
        assertTrue(shown.getText().toString(), host.await(() -> expected.equals(shown.getText().toString()), 5000));
    }

    @Test
    public void workTotalRowOpensItsWeighHistory() throws Exception {
        MainActivity main = mine();
        tap(host, main, "工作总量(吨)");
        Activity totals = host.next();
        assertTrue(totals instanceof TransportWorkTotalActivity);
        assertTrue(host.await(() -> AppHost.text(totals).contains("绿源饲料有限公司\n总重量:\n61.3吨"), 5000));
        tap(host, totals, "绿源饲料有限公司");
        Activity history = host.next();
        assertTrue(history instanceof TransportWeighHistoryActiviy);
        host.await(() -> AppHost.text(history).contains("GB2024"), 5000);
        String s = AppHost.text(history);
        // Net 30 is gross 45.2 minus tare 15.2, written without decimals; the settlement weight
        // 29.4 is a separate field.
        assertTrue(s, s.contains("磅单号:\nGB20240901001\n毛重:\n45.2\n皮重:\n15.2\n净重:\n30\n结算重量:\n29.4\n过磅时间:\n2024-09-01 10:20:00"));
        assertTrue(s.contains("GB20240902001\n"));
        // GB20240901002 must not be listed for this car, and the driver's history shows no 评价
        // text.
        assertFalse(s.contains("GB20240901002") || s.contains("评价"));
    }
}
