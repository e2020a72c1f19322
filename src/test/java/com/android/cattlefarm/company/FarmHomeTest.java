/*
 * Checks the farm users' home dashboard and each screen its tiles lead to, against server data for
 * farms 1 and 2. The home helper signs in a farm user and returns the first tab's view. Tests
 * click a tile or a list row and compare the shown text. Deeper tests drill from the weighing
 * total down to one car's weighings and filter them by date. The last test checks the fallback
 * mine screen for a role with no other routing.
 */
package com.android.cattlefarm.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.cattlefarm.R;
import com.android.cattlefarm.model.UserInfo;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.company.fragment.BraneVexDatasFragment;
import com.android.cattlefarm.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;

/**
 * Farm users: 02 (role 0) at farm 1, with weighings 1-3 of supplier 7 (silage cars 1: 30 + 29 t, 2: 31.3 t; task 500 t)
 * and errors 1 and 3; 03 (role 1) at farm 2, with weighing 4 and error 2.
 */
public class FarmHomeTest extends CompanyCase {

    /**
     * Signs in with the given mobile and returns the home tab's view, which holds the farm
     * dashboard.
     */
    View home(String mobile) throws Exception {
        return tab(signIn(mobile), 0, BraneVexDatasFragment.class);
    }

    @Test
    public void dashboardShowsTheFarmsTotals() throws Exception {
        // Progress 18.06% is 90.3 / 500, where 90.3 = 30 + 29 + 31.3 over the farm's three
        // weighings.
        shows(home(FARM), "牛场", "平均干物质\n31.87\n", "平均淀粉含量\n27.87\n", "运输车\n2\n", "过磅总量(吨)\n90.3\n",
                "青贮车\n2\n", "收贮进度\n18.06%\n", "异常\n2\n", "待过磅车辆\n1\n");
    }

    @Test
    public void averageTilesListEachSuppliersDryMatterAndStarch() throws Exception {
        View home = home(FARM);
        shows(open(home, R.id.ll_menu0), "平均干物质", "绿源饲料有限公司\n平均干物质:\n31.87\n");
        shows(open(home, R.id.ll_menu1), "平均淀粉含量", "绿源饲料有限公司\n平均淀粉含量:\n27.87\n");
    }

    @Test
    public void carTilesListTheFarmsSilageAndTransportCars() throws Exception {
        View home = home(FARM);
        Activity silage = open(home, R.id.ll_menu4);
        shows(silage, "鲁C11111\n手机号:\n13800000005\n状态:\n工作中", "鲁C22222\n手机号:\n13800000005\n状态:\n未开始");
        Activity trans = open(home, R.id.ll_menu2);
        shows(trans, "绿源饲料有限公司\n车牌号:\n鲁B67890\n手机号:\n13800000009\n状态:\n过磅中", "鲁A12345\n手机号:\n13800000008\n状态:\n待装车");
    }

    @Test
    public void reapProgressShowsEachSuppliersShareOfItsTask() throws Exception {
        shows(open(home(FARM), R.id.ll_menu5), "收贮进度", "绿源饲料有限公司\n负责人:\n吴经理\n已过磅:\n90.3吨\n收贮进度:\n18.06%");
    }

    @Test
    public void abnormalRowsOpenTheirDetail() throws Exception {
        Activity list = open(home(FARM2), R.id.ll_menu6);
        shows(list, "车辆超时未过磅\n时间:\n2024-08-20 12:00:00");
        // Farm 2 has a single error, so the list must hold exactly one row.
        assertEquals(1, rows(root(list)));
        shows(openRow(root(list), 0), "异常详情", "异常名称:\n车辆超时未过磅\n时间:\n2024-08-20 12:00:00\n供应商:\n绿源饲料有限公司\n"
                + "青贮车:\n鲁C22222\n地块:\n西坡地块\n运输车:\n鲁B67890\n磅单号:\nGB20240820001\n干物质:\n31.2");
    }

    @Test
    public void weighingsDrillDownToOneCarsWeighingsOfADay() throws Exception {
        Activity total = open(home(FARM), R.id.ll_menu3);
        shows(total, "过磅统计", "绿源饲料有限公司\n任务量:\n500吨\n过磅重量:\n90.3吨");
        Activity supplier = openRow(root(total), 0);
        // The supplier screen groups weighings by silage car: car 1 has 30 + 29 = 59 t and car 2
        // has 31.3 t.
        shows(supplier, "绿源饲料有限公司\n", "青贮车\n鲁C11111\n过磅重量:\n59吨", "青贮车\n鲁C22222\n过磅重量:\n31.3吨");

        // Row 1 is car 2, whose only weighing is on 2024-09-02.
        Activity detail = openRow(root(supplier), 1);
        shows(detail, "过磅明细", "磅单号:\nGB20240902001\n净重:\n31.3吨\n结算重量:\n30.5吨\n过磅时间:\n2024-09-02 09:40:00");
        assertEquals(1, rows(root(detail)));
        detail.findViewById(R.id.tv_date).performClick();
        // Lets the date dialog post and show before it is fetched.
        host.idle(300);
        DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 8 picks September. The car has no weighing on
        // 2024-09-01, so the reloaded list must be empty within 4 s.
        pick.updateDate(2024, 8, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.await(() -> rows(root(detail)) == 0, 4000));
        shows(detail, "2024-09-01");
    }

    @Test
    public void aUserOfAnotherRoleGetsTheMineTabThatLogsOut() throws Exception {
        // A stored session of a role MainActivity routes nowhere else (role 2).
        UserManager.getInstance().saveUser(new Gson().fromJson(
                "{\"id\":2,\"token\":\"tk-farm0\",\"type\":2,\"role\":2,\"mobile\":\"13800000002\"}", UserInfo.class));
        // Starts the main screen straight from the saved session, without signing in, so the
        // stored role decides the layout.
        MainActivity main = host.start(new Intent(AppHost.app(), MainActivity.class));
        View mine = main.findViewById(R.id.tv_logout);
        shows(mine, "退出登录");
        // Logout is reached from the main frame. It must have the same three outcomes as the other
        // roles' logout.
        Activity login = open(main.findViewById(R.id.fl_main), R.id.tv_logout);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }
}
