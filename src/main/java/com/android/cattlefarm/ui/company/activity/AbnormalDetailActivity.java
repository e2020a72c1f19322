/*
 * Shows one error record, fetched by the id that launch puts into the intent. initView reads that
 * id under the key "id" into mId. initData then requests the detail and copies each field of the
 * reply into the bound text views.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.ErrorDetailBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;

public class AbnormalDetailActivity extends BaseRxActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_silage)
    TextView tvSilage;
    @BindView(R.id.tv_earth)
    TextView tvEarth;
    @BindView(R.id.tv_truck_number)
    TextView tvTruckNumber;
    @BindView(R.id.tv_weigh_number)
    TextView tvWeighNumber;
    @BindView(R.id.tv_dry)
    TextView tvDry;

    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, AbnormalDetailActivity.class);
        // Written under the same "id" key that initView reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    int mId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("异常详情");
        // Falls back to 0 when the extra is absent, and that 0 is then sent as the detail id.
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        // A loading dialog is shown before the request. This observer does not override onFailure,
        // so any failure handling is left to BaseObserver.
        showDialog();
        requestData(getCompanyApi().getErrorDetail(mId), new BaseObserver<ErrorDetailBean>() {
            @Override
            protected void onSuccess(ErrorDetailBean errorDetailBean) {
                // A null reply leaves every view at its layout default.
                if (errorDetailBean != null) {
                    tvName.setText(errorDetailBean.getTitle());
                    tvDate.setText(errorDetailBean.getTime());
                    tvSupplierName.setText(errorDetailBean.getSupplier_name());
                    tvSilage.setText(errorDetailBean.getSilage_name());
                    tvEarth.setText(errorDetailBean.getLand_name());
                    tvTruckNumber.setText(errorDetailBean.getCar_name());
                    tvWeighNumber.setText(errorDetailBean.getWeight_sn());
                    tvDry.setText(errorDetailBean.getGanwuzhi());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_abnormal_detail;
    }
}
