/*
 * Lists weigh records for the id passed as the "id" extra, filtered by the inherited dateStr.
 * getData issues the request, and each result replaces the whole contents of mDatas. The adapter
 * over mDatas is created once, and later results only notify it. Each row's comment button opens
 * AddCommentActiviy for that record's weight id.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.content.Context;
import android.content.Intent;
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

/**
 * 过磅历史清单
 */
public class SilageWeighHistoryActiviy extends BaseDateListActivity {
    /**
     * Stores the id under "id", the key initView reads with default 0.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, SilageWeighHistoryActiviy.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    BaseQuickAdapter<WeighHistorysBean, BaseViewHolder> mAdapter;
    /**
     * Passed to the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<WeighHistorysBean> mDatas = new ArrayList<>();
    int mId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Base setup runs before the title is set and the id is read.
        super.initView(savedInstanceState);
        initTitle("详细过磅历史");
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        showDialog();
        // showDialog runs before the superclass's initData.
        super.initData();
    }

    @Override
    protected void getData() {
        // mId and the date filter dateStr are read at the moment of each request, so later calls
        // use the current dateStr.
        requestData(getSilageApi().getWeighHistoryList(mId, dateStr), new BaseObserver<List<WeighHistorysBean>>() {
            @Override
            protected void onSuccess(List<WeighHistorysBean> list) {
                finishRequest();
                // Clearing first makes each response replace the rows instead of adding to them; a
                // null list leaves the screen empty.
                mDatas.clear();
                if (list != null) {
                    mDatas.addAll(list);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                // finishRequest runs on failure too; mDatas is left untouched, so the previously
                // shown rows stay.
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<WeighHistorysBean, BaseViewHolder>(R.layout.item_silage_weigh_history, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WeighHistorysBean item) {
                    // Forced visible on every bind because row views are recycled.
                    helper.getView(R.id.ll_brand).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_number, item.getWeight_sn());
                    helper.setText(R.id.tv_weight, item.getJing_weight());
                    helper.setText(R.id.tv_settle_weight, item.getJiesuan_weight());
                    helper.setText(R.id.tv_time, item.getGuobang_time());
                    helper.setText(R.id.tv_brand, item.getCar_chepai());
                    helper.setOnClickListener(R.id.btn_comment, v -> {
                        // Passes the fixed value 1 with the weight id of the row that was tapped.
                        AddCommentActiviy.launch(SilageWeighHistoryActiviy.this, 1, item.getWeight_id());
                    });
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
