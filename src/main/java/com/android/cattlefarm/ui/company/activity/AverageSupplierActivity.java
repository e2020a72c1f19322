/*
 * Lists rows of phone, chepai value and an average for one supplier picked on a previous screen.
 * launch passes a CattleAverageBean and a type. initView titles the screen with that supplier's
 * name and keeps the type. getData requests the list with the user's cattle and company ids and
 * the type. Replies refill mDatas in place, and setAdapter builds the adapter once and afterwards
 * only notifies it.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CattleAverageBean;
import com.android.cattlefarm.model.company.SupplierAverageBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AverageSupplierActivity extends BaseListActivity {
    List<SupplierAverageBean> mDatas = new ArrayList<>();
    CattleAverageBean cattleAverage;
    int mType;

    public static void launch(Context context, CattleAverageBean averageBean, int type) {
        Intent intent = new Intent(context, AverageSupplierActivity.class);
        // initView reads this back with getSerializableExtra and casts it to CattleAverageBean.
        intent.putExtra("data", averageBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        cattleAverage = (CattleAverageBean) getIntent().getSerializableExtra("data");
        initTitle(cattleAverage.getSupplier_name());
        // Defaults to 0 when absent, which the row renderer treats like any non-starch type.
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void getData() {
        // Without the bean no request is sent, and the list is never built.
        if (cattleAverage == null) return;
        // The ids come from getCattle_id and getCompany_id. The type is the one passed to launch,
        // so it decides which averages the server returns.
        requestData(getCompanyApi().getSupplierAverageList(mUserInfo.getCattle_id(), mUserInfo.getCompany_id(), mType),
                new BaseObserver<List<SupplierAverageBean>>() {
                    @Override
                    protected void onSuccess(List<SupplierAverageBean> supplierAverageBeans) {
                        AverageSupplierActivity.this.finishRequest();
                        mDatas.clear();
                        // A null reply leaves the list empty.
                        if (supplierAverageBeans != null) mDatas.addAll(supplierAverageBeans);
                        setAdapter();
                    }

                    @Override
                    protected void onFailure(String err) {
                        super.onFailure(err);
                        finishRequest();
                    }
                });
    }

    BaseQuickAdapter<SupplierAverageBean, BaseViewHolder> mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<SupplierAverageBean, BaseViewHolder>(R.layout.item_company_average_supplier, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, SupplierAverageBean item) {
                    helper.setText(R.id.tv_phone, item.getPhone());
                    helper.setText(R.id.tv_brand, item.getChepai());
                    // Type 2 switches both the label and the value to starch; every other type
                    // shows the dry average under the layout's own label.
                    if (mType == 2) {
                        helper.setText(R.id.tv_average_, R.string.average_starch_);
                        helper.setText(R.id.tv_average, item.getAverage_dianfen());
                    } else {
                        helper.setText(R.id.tv_average, item.getAverage_dry());
                    }
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
