/*
 * Shows the weighing history for one id, which launch passes in the "id" intent extra. initView
 * reads that id, defaulting to 0 when absent, and getData requests getFarmerWeighHistoryList for
 * it. A successful reply refills mDatas and builds the adapter once or notifies it afterwards.
 * Each row shows the record's plate, number, weights and time, with the comment button hidden and
 * the plate row shown.
 */
package com.android.cattlefarm.ui.grower.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.WeighHistorysBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GrowerWeighHistoryActiviy extends BaseListActivity {

    private List<WeighHistorysBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<WeighHistorysBean, BaseViewHolder> mAdapter;

    int mId;

    /**
     * Opening the screen through launch supplies the "id" extra that initView reads; started any
     * other way, mId falls back to 0.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, GrowerWeighHistoryActiviy.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("详细过磅历史");
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void getData() {
        requestData(getApi().getFarmerWeighHistoryList(mId), new BaseObserver<List<WeighHistorysBean>>() {
            @Override
            protected void onSuccess(List<WeighHistorysBean> data) {
                // finishRequest is called on both the success and the failure path, so the loading
                // state always ends.
                finishRequest();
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
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<WeighHistorysBean, BaseViewHolder>(R.layout.item_silage_weigh_history, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WeighHistorysBean item) {
                    // Visibility is set on every bind because recycled rows keep their previous
                    // state; here the comment button is always hidden and the plate row always
                    // shown.
                    helper.getView(R.id.btn_comment).setVisibility(View.GONE);
                    helper.getView(R.id.ll_chepai).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_chepai, item.getChepai());
                    helper.setText(R.id.tv_number, item.getWeight_sn());
                    // The weight, settlement weight and time values are passed to setText as
                    // returned, with no unit or format added.
                    helper.setText(R.id.tv_weight, item.getJing_weight());
                    helper.setText(R.id.tv_settle_weight, item.getJiesuan_weight());
                    helper.setText(R.id.tv_time, item.getGuobang_time());
                }

            };

            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
