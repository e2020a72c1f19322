/*
 * Tests the grower's mine tab: the counts it shows and what each of its entries opens. The mine
 * helper signs in, switches to the second tab and waits for the total weight to load. The rows
 * helper waits for an exact row count, lays the list out and returns its text. The generic open
 * helper clicks an entry and returns the next activity as whatever type the caller needs. One test
 * adds a second supplier's weighing to the server state to check per-supplier grouping and
 * drill-down.
 */
package com.android.cattlefarm.grower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.grower.activity.GrowerSilageTotalActivity;
import com.android.cattlefarm.ui.grower.activity.GrowerTransportTotalActivity;
import com.android.cattlefarm.ui.grower.activity.GrowerWeighHistoryActiviy;
import com.android.cattlefarm.ui.grower.activity.GrowerWorkTotalActivity;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.android.cattlefarm.utils.UserManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;
import standin.StandInServer;

/** Grower mine tab: the counts and the screens its entries open. */
public class GrowerMineTest extends AppTestCase {

    /**
     * The tab strip is the first child of ctl_home, and child 1 is the mine tab. Waiting until the
     * total weight text is filled gives callers loaded counts.
     */
    private MainActivity mine() throws Exception {
        MainActivity main = signIn("13800000004");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_home)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        host.idle(300);
        TextView total = main.findViewById(R.id.tv_total_weight);
        host.await(() -> total.length() > 0, 3000);
        return main;
    }

    /**
     * Waits up to 3 s for exactly the expected count, then asserts it so a timeout still fails
     * with both numbers. It then lays the list out so every row exists as a view before its text
     * is taken.
     */
    private String rows(Activity screen, int expected) {
        RecyclerView rv = screen.findViewById(R.id.recycle_view);
        host.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == expected, 3000);
        assertEquals(expected, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return AppHost.text(rv);
    }

    /**
     * The cast is unchecked. The caller's assigned type decides it, and a wrong type fails with
     * ClassCastException at the assignment.
     */
    private <T extends Activity> T open(MainActivity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        return host.awaitNext(2000);
    }

    @Test
    public void showsCountsFromGrowerLands() throws Exception {
        MainActivity main = mine();
        // lands 1, 2: silage cars 1, 2; transport cars 8, 9; net 30 + 29 + 31.3 + 28.8
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_silage)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_trans_car)).getText().toString());
        assertEquals("119.1", ((TextView) main.findViewById(R.id.tv_total_weight)).getText().toString());
    }

    @Test
    public void silageCarsOfGrowerLands() throws Exception {
        GrowerSilageTotalActivity cars = open(mine(), R.id.ll_menu0);
        String shown = rows(cars, 2);
        assertTrue(shown, shown.contains("绿源饲料有限公司\n车牌号:\n鲁C22222\n手机号:\n13800000005\n状态:\n未开始"));
        assertTrue(shown, shown.contains("鲁C11111\n手机号:\n13800000005\n状态:\n工作中"));
    }

    @Test
    public void transportCarsOfGrowerLands() throws Exception {
        GrowerTransportTotalActivity cars = open(mine(), R.id.ll_menu3);
        String shown = rows(cars, 2);
        assertTrue(shown, shown.contains("绿源饲料有限公司\n车牌号:\n鲁B67890\n手机号:\n13800000009\n状态:\n过磅中"));
        assertTrue(shown, shown.contains("鲁A12345\n手机号:\n13800000008\n状态:\n待装车"));
    }

    @Test
    public void workTotalRowOpensThatSuppliersWeighings() throws Exception {
        // a weighing of a second supplier on land 2 makes a second total row
        host.server.add("users", StandInServer.obj("name", "丰收合作社", "role", 7, "mobile", "13800000012"));
        // Copies weighing index 3 under a new id and ticket, with supplier 12 and 12.5 t, so it
        // counts for a different supplier.
        JsonObject other = host.server.state.getAsJsonArray("weighings").get(3).getAsJsonObject().deepCopy();
        other.addProperty("id", 5);
        other.addProperty("supplier_id", 12);
        other.addProperty("weight_sn", "GB20240903009");
        other.addProperty("jing_weight", "12.5");
        host.server.state.getAsJsonArray("weighings").add(other);

        GrowerWorkTotalActivity totals = open(mine(), R.id.ll_menu2);
        String shown = rows(totals, 2);
        // The first supplier keeps all four weighings, totalling 119.1 t. The copy forms its own
        // 12.5 t row.
        assertTrue(shown, shown.contains("绿源饲料有限公司\n总重量:\n119.1吨"));
        assertTrue(shown, shown.contains("丰收合作社\n总重量:\n12.5吨"));

        ((RecyclerView) totals.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        GrowerWeighHistoryActiviy history = host.awaitNext(2000);
        // Row 0 is the first supplier, so its history holds its four weighings and not the copy's
        // ticket.
        shown = rows(history, 4);
        assertTrue(shown, shown.contains("鲁A12345\n磅单号:\nGB20240901001"));
        assertTrue(shown, shown.contains("GB20240820001\n净重:\n28.8\n结算重量:\n28\n过磅时间:\n2024-08-20 11:00:00"));
        assertFalse(shown, shown.contains("GB20240903009"));
    }

    @Test
    public void qrProfileAndLogoutEntries() throws Exception {
        MainActivity main = mine();
        // This entry shows a QR dialog in place instead of starting a screen.
        main.findViewById(R.id.ll_menu1).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertNotNull(qr.findViewById(R.id.iv_qr));

        assertTrue(open(main, R.id.tv_info) instanceof UserInfoActivity);
        assertTrue(open(main, R.id.btn_exit) instanceof LoginActivity);
        // Logout must also clear the stored user.
        assertNull(UserManager.getInstance().getUser());
    }
}
