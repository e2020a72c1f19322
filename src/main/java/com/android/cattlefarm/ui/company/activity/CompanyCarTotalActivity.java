/*
 * Lists the vehicles of one kind for the user's company. Type 1 and every other type give
 * different titles and status texts. getData asks the company API with 0 as the first argument and
 * the company id as the second, the reverse of CarTotalActivity, which passes the cattle id and 0.
 * The reply refills mDatas, the list the adapter wraps, and setAdapter builds the adapter once and
 * afterwards only notifies it.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CarListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyCarTotalActivity extends BaseListActivity {

    List<CarListBean> mDatas = new ArrayList<>();
    /**
     * 1 selects the first title and silage status text; any other value, including the default 0,
     * selects the transport variants.
     */
    int mType;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, CompanyCarTotalActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            initTitle("青贮车");
        } else {
            initTitle("运输车");
        }
    }

    @Override
    protected void getData() {
        // There is no role switch here: every user goes through the company API.
        requestData(getCompanyApi().getCarList(0, mUserInfo.getCompany_id(), mType), new BaseObserver<List<CarListBean>>() {
            @Override
            protected void onSuccess(List<CarListBean> carListBeans) {
                CompanyCarTotalActivity.this.finishRequest();
                mDatas.clear();
                // A null reply leaves the list empty.
                if (carListBeans != null) mDatas.addAll(carListBeans);
                setAdapter();
            }

            @Override
            protected void onFailure(String err) {
                super.onFailure(err);
                finishRequest();
            }
        });
    }

    BaseQuickAdapter<CarListBean, BaseViewHolder> mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CarListBean, BaseViewHolder>(R.layout.item_company_silage, mDatas) {

                @Override
                protected void convert(BaseViewHolder helper, CarListBean item) {
                    helper.setText(R.id.tv_name, item.getSupplier_name());
                    helper.setText(R.id.tv_brand, item.getChepai());
                    helper.setText(R.id.tv_phone, item.getPhone());
                    // The raw status code becomes text through a UIutils helper picked by the
                    // type.
                    if (mType == 1) {
                        helper.setText(R.id.tv_status, UIutils.getSilageStatusDesc(item.getStatus()));
                    } else {
                        helper.setText(R.id.tv_status, UIutils.getTransportStatusDesc(item.getStatus()));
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
