/*
 * Pins down how tiles route to screens, how a chosen farm is remembered, and how a list or a
 * failed refresh behaves after a pull. The helper opened clicks every home tile in turn. For each
 * tile it records the started activity's simple class name plus its from and type extras, one line
 * per tile, so one string comparison covers a whole dashboard. Other tests change the server's
 * state, then pull or open rows and check what the app shows and stores.
 */
package com.android.cattlefarm.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.company.fragment.BraneVexDatasFragment;
import com.android.cattlefarm.ui.company.fragment.CompanyDatasFragment;
import com.android.cattlefarm.utils.UserManager;

import org.junit.Test;

import standin.AppHost;

/** The rules the company and farm screens rest on. */
public class CompanyRulesTest extends CompanyCase {
    /**
     * Tile ids in screen order. The expected strings below list one line per tile in this same
     * order.
     */
    static final int[] TILES = {R.id.ll_menu0, R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4, R.id.ll_menu5, R.id.ll_menu6};

    /** The screen each tile of home opens, with its from and type extras. */
    String opened(View home) {
        StringBuilder out = new StringBuilder();
        for (int id : TILES) {
            // Each click must start an activity. Reading the next started intent right after the
            // click pairs each tile with its own intent.
            home.findViewById(id).performClick();
            Intent i = shadowOf(AppHost.app()).getNextStartedActivity();
            // The greedy regex drops everything up to the last dot, so a.b.FarmListActivity
            // becomes FarmListActivity.
            out.append(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // An extra is appended only when present, so the -1 default never shows up in the
            // output.
            if (i.hasExtra("from")) out.append(" from ").append(i.getIntExtra("from", -1));
            if (i.hasExtra("type")) out.append(" type ").append(i.getIntExtra("type", -1));
            out.append('\n');
        }
        return out.toString();
    }

    @Test
    public void companyTilesOpenTheFarmListSaveForCarsAndProgress() throws Exception {
        // Four company tiles reuse the farm list, told apart by type, each with from 1. The
        // transport-car tile passes type 2 and the silage-car tile passes type 1.
        assertEquals("FarmListActivity from 1 type 0\nFarmListActivity from 1 type 1\nCompanyCarTotalActivity type 2\n"
                        + "FarmListActivity from 1 type 3\nCompanyCarTotalActivity type 1\nCattleProgressActivity\nFarmListActivity from 1 type 6\n",
                opened(tab(signIn(COMPANY), 0, CompanyDatasFragment.class)));
    }

    @Test
    public void farmTilesOpenTheFarmsOwnScreens() throws Exception {
        assertEquals("AverageActivity type 1\nAverageActivity type 2\nCarTotalActivity type 2\nWeighTotalActivity\n"
                        + "CarTotalActivity type 1\nReapProgressActivity\nAbnormalActivity\n",
                opened(tab(signIn(FARM), 0, BraneVexDatasFragment.class)));
    }

    @Test
    public void theFarmChosenInTheListIsTheOneTheNextScreenAsksFor() throws Exception {
        Activity farms = open(tab(signIn(COMPANY), 0, CompanyDatasFragment.class), R.id.ll_menu3);
        // Opening row 1 must show farm 2's figures (300 t task, 28.8 t weighed) and set the stored
        // user's cattle id to 2. Opening row 0 afterwards must switch both back to farm 1.
        shows(openRow(root(farms), 1), "绿源饲料有限公司\n任务量:\n300吨\n过磅重量:\n28.8吨");
        assertEquals(2, UserManager.getInstance().getUser().getCattleId());
        shows(openRow(root(farms), 0), "绿源饲料有限公司\n任务量:\n500吨\n过磅重量:\n90.3吨");
        assertEquals(1, UserManager.getInstance().getUser().getCattleId());
    }

    @Test
    public void aListEmptiedOnTheServerShowsNoRowsAfterPull() throws Exception {
        Activity abnormal = open(tab(signIn(FARM), 0, BraneVexDatasFragment.class), R.id.ll_menu6);
        shows(abnormal, "干物质含量偏低", "装车重量不足");
        // Index 2 is removed before index 0, so the first removal does not shift the entry the
        // second one targets.
        host.server.list("errors").remove(2);
        host.server.list("errors").remove(0);
        pull(root(abnormal));
        assertEquals(0, rows(root(abnormal)));
        assertFalse(AppHost.text(abnormal).contains("装车重量不足"));
    }

    @Test
    public void aServerErrorIsShownAndStopsTheSpinner() throws Exception {
        View home = tab(signIn(COMPANY), 0, CompanyDatasFragment.class);
        shows(home, "过磅总量(吨)\n119.1\n");
        // Changing user 1's token on the server makes the app's saved token stale. The pull is
        // then expected to fail with the login-expired toast.
        host.server.user(1).addProperty("token", "tk-elsewhere");
        SwipeRefreshLayout layout = home.findViewById(R.id.refresh_layout);
        // The spinner is set by hand so the test can see the failed pull turn it off.
        layout.setRefreshing(true);
        pull(home);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(layout.isRefreshing());
        // The failed pull must leave the earlier figures in place.
        shows(home, "过磅总量(吨)\n119.1\n");
    }
}
