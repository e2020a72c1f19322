/*
 * Checks the company user's home dashboard and the screens its tiles open, against server data on
 * two farms. Each test signs in, opens the first tab, and compares on-screen text with expected
 * totals. Some tests add a weighing on the server and pull to refresh, to check that the figures
 * are recomputed. The last test checks the mine tab and logout.
 */
package com.android.cattlefarm.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.company.fragment.CompanyDatasFragment;
import com.android.cattlefarm.ui.company.fragment.LeaderUserInfoFragment;
import com.android.cattlefarm.utils.UserManager;

import org.junit.Test;

import standin.AppHost;

/** The company user (01): totals over farms 1 and 2, weighings 1-3 at farm 1 (90.3 t of a 500 t task), 4 at farm 2 (28.8 of 300). */
public class CompanyHomeTest extends CompanyCase {

    @Test
    public void dashboardShowsTheCompanyTotalsAndRefreshesOnPull() throws Exception {
        View home = tab(signIn(COMPANY), 0, CompanyDatasFragment.class);
        // Progress is the weighed total over the summed tasks. 90.3 + 28.8 = 119.1, and 119.1 /
        // (500 + 300) = 0.148875, shown as 14.89%.
        shows(home, "青贮统计", "平均干物质\n31.7\n", "平均淀粉含量\n27.72\n", "运输车\n2\n", "过磅总量(吨)\n119.1\n",
                "青贮车\n2\n", "收贮进度\n14.89%\n", "异常\n3\n");
        weighing(2, "30.9");
        pull(home);
        // After a 30.9 t weighing at farm 2, the pulled totals must read 119.1 + 30.9 = 150 t and
        // 150 / 800 = 18.75%.
        shows(home, "过磅总量(吨)\n150\n", "收贮进度\n18.75%\n");
    }

    @Test
    public void carTilesListTheCompanysSilageAndTransportCars() throws Exception {
        View home = tab(signIn(COMPANY), 0, CompanyDatasFragment.class);
        Activity silage = open(home, R.id.ll_menu4);
        shows(silage, "青贮车\n", "绿源饲料有限公司\n车牌号:\n鲁C22222\n手机号:\n13800000005\n状态:\n未开始",
                "鲁C11111\n手机号:\n13800000005\n状态:\n工作中");
        Activity trans = open(home, R.id.ll_menu2);
        shows(trans, "运输车\n", "鲁B67890\n手机号:\n13800000009\n状态:\n过磅中", "鲁A12345\n手机号:\n13800000008\n状态:\n待装车");
        assertEquals(2, rows(root(trans)));
    }

    @Test
    public void cattleProgressListsEachFarmAndRefreshesOnPull() throws Exception {
        Activity progress = open(tab(signIn(COMPANY), 0, CompanyDatasFragment.class), R.id.ll_menu5);
        // Each farm's progress is its own weighed total over its own task: 90.3 / 500 = 18.06% and
        // 28.8 / 300 = 9.6%.
        shows(progress, "收贮进度", "一号牧场\n手机号:\n053188880001\n收贮进度:\n18.06%", "二号牧场\n手机号:\n053188880002\n收贮进度:\n9.6%");
        weighing(2, "61.2");
        pull(root(progress));
        // Farm 2 now has 28.8 + 61.2 = 90 t, and 90 / 300 is expected as 30%.
        shows(progress, "二号牧场\n手机号:\n053188880002\n收贮进度:\n30%");
    }

    @Test
    public void farmListRowsOpenThatFarmsAveragesWeighingsAndAbnormalList() throws Exception {
        View home = tab(signIn(COMPANY), 0, CompanyDatasFragment.class);
        Activity farms = open(home, R.id.ll_menu0);
        shows(farms, "牛场列表", "一号牧场\n手机号:\n053188880001\n平均干物质:\n31.87%", "二号牧场\n手机号:\n053188880002\n平均干物质:\n31.2%");
        // Row 1 is farm 2, so its averages screen lists the supplier with that farm's 31.2, not
        // farm 1's 31.87.
        shows(openRow(root(farms), 1), "平均干物质", "绿源饲料有限公司\n平均干物质:\n31.2\n");

        farms = open(home, R.id.ll_menu3);
        shows(farms, "一号牧场\n手机号:\n053188880001\n任务量:\n500吨\n已过磅:\n90.3吨");
        // Another 9.7 t at farm 1 brings 90.3 to 100 t. The list must show this after a pull, and
        // the row opened from it must carry the same figure.
        weighing(1, "9.7");
        pull(root(farms));
        shows(farms, "一号牧场\n手机号:\n053188880001\n任务量:\n500吨\n已过磅:\n100吨");
        shows(openRow(root(farms), 0), "过磅统计", "绿源饲料有限公司\n任务量:\n500吨\n过磅重量:\n100吨");

        // Row 1 of the abnormal farm list is farm 2, which holds only the timeout error. The
        // dry-matter error belongs to farm 1 and must not appear.
        Activity abnormal = openRow(root(open(home, R.id.ll_menu6)), 1);
        shows(abnormal, "车辆超时未过磅\n时间:\n2024-08-20 12:00:00");
        assertFalse(AppHost.text(abnormal).contains("干物质含量偏低"));
    }

    @Test
    public void mineTabShowsTheUserAndLogsOut() throws Exception {
        MainActivity main = signIn(COMPANY);
        View mine = tab(main, 1, LeaderUserInfoFragment.class);
        shows(mine, "我的", "姓名:\n示例牧业集团\n手机号:\n13800000001");
        // Logout must open the login screen, finish the main screen and clear the stored user.
        Activity login = open(mine, R.id.btn_exit);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }
}
