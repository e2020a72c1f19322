/*
 * Driver-facing "mine" page showing work and vehicle counters. initView wires the two menu rows,
 * logout, the profile link and pull-to-refresh. initData fetches the summary from the silage API
 * and writes four counters. Pull-to-refresh reruns initData. Both the success and failure paths
 * stop the refresh spinner.
 */
package com.android.cattlefarm.ui.silage.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.MineDatasBean;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.company.activity.CarTotalActivity;
import com.android.cattlefarm.ui.silage.activity.SilageWorkTotalActivity;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SilageDriverMineFragment extends BaseRxFragment {
    @BindView(R.id.tv_work_total)
    TextView tvWorkTotal;
    @BindView(R.id.ll_menu0)
    LinearLayout llMenu0;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_total_trans)
    TextView tvTotalTrans;
    @BindView(R.id.ll_menu1)
    LinearLayout llMenu1;
    @BindView(R.id.tv_be_load)
    TextView tvBeLoad;
    @BindView(R.id.tv_trans)
    TextView tvTrans;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("我的");
        llMenu0.setOnClickListener(view -> toDetail(0));
        llMenu1.setOnClickListener(view -> toDetail(1));
        btnExit.setOnClickListener(view -> logout());
        // A pull simply reruns the full summary request. Load-more is turned off because the page
        // shows one summary, not a paged list.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false);
        tvInfo.setOnClickListener(view -> toActivity(UserInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_silage_driver_mine;
    }

    @Override
    protected void initData() {
        requestData(getSilageApi().getMineData(), new BaseObserver<MineDatasBean>() {
            @Override
            protected void onSuccess(MineDatasBean bean) {
                // Called before the null check so the spinner stops even when the response body is
                // empty.
                refreshLayout.finishRefresh();
                if (bean != null) {
                    tvWorkTotal.setText(bean.getTotal_weight());
                    // Appending "" turns the count into text. A bare int would select the
                    // resource-id overload of setText.
                    tvTotalTrans.setText(bean.getCar_num() + "");
                    tvBeLoad.setText(bean.getWait_car_num() + "");
                    tvTrans.setText(bean.wait_weight_car_num);
                }

            }

            @Override
            protected void onFailure(String msg) {
                // Runs the base failure handling first, then stops the spinner, which would
                // otherwise keep spinning after an error.
                super.onFailure(msg);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Maps row 0 to the work total screen and row 1 to the car total screen. Any other position
     * does nothing.
     */
    public void toDetail(int position) {
        switch (position) {
            case 0:
                toActivity(SilageWorkTotalActivity.class);
                break;
            case 1:
                // Passes mode 2, the same value the manager page uses for its silage-output entry.
                CarTotalActivity.launch(getContext(),2);
                break;
        }
    }

}
