/*
 * Lists weighing records for the date held by BaseDateListActivity, without a cattle filter.
 * getData sends only dateStr to getWorkDetail. Each row shows the record number, net and
 * settlement weight in tons, the plate and the weighing time. The loading indicator shows first;
 * the shared list is refilled on each response and the adapter is created once.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.WeighHistorysBean;
import com.android.cattlefarm.ui.base.BaseDateListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupplierWorkDetailActiviy extends BaseDateListActivity {

    /**
     * Created on the first load and bound to mDatas; later loads only notify it.
     */
    BaseQuickAdapter<WeighHistorysBean, BaseViewHolder> mAdapter;
    /**
     * Handed to the adapter, so it is cleared and refilled in place.
     */
    private List<WeighHistorysBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("过磅总量");
    }

    @Override
    protected void initData() {
        // Shows the loading indicator before the base class starts loading.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        // dateStr comes from BaseDateListActivity and decides which day's records are requested.
        requestData(getSupplierApi().getWorkDetail(dateStr), new BaseObserver<List<WeighHistorysBean>>() {
            @Override
            protected void onSuccess(List<WeighHistorysBean> beanList) {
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
            mAdapter = new BaseQuickAdapter<WeighHistorysBean, BaseViewHolder>(R.layout.item_silage_weigh_history, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WeighHistorysBean item) {
                    // The settlement and brand rows are shown and the comment button hidden on
                    // every bind, so a recycled row always has the same layout.
                    helper.getView(R.id.ll_settle_weight).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_number, item.getWeight_sn());
                    helper.setText(R.id.tv_weight, item.getJing_weight() + "吨");
                    helper.setText(R.id.tv_settle_weight, item.getJiesuan_weight() + "吨");
                    helper.setText(R.id.tv_brand, item.getChepai());
                    helper.setText(R.id.tv_time, item.getGuobang_time());
                    helper.getView(R.id.btn_comment).setVisibility(View.GONE);
                    helper.getView(R.id.ll_brand).setVisibility(View.VISIBLE);
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
