/*
 * Lists the supplier's vehicles, with the "type" extra choosing which kind. Type 1 loads silage
 * trucks, and any other value loads transport trucks. The type sets the title, picks the request
 * and picks the UIutils method that turns each status code into text. Results refill one shared
 * list held by the adapter, which is built on the first load and only notified afterward.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

/**
 * 青贮车、运输车列表
 */
public class SupplierCarTotalActivity extends BaseListActivity {

    /**
     * Built once on the first load and bound to mDatas.
     */
    BaseQuickAdapter<CarListBean, BaseViewHolder> mAdapter;
    /**
     * Passed to the adapter as is, so updates must clear and refill this list, not reassign it.
     */
    List<CarListBean> mDatas = new ArrayList<>();
    int mType;

    /**
     * Starts the screen with the vehicle kind under the "type" key read in initView.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, SupplierCarTotalActivity.class);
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
        // The request is chosen again on every load from mType, so refreshes stay on the same
        // vehicle kind.
        requestData(mType == 1 ? getSupplierApi().getSilageCarList() : getSupplierApi().getTransportCarList(), new BaseObserver<List<CarListBean>>() {
            @Override
            protected void onSuccess(List<CarListBean> beanList) {
                finishRequest();
                mDatas.clear();
                // A null response leaves the list empty.
                if (beanList != null) {
                    mDatas.addAll(beanList);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CarListBean, BaseViewHolder>(R.layout.item_company_silage, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, CarListBean carListBean) {
                    // The name row is hidden; each row shows plate, phone and status.
                    helper.getView(R.id.ll_name).setVisibility(View.GONE);
                    helper.setText(R.id.tv_brand, carListBean.getChepai());
                    helper.setText(R.id.tv_phone, carListBean.getMobile());
                    // Silage and transport trucks use different status descriptions for the same
                    // status field.
                    if (mType == 1) {
                        helper.setText(R.id.tv_status, UIutils.getSilageStatusDesc(carListBean.getStatus()));
                    } else {
                        helper.setText(R.id.tv_status, UIutils.getTransportStatusDesc(carListBean.getStatus()));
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
