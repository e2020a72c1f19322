/*
 * Shows the grower's silage records as rows of supplier name, plate, status text and mobile
 * number. initData shows a loading dialog before the base class's own initData. getData fetches
 * the list, refills mDatas on success and refreshes the view, and ends the request state on both
 * success and failure.
 */
package com.android.cattlefarm.ui.grower.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.common.SilageListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GrowerSilageTotalActivity extends BaseListActivity{


    private List<SilageListBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<SilageListBean, BaseViewHolder> mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(getString(R.string.silage_total));
    }

    @Override
    protected void initData() {
        // The dialog is shown before super.initData, so it is already visible when anything the
        // base class starts begins.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getApi().getGrowerSilageList(), new BaseObserver<List<SilageListBean>>(){
            @Override
            protected void onSuccess(List<SilageListBean> data) {
                finishRequest();
                // mDatas is cleared and refilled in place, then setAdapter either builds the
                // adapter over it or calls notifyDataSetChanged; a null reply leaves the list
                // empty.
                mDatas.clear();
                if (data != null) {
                    mDatas.addAll(data);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        // The adapter and layout manager are set up on the first successful load only; later loads
        // just notify the existing adapter.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<SilageListBean, BaseViewHolder>(R.layout.item_company_silage, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, SilageListBean item) {
                    helper.setText(R.id.tv_name, item.getSupplier_name());
                    helper.setText(R.id.tv_brand, item.getChepai());
                    // The numeric status is turned into display text by
                    // UIutils.getSilageStatusDesc.
                    helper.setText(R.id.tv_status, UIutils.getSilageStatusDesc(item.getStatus()));
                    helper.setText(R.id.tv_phone, item.getMobile());
                }

            };

            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
