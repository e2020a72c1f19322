/*
 * Shows the supplier's summary figures, each opening a detail screen, and adds farmers or silage
 * trucks from scanned codes. initView wires the seven menu rows to toDetail, plus the exit, scan,
 * profile and pull-to-refresh controls. initData and each pull-to-refresh fetch the summary from
 * the supplier API and fill the text views. afterScan receives scan results as an EventBus event,
 * accepts only farmer_ or silage_ codes, at most one every two seconds, and sends the matching add
 * request.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.ScanSuccessEvent;
import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.company.CompanyMineBean;
import com.android.cattlefarm.ui.base.Fragment.BaseRxFragment;
import com.android.cattlefarm.ui.company.activity.AbnormalActivity;
import com.android.cattlefarm.ui.supplier.activity.ReapProgress2Activity;
import com.android.cattlefarm.ui.supplier.activity.SupplierAverageActivity;
import com.android.cattlefarm.ui.supplier.activity.SupplierCarTotalActivity;
import com.android.cattlefarm.ui.supplier.activity.SupplierCattleWorkActiviy;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.android.cattlefarm.utils.ToastUtil;
import com.android.cattlefarm.utils.UIutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;

/**
 * description:供应商我的
 */

public class SupplierMineFragment extends BaseRxFragment {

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
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_self)
    TextView tvSelf;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("我的");
        btnExit.setVisibility(View.VISIBLE);
        // Rows ll_menu0 to ll_menu6 pass their index 0 to 6 to toDetail.
        llMenu0.setOnClickListener(v -> toDetail(0));
        llMenu1.setOnClickListener(v -> toDetail(1));
        llMenu2.setOnClickListener(v -> toDetail(2));
        llMenu3.setOnClickListener(v -> toDetail(3));
        llMenu4.setOnClickListener(v -> toDetail(4));
        llMenu5.setOnClickListener(v -> toDetail(5));
        llMenu6.setOnClickListener(v -> toDetail(6));

        btnExit.setOnClickListener(v -> {
            //退出登录
            logout();
        });
        ivScan.setOnClickListener(v -> {
            UIutils.toScanActivity(getActivity());
        });

        tvSelf.setOnClickListener(v -> {
            toActivity(UserInfoActivity.class);
        });


        // Pulling down reruns initData; load-more is turned off since the page is a single
        // summary.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {

        requestData(getSupplierApi().getMineData(), new BaseObserver<CompanyMineBean>() {
            @Override
            protected void onSuccess(CompanyMineBean result) {
                // The refresh indicator is stopped on both success and failure, so a pull never
                // keeps spinning.
                refreshLayout.finishRefresh();
                if (result != null) {
                    tvAverageDry.setText(result.getAverage_dry());
                    tvAverageStarch.setText(result.getAverage_dianfen());
                    // Appending "" makes a String, so if the getter returns an int, setText shows
                    // the number instead of looking it up as a string resource id.
                    tvTotalTrans.setText(result.getYunshuche() + "");
                    tvTotalWeight.setText(result.getWeight_total() + "");
                    tvTotalSilage.setText(result.getQingzhuches() + "");
                    tvReapProgress.setText(result.getProgress());
                    tvAbnormal.setText(result.getYichang() + "");
                }
            }

            @Override
            protected void onFailure(String s) {
                super.onFailure(s);
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Maps a row index to its screen: 0 and 1 open SupplierAverageActivity with 1 and 2, 2 and 4
     * open SupplierCarTotalActivity with 2 and 1, and 3, 5 and 6 open fixed activities; any other
     * index does nothing.
     */
    public void toDetail(int position) {
        switch (position) {
            case 0:
                SupplierAverageActivity.launch(getContext(), 1);
                break;
            case 1:
                SupplierAverageActivity.launch(getContext(), 2);
                break;
            case 2:
                SupplierCarTotalActivity.launch(getContext(), 2);
                break;
            case 3:
                toActivity(SupplierCattleWorkActiviy.class);
                break;
            case 4:
                SupplierCarTotalActivity.launch(getContext(), 1);
                break;
            case 5:
                //收获进度
                toActivity(ReapProgress2Activity.class);
                break;
            case 6:
                toActivity(AbnormalActivity.class);
                break;
        }
    }

    /**
     * Time in milliseconds of the last scan that passed the two-second check; it starts at 0, so
     * the first matching scan passes.
     */
    private long requestTime;

    /**
     * 扫描成功后
     */
    @Subscribe
    public void afterScan(ScanSuccessEvent scanSuccessEvent) {
        // A scan counts only if the text is farmer_ or silage_ and a number. Example: "farmer_12"
        // adds farmer id 12.
        if (scanSuccessEvent.result.matches("(farmer|silage)_\\d{1,9}")) {
            // Example: a scan accepted at 10000 ms sets requestTime; another at 11500 differs by
            // 1500 and is dropped, one at 12100 passes. Dropped scans do not move requestTime.
            if (System.currentTimeMillis() - requestTime < 2000) {
                //返回
                return;
            }
            requestTime = System.currentTimeMillis();
            // Uses the second part after splitting on "_".
            int id = Integer.parseInt(scanSuccessEvent.result.split("_")[1]);
            // The pattern allows at most nine digits, so the largest id, 999999999, stays below
            // Integer.MAX_VALUE (2147483647) and parseInt cannot overflow.
            Observable<BaseBean<Object>> observable;
            // Because the whole text matched the pattern, a text without farmer_ must start with
            // silage_.
            if (scanSuccessEvent.result.contains("farmer_")) {
                observable = getSupplierApi().addFarmer(id);
            } else {
                observable = getSupplierApi().addSilage(id);
            }
            // The dialog is shown before the request is sent; a successful reply adds a long
            // toast.
            showDialog("正在添加好友..");
            requestData(observable, new BaseObserver<Object>() {
                @Override
                protected void onSuccess(Object data) {
                    ToastUtil.showLong("添加成功");
                }
            });

        } else {
            // Text that does not match is refused with a hint, and this path leaves requestTime
            // unchanged.
            showToast("请扫描青贮车或种植户二维码");
        }
    }
}
