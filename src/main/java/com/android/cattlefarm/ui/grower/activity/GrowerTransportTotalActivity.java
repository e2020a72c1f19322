/*
 * Lists the grower's transport vehicles as rows of supplier name, plate, status text and mobile
 * number. A loading dialog is shown before the base class's initData, and getData fetches from
 * getGrowerTransportList. A successful reply refills mDatas and either builds or refreshes the
 * adapter, and finishRequest runs on both success and failure.
 */
package com.android.cattlefarm.ui.grower.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.common.TransportCarListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GrowerTransportTotalActivity extends BaseListActivity{


    private List<TransportCarListBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<TransportCarListBean, BaseViewHolder> mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(getString(R.string.transport_total));
    }

    @Override
    protected void initData() {
        // Showing the dialog before super.initData means it is already up for whatever the base
        // class starts.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getApi().getGrowerTransportList(), new BaseObserver<List<TransportCarListBean>>(){
            @Override
            protected void onSuccess(List<TransportCarListBean> data) {
                finishRequest();
                // The list is emptied and refilled in place rather than replaced, so the adapter
                // built over mDatas sees the new rows once it is notified; a null reply gives an
                // empty list.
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
        // The first successful load attaches the adapter and layout manager, and each later one
        // only calls notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<TransportCarListBean, BaseViewHolder>(R.layout.item_company_transport, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, TransportCarListBean item) {
                    helper.setText(R.id.tv_name, item.getSupplier_name());
                    helper.setText(R.id.tv_brand, item.getChepai());
                    // Status text comes from UIutils.getTransportStatusDesc, the transport
                    // counterpart of the silage status lookup.
                    helper.setText(R.id.tv_status, UIutils.getTransportStatusDesc(item.getStatus()));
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
