/*
 * Shows statistics in the same layout as BraneVexDatasFragment: it requests summary figures with
 * the user's company id and a cattle id of 0, fills the text views, and routes taps on seven menu
 * rows to detail screens. initView sets a fixed title and wires the click and pull-to-refresh
 * listeners, initData performs the request and reruns on every pull, and toDetail picks the
 * screen.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CompanyMineBean;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.company.activity.CattleProgressActivity;
import com.android.cattlefarm.ui.company.activity.CompanyCarTotalActivity;
import com.android.cattlefarm.ui.company.activity.FarmListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyDatasFragment extends BaseRxFragment {
    @BindView(R.id.tv_average_dry)
    TextView tvAverageDry;
    @BindView(R.id.ll_menu0)
    LinearLayout llMenu0;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.ll_menu1)
    LinearLayout llMenu1;
    @BindView(R.id.ll_menu2)
    LinearLayout llMenu2;
    @BindView(R.id.ll_menu3)
    LinearLayout llMenu3;
    @BindView(R.id.ll_menu4)
    LinearLayout llMenu4;
    @BindView(R.id.tv_average_starch)
    TextView tvAverageStarch;
    @BindView(R.id.tv_total_trans)
    TextView tvTotalTrans;
    @BindView(R.id.tv_total_silage)
    TextView tvTotalSilage;
    @BindView(R.id.tv_reap_progress)
    TextView tvReapProgress;
    @BindView(R.id.tv_abnormal)
    TextView tvAbnormal;
    @BindView(R.id.ll_menu5)
    LinearLayout llMenu5;
    @BindView(R.id.ll_menu6)
    LinearLayout llMenu6;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * initUser runs before anything else here, and initData later reads the company id from
     * mUserInfo. Load-more is disabled, so only a pull to refresh triggers a reload.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initUser();
        initTitle("青贮统计");
        llMenu0.setOnClickListener(v -> toDetail(0));
        llMenu1.setOnClickListener(v -> toDetail(1));
        llMenu2.setOnClickListener(v -> toDetail(2));
        llMenu3.setOnClickListener(v -> toDetail(3));
        llMenu4.setOnClickListener(v -> toDetail(4));
        llMenu5.setOnClickListener(v -> toDetail(5));
        llMenu6.setOnClickListener(v -> toDetail(6));

        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initData() {
        // Passes 0 as the second id where BraneVexDatasFragment passes the user's cattle id, and
        // shows no waiting count. Either callback finishes the refresh so the spinner stops; a
        // null result keeps the old figures.
        requestData(getCompanyApi().getMineData(mUserInfo.getCompanyId(), 0), new BaseObserver<CompanyMineBean>() {
            @Override
            protected void onSuccess(CompanyMineBean result) {
                refreshLayout.finishRefresh();
                if (result != null) {
                    tvAverageDry.setText(result.getAverage_dry());
                    tvAverageStarch.setText(result.getAverage_dianfen());
                    // Empty-string concatenation makes these values text, so setText never takes a
                    // number as a resource id.
                    tvTotalTrans.setText(result.getYunshuche() + "");
                    tvTotalWeight.setText(result.getWeight_total() + "");
                    tvTotalSilage.setText(result.getQingzhuches() + "");
                    tvReapProgress.setText(result.getProgress());
                    tvAbnormal.setText(result.getYichang() + "");
                }
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Only 2, 4 and 5 have their own screens: 2 and 4 open CompanyCarTotalActivity with 2 and 1,
     * and 5 opens CattleProgressActivity. Every other index, including 6 and any out-of-range
     * value, reaches the default branch; tapping llMenu3, for example, launches FarmListActivity
     * with the context, 1 and 3.
     */
    public void toDetail(int pos) {
        switch (pos) {
            case 2:
                CompanyCarTotalActivity.launch(getContext(), 2);
                break;
            case 4:
                CompanyCarTotalActivity.launch(getContext(), 1);
                break;
            case 5:
                toActivity(CattleProgressActivity.class);
                break;
            default:
                // remaining menus open the per-farm list for that menu
                FarmListActivity.launch(getContext(), 1, pos);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_datas;
    }

}
