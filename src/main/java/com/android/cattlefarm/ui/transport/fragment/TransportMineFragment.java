/*
 * Shows the transport user's own page. It holds the total weight from getTransportMineData, a menu
 * row that opens TransportWorkTotalActivity, a logout button and a link to UserInfoActivity.
 * initView wires the listeners, and initData loads the figure both on the first load and on every
 * pull-to-refresh.
 */
package com.android.cattlefarm.ui.transport.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.MineDatasBean;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.android.cattlefarm.ui.transport.activity.TransportWorkTotalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// 拖车方 -> 我
public class TransportMineFragment extends BaseRxFragment {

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


    /**
     * Android needs fragments to have a public no-argument constructor so it can recreate them.
     */
    public TransportMineFragment() {
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("我的");

        llMenu0.setOnClickListener(view -> toDetail(0));

        btnExit.setOnClickListener(view -> logout());

        // Pulling down reruns initData. Load-more is turned off because initData makes a single
        // request with no paging.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false);

        tvInfo.setOnClickListener(view -> toActivity(UserInfoActivity.class));
    }

    @Override
    protected void initData() {
        requestData(getApi().getTransportMineData(), new BaseObserver<MineDatasBean>() {
            @Override
            protected void onSuccess(MineDatasBean bean) {
                // finishRefresh is called on both success and failure, so the refresh indicator
                // stops either way. A null bean keeps the previous text.
                refreshLayout.finishRefresh();
                if (bean == null) return;
                tvWorkTotal.setText(bean.getTotal_weight());
            }

            @Override
            protected void onFailure(String message) {
                super.onFailure(message);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_mine;
    }


    public void toDetail(int position) {
        // Only position 0 is handled; any other position does nothing.
        switch (position) {
            case 0:
                toActivity(TransportWorkTotalActivity.class);
                break;
        }
    }


}
