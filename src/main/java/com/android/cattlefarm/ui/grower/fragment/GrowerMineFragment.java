/*
 * Builds the grower's "mine" page: a title, a visible exit button, four menu rows, a
 * pull-to-refresh summary and a link to user info. initView wires each menu row to toDetail with
 * its index. Pull-to-refresh calls initData again. initData fetches the farmer's summary and
 * writes three figures into the header text views. Each request, whether it succeeds or fails,
 * ends the refresh indicator.
 */
package com.android.cattlefarm.ui.grower.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.MineDatasBean;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.grower.activity.GrowerSilageTotalActivity;
import com.android.cattlefarm.ui.grower.activity.GrowerTransportTotalActivity;
import com.android.cattlefarm.ui.grower.activity.GrowerWorkTotalActivity;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.android.cattlefarm.utils.UIutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrowerMineFragment extends BaseRxFragment {

    @BindView(R.id.ll_menu0)
    LinearLayout llMenu0;
    @BindView(R.id.ll_menu1)
    LinearLayout llMenu1;
    @BindView(R.id.ll_menu2)
    LinearLayout llMenu2;
    @BindView(R.id.ll_menu3)
    LinearLayout llMenu3;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_trans_car)
    TextView tvTransCar;
    @BindView(R.id.tv_silage)
    TextView tvSilage;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("我的");
        initUser();
        // The exit button is made visible here and, further down, wired to logout.
        btnExit.setVisibility(View.VISIBLE);

        llMenu0.setOnClickListener(v->{
            toDetail(0);
        });
        llMenu1.setOnClickListener(v->{
            toDetail(1);
        });
        llMenu2.setOnClickListener(v->{
            toDetail(2);
        });
        llMenu3.setOnClickListener(v->{
            toDetail(3);
        });
        btnExit.setOnClickListener(v->{
            logout();
        });

        // A pull gesture reruns the same request used for the first load.
        refreshLayout.setOnRefreshListener(v->{
            initData();
        });
        // Only pull-down refresh is used; load more is switched off because the page is a single
        // summary.
        refreshLayout.setEnableLoadMore(false);

        tvInfo.setOnClickListener(v->{
            toActivity(UserInfoActivity.class);
        });
    }

    @Override
    protected void initData() {
        requestData(getApi().getFarmerMineData(), new BaseObserver<MineDatasBean>() {
            @Override
            protected void onSuccess(MineDatasBean mineDatasBean) {
                // The refresh is finished before the null check, so the indicator stops even when
                // the body is null.
                refreshLayout.finishRefresh();
                // With a null body, the three figures keep their previous text.
                if (mineDatasBean != null) {
                    // Appending "" turns the count into text, so TextView.setText does not take a
                    // number as a resource id.
                    tvSilage.setText(mineDatasBean.getSilage_car_num()+"");
                    tvTotalWeight.setText(mineDatasBean.getTotal_weight());
                    tvTransCar.setText(mineDatasBean.getCar_num()+"");
                }
            }
            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                // The refresh indicator is stopped on failure too; otherwise it would keep
                // spinning after an error.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Positions 0 to 3 match llMenu0 to llMenu3 set up in initView; any other position does nothing.
     */
    public void toDetail(int position) {
        switch (position) {
            case 0:
                toActivity(GrowerSilageTotalActivity.class);
                break;
            // The QR content is "farmer_" followed by mUserId, so a user id of 42 gives farmer_42.
            case 1:
                // QR code identifying this farmer
                UIutils.showQrDialog(getContext(), "farmer_" + mUserId);
                break;
            case 2:
                toActivity(GrowerWorkTotalActivity.class);
                break;
            case 3:
                toActivity(GrowerTransportTotalActivity.class);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grower_mine;
    }
}
