/*
 * Checks the supplier's harvest screens from home tab 0. A pager there splits groups by status
 * into to-approve, harvesting and done. The apply form creates groups through popups and
 * SelectSilageActivity. The detail screen shows a group and can finish it, and the self-harvest
 * records screen adds weighings through a dialog. Tests act on the screens, then check both the
 * lists and the records in host.server.state.
 */
package com.android.cattlefarm.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.supplier.activity.AddHarvestApplyActiviy;
import com.android.cattlefarm.ui.supplier.activity.HarvestDetailActivity;
import com.android.cattlefarm.ui.supplier.activity.SelectSilageActivity;
import com.android.cattlefarm.ui.supplier.activity.SelfHarvestListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;

public class SupplierHarvestTest extends SupplierCase {

    /** The list of harvest tab i (0 to approve, 1 harvesting, 2 done). */
    RecyclerView tab(int i) throws Exception {
        // Opens home tab 0, taps harvest tab i and returns that pager page's list. Page fragments
        // are found by tag, so this also works after a recreate.
        home(0);
        tapTab(main.findViewById(R.id.ctl_harvest), i);
        return pageList(main, R.id.vp_harvest, i);
    }

    @Test
    public void eachTabListsTheGroupsOfItsStatusAndPullReloads() throws Exception {
        tab(0);
        main = host.recreate(main); // turned, as on rotation
        RecyclerView toApprove = pageList(main, R.id.vp_harvest, 0);
        row(toApprove, "二号牧场西坡收割组");
        assertFalse(AppHost.text(toApprove).contains("一号牧场东河收割组"));
        RecyclerView harvesting = tab(1);
        for (String name : new String[]{"一号牧场东河收割组", "绿源自收组", "一号牧场商品草组"}) row(harvesting, name);
        assertFalse(AppHost.text(harvesting).contains("二号牧场西坡收割组"));
        // The same row view is bound to a harvest group and then to a goods group. The goods group
        // must leave the inner silage list without an adapter, rather than keep the first group's
        // cars.
        RecyclerView silages = rebind(harvesting, "一号牧场东河收割组", "一号牧场商品草组").findViewById(R.id.rv_silage);
        assertNull("a goods group shows another group's silages", silages.getAdapter());
        RecyclerView done = tab(2);
        row(done, "二号牧场八月收割组");

        // Status 3 marks a group as done. The done tab only shows it after a pull reloads the
        // list.
        record("groups", "id", "2").addProperty("status", 3);
        pull(done);
        row(done, "二号牧场西坡收割组");
    }

