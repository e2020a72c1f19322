/*
 * Manager "mine" page with five menu rows and summary counters. initView loads the user, and role
 * 6 hides the transport and silage-output rows. It then wires each row to toDetail by index, plus
 * logout, the profile link and pull-to-refresh. initData fetches the summary and fills five
 * counters. toDetail turns a row index into a screen or the authorization QR dialog.
 */
package com.android.cattlefarm.ui.silage.fragment;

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
import com.android.cattlefarm.ui.company.activity.AbnormalActivity;
import com.android.cattlefarm.ui.company.activity.CarTotalActivity;
import com.android.cattlefarm.ui.silage.activity.SilageWorkTotalActivity;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.android.cattlefarm.utils.UIutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SilageMineFragment extends BaseRxFragment {

    @BindView(R.id.tv_work_total)
    TextView tvWorkTotal;
    @BindView(R.id.ll_menu0)
    LinearLayout llMenu0;
    @BindView(R.id.tv_total_trans)
    TextView tvTotalTrans;
    @BindView(R.id.ll_menu1)
    LinearLayout llMenu1;
    @BindView(R.id.ll_menu2)
    LinearLayout llMenu2;
    @BindView(R.id.tv_total_silage)
    TextView tvTotalSilage;
    @BindView(R.id.ll_menu3)
    LinearLayout llMenu3;
    @BindView(R.id.ll_menu4)
    LinearLayout llMenu4;
    @BindView(R.id.tv_abnormal)
    TextView tvAbnormal;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_be_load)
    TextView tvBeLoad;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("我的");
        // Needed before the role check reads mUserInfo, and it also supplies the mUserId used for
        // the QR content.
        initUser();
        // Role 6 loses rows 1 and 2, the vehicle transport and silage output entries. All other
        // roles see all five rows.
        if (mUserInfo.getRole() == 6) {
            llMenu1.setVisibility(View.GONE);
            llMenu2.setVisibility(View.GONE);
        }
        // Each row passes its own index, so the row order here must match the cases in toDetail.
        llMenu0.setOnClickListener(view -> toDetail(0));
        llMenu1.setOnClickListener(view -> toDetail(1));
        llMenu2.setOnClickListener(view -> toDetail(2));
        llMenu3.setOnClickListener(view -> toDetail(3));
        llMenu4.setOnClickListener(view -> toDetail(4));
        btnExit.setOnClickListener(view -> logout());
        tvInfo.setOnClickListener(view -> toActivity(UserInfoActivity.class));
        // A pull reruns initData. Load-more is disabled because the page shows a single summary.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_silage_mine;
    }

    @Override
    protected void initData() {
        requestData(getSilageApi().getMineData(), new BaseObserver<MineDatasBean>() {
            @Override
            protected void onSuccess(MineDatasBean bean) {
                // Stops the spinner before the null check, so an empty body still ends the
                // refresh.
                refreshLayout.finishRefresh();
                if (bean != null) {
                    // Appending "" turns the value into text, avoiding the int resource-id
                    // overload of setText.
                    tvAbnormal.setText(bean.getYichang() + "");
                    tvWorkTotal.setText(bean.getTotal_weight());
                    tvTotalSilage.setText(bean.getSilage_num() + "");
                    tvTotalTrans.setText(bean.getCar_num() + "");
                    tvBeLoad.setText(bean.getWait_car_num() + "");
                }

            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                // Without this, the spinner would stay visible after a failed request.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Positions 0 to 4 match llMenu0 to llMenu4. Any other value does nothing.
     */
    public void toDetail(int position) {
        switch (position) {
            case 0:
                toActivity(SilageWorkTotalActivity.class);
                break;
            case 1:
                //车辆运输总量
                CarTotalActivity.launch(getContext(),1);
                break;
            case 2:
                //青贮产量
                CarTotalActivity.launch(getContext(),2);
                break;
            case 3:
                // "添加授权";
                UIutils.showQrDialog(getContext(), "silage_" + mUserId);
                break;
            case 4:
                // "异常查看";
                toActivity(AbnormalActivity.class);
                break;
        }
    }

}
