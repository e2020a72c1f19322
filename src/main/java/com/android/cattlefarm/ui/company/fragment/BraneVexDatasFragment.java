/*
 * Shows a statistics dashboard for the company and cattle ids held in mUserInfo: it requests
 * summary figures, writes them into the bound text views, and opens a detail screen when one of
 * seven menu rows is tapped. initView wires the click and pull-to-refresh listeners and sets the
 * title, initData performs the request and is rerun on every pull, and toDetail maps a menu index
 * to a screen. setTitle must be called before initView runs to take effect.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CompanyMineBean;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.company.activity.AbnormalActivity;
import com.android.cattlefarm.ui.company.activity.AverageActivity;
import com.android.cattlefarm.ui.company.activity.CarTotalActivity;
import com.android.cattlefarm.ui.company.activity.ReapProgressActivity;
import com.android.cattlefarm.ui.company.activity.WeighTotalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BraneVexDatasFragment extends BaseRxFragment {

    @BindView(R.id.tv_average_dry)
    TextView tvAverageDry;
    @BindView(R.id.ll_menu0)
    LinearLayout llMenu0;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.ll_menu1)
    LinearLayout llMenu1;
    @BindView(R.id.tv_average_starch)
    TextView tvAverageStarch;
    @BindView(R.id.ll_menu2)
    LinearLayout llMenu2;
    @BindView(R.id.tv_total_silage)
    TextView tvTotalSilage;
    @BindView(R.id.ll_menu3)
    LinearLayout llMenu3;
    @BindView(R.id.tv_total_trans)
    TextView tvTotalTrans;
    @BindView(R.id.ll_menu4)
    LinearLayout llMenu4;
    @BindView(R.id.tv_abnormal)
    TextView tvAbnormal;
    @BindView(R.id.ll_menu5)
    LinearLayout llMenu5;
    @BindView(R.id.tv_reap_progress)
    TextView tvReapProgress;
    @BindView(R.id.ll_menu6)
    LinearLayout llMenu6;
    @BindView(R.id.tv_wait)
    TextView tvWait;

    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read only in initView; null or empty means the default title.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * initUser runs before the listeners are wired; initData, which the refresh listener reruns,
     * reads both of its ids from mUserInfo. Load-more is switched off, so only a pull to refresh
     * reloads.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initUser();
        llMenu0.setOnClickListener(v -> toDetail(0));
        llMenu1.setOnClickListener(v -> toDetail(1));
        llMenu2.setOnClickListener(v -> toDetail(2));
        llMenu3.setOnClickListener(v -> toDetail(3));
        llMenu4.setOnClickListener(v -> toDetail(4));
        llMenu5.setOnClickListener(v -> toDetail(5));
        llMenu6.setOnClickListener(v -> toDetail(6));

        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false);
        // A null or empty title falls back to the fixed default text, while a set title goes
        // through the two-argument initTitle with false.
        if (TextUtils.isEmpty(title)) {
            initTitle("牛场");
        } else {
            initTitle(title, false);
        }
    }

    @Override
    protected void initData() {
        // The refresh is finished in both onSuccess and onFailure, so the spinner stops whatever
        // the outcome; a null result leaves the previous figures on screen.
        requestData(getCompanyApi().getMineData(mUserInfo.getCompanyId(), mUserInfo.getCattleId()), new BaseObserver<CompanyMineBean>() {
            @Override
            protected void onSuccess(CompanyMineBean result) {
                refreshLayout.finishRefresh();
                if (result != null) {
                    tvAverageDry.setText(result.getAverage_dry());
                    tvAverageStarch.setText(result.getAverage_dianfen());
                    // Concatenating with an empty string turns each value into text, so setText
                    // never receives a number that it would read as a string resource id.
                    tvTotalTrans.setText(result.getYunshuche() + "");
                    tvTotalWeight.setText(result.getWeight_total() + "");
                    tvTotalSilage.setText(result.getQingzhuches() + "");
                    tvReapProgress.setText(result.getProgress());
                    tvAbnormal.setText(result.getYichang() + "");
                    tvWait.setText(result.wait_weight_car_num);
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
     * Index 0 and 1 open AverageActivity with 1 and 2, index 2 and 4 open CarTotalActivity with 2
     * and 1, index 3 opens WeighTotalActivity, and 5 and 6 open their own activities; any other
     * index does nothing. For example, tapping llMenu4 calls toDetail(4) and launches
     * CarTotalActivity with 1.
     */
    public void toDetail(int pos) {
        switch (pos) {
            case 0:
                AverageActivity.launch(getContext(), 1);
                break;
            case 1:
                AverageActivity.launch(getContext(), 2);
                break;
            case 2:
                CarTotalActivity.launch(getContext(), 2);
                break;
            case 3:
                WeighTotalActivity.launch(getContext());
                break;
            case 4:
                CarTotalActivity.launch(getContext(), 1);
                break;
            case 5://收割进度统计
                toActivity(ReapProgressActivity.class);
                break;
            case 6://异常统计
                toActivity(AbnormalActivity.class);
                break;
        }
    }

    /**
     * This layout is shared with CompanyDatasFragment, so it must also contain ll_wait and
     * tv_wait, which only this fragment binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_datas;
    }

}