    @Test
    public void applyWithPickedFarmLandAndSilageCreatesAGroupInTheFirstTab() throws Exception {
        RecyclerView toApprove = tab(0);
        row(toApprove, "二号牧场西坡收割组");
        click(main, R.id.iv_add);
        AddHarvestApplyActiviy apply = host.next();
        type(apply, R.id.edt_name, "东河秋收组");
        click(apply, R.id.tv_cattle);
        pick("一号牧场");
        click(apply, R.id.tv_earth);
        pick("东河地块");
        click(apply, R.id.tv_silage);
        SelectSilageActivity select = host.next();
        row(select.findViewById(R.id.recycle_view), "鲁C22222").performClick();
        click(select, R.id.btn_confirm);
        awaitText(apply, "鲁C22222");
        click(apply, R.id.btn_confirm);

        row(toApprove, "东河秋收组");
        JsonObject g = record("groups", "group_name", "东河秋收组");
        // The new group holds supplier 7, farm 1, land 1, type 1 for harvest and status 1, which
        // is why it lands in the to-approve tab.
        assertEquals("7 1 1 1 1", g.get("supplier_id") + " " + g.get("cattle_id") + " " + g.get("land_id") + " " + g.get("type") + " " + g.get("status"));
        // Car id 2 is the second silage car, the one picked in SelectSilageActivity.
        assertEquals(2, g.getAsJsonArray("silages").get(0).getAsJsonObject().get("silage_id").getAsInt());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void applyRefusesMissingPicksByType() throws Exception {
        home(0);
        click(main, R.id.iv_add);
        AddHarvestApplyActiviy apply = host.next();
        host.idle(500);
        // The count is taken before any confirm, so the line after the refusals proves that none
        // of them created a group.
        int groups = host.server.state.getAsJsonArray("groups").size();
        click(apply, R.id.btn_confirm);
        // For a harvest group the checks run name, then farm, then land, then silage car. Each
        // toast names the first pick still missing.
        assertEquals("请输入名称", toast());
        type(apply, R.id.edt_name, "商品草二组");
        click(apply, R.id.btn_confirm);
        assertEquals("请选择牛场", toast());
        click(apply, R.id.tv_cattle);
        pick("二号牧场");
        click(apply, R.id.btn_confirm);
        assertEquals("请选择地块", toast());
        click(apply, R.id.tv_earth);
        pick("绿源自有地块");
        click(apply, R.id.btn_confirm);
        assertEquals("请选择青贮机", toast());
        assertEquals(groups, host.server.state.getAsJsonArray("groups").size());
        // goods needs only the farm
        click(apply, R.id.rb_goods);
        click(apply, R.id.btn_confirm);
        host.await(() -> record("groups", "group_name", "商品草二组") != null, 3000);
        JsonObject g = record("groups", "group_name", "商品草二组");
        // A goods group (type 2) is saved with farm 2 but land 0 and no silages, even though a
        // land was picked before switching type.
        assertEquals("2 2 0 0", g.get("type") + " " + g.get("cattle_id") + " " + g.get("land_id") + " " + g.getAsJsonArray("silages").size());
    }

    @Test
    public void silagePickIsSingleAndARowShownAgainKeepsItsTick() throws Exception {
        home(0);
        click(main, R.id.iv_add);
        AddHarvestApplyActiviy apply = host.next();
        click(apply, R.id.tv_silage);
        SelectSilageActivity select = host.next();
        RecyclerView list = select.findViewById(R.id.recycle_view);
        row(list, "鲁C11111").performClick();
        row(list, "鲁C22222").performClick();
        // Picking a second car while one is ticked is refused with a toast, and only the first
        // stays ticked.
        assertEquals("只能选择一辆青贮车", toast());
        assertTrue(((CheckBox) row(list, "鲁C11111").findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) row(list, "鲁C22222").findViewById(R.id.check_box)).isChecked());
        // the first row bound again into a new view, as when it scrolls back into sight
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh view holder starts with no tick. A tick after binding can only come from the
        // adapter's own record of the pick.
        RecyclerView.ViewHolder again = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(again, 0);
        assertTrue(((CheckBox) again.itemView.findViewById(R.id.check_box)).isChecked());
        // Unticking the first car frees the single pick, so the second car can then be ticked.
        row(list, "鲁C11111").performClick(); // untick, then the other one may be picked
        row(list, "鲁C22222").performClick();
        assertTrue(((CheckBox) row(list, "鲁C22222").findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void detailShowsTheGroupWithItsQrAndFinishingMovesItToDone() throws Exception {
        RecyclerView harvesting = tab(1);
        row(harvesting, "一号牧场东河收割组").performClick();
        HarvestDetailActivity detail = host.next();
        awaitText(detail, "鲁B67890、鲁A12345");
        // The detail screen lists the transport plates, delivery type, farm and land, and numbers
        // the silage cars. A harvest group shows a QR image and hides the self-harvest button.
        assertTrue(AppHost.text(detail).contains("一号牧场东河收割组\n送货方式\n收割\n牛场\n一号牧场\n地块\n东河地块"));
        assertTrue(AppHost.text(detail.findViewById(R.id.recycle_view)).contains("青贮车1:\n鲁C11111\n青贮车2:\n鲁C22222"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_qr_).getVisibility());
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_qr)).getDrawable());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_self_harvest).getVisibility());

        click(detail, R.id.btn_finish);
        // Finishing needs the dialog's submit. The group then gets status 3 and the 解散成功 toast,
        // the detail screen closes, and the group moves from the harvesting list to the done list.
        click(ShadowDialog.getLatestDialog(), R.id.submit);
        host.await(detail::isFinishing, 3000);
        assertEquals("解散成功", toast());
        assertEquals(3, record("groups", "id", "1").get("status").getAsInt());
        host.await(() -> !AppHost.text(harvesting).contains("一号牧场东河收割组"), 3000);
        assertFalse(AppHost.text(harvesting).contains("一号牧场东河收割组"));
        row(tab(2), "一号牧场东河收割组");
    }

    @Test
    public void selfGroupListsItsRecordsAndAddsOne() throws Exception {
        row(tab(1), "绿源自收组").performClick();
        HarvestDetailActivity detail = host.next();
        awaitText(detail, "绿源自收组");
        // A self-harvest group hides the farm row and the QR label, and offers its own records
        // instead.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_cattle).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_qr_).getVisibility());
        click(detail, R.id.btn_self_harvest);
        SelfHarvestListActivity records = host.next();
        RecyclerView list = records.findViewById(R.id.recycle_view);
        row(list, "+12.5吨");

        click(records, R.id.iv_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_weight)).setText("3.5");
        ((EditText) dialog.findViewById(R.id.edt_brand)).setText("鲁B67890");
        // rb_decrease records the weighing as a decrease, which shows in the list as a minus
        // weight.
        click(dialog, R.id.rb_decrease);
        click(dialog, R.id.tv_silage);
        SelectSilageActivity select = host.next();
        row(select.findViewById(R.id.recycle_view), "鲁C11111").performClick();
        click(select, R.id.btn_confirm);
        ((EditText) dialog.findViewById(R.id.edt_weight)).setText(".");
        click(dialog, R.id.btn_confirm);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_weight)).setText("3.5");
        click(dialog, R.id.btn_confirm);

        View added = row(list, "-3.5吨");
        assertTrue(AppHost.text(added).contains("鲁B67890"));
        JsonObject z = record("zishou", "chepai", "鲁B67890");
        // The record holds group 4, the weight as typed, the picked silage plate and type 2 for a
        // decrease.
        assertEquals("4 3.5 鲁C11111 2", z.get("group_id") + " " + z.get("zhongliang").getAsString() + " " + z.get("qingzhuche").getAsString() + " " + z.get("type"));
    }

    /**
     * Clicks inside a dialog rather than an activity, then lets the main looper run.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        host.idle(300);
    }
}
