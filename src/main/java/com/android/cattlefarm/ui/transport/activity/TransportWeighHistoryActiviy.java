/*
 * Shows the weigh records for one id as a list. launch writes the id into the intent under "id",
 * initView reads it back into mId, and getData passes mId to getTransportWeighHistoryList. Each
 * successful response replaces the contents of mDatas. setAdapter then either builds the adapter
 * on the first load or asks the existing one to redraw.
 */
package com.android.cattlefarm.ui.transport.activity;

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

// 详细过磅历史
public class TransportWeighHistoryActiviy extends BaseListActivity {

    /**
     * Backing rows for the adapter. getData refills this list in place rather than reassigning it,
     * because the adapter is constructed from this instance on the first load.
     */
    private List<WeighHistorysBean> mDatas = new ArrayList<>();

    BaseQuickAdapter<WeighHistorysBean, BaseViewHolder> mAdapter;

    int mId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("详细过磅历史");
        // Falls back to 0 when the extra is absent. The key must match the one written in launch.
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        // The dialog is shown before control passes to the base class's initData.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {

        requestData(getApi().getTransportWeighHistoryList(mId), new BaseObserver<List<WeighHistorysBean>>() {
            @Override
            protected void onSuccess(List<WeighHistorysBean> datas) {
                // finishRequest runs in both callbacks, so the request is ended whether it
                // succeeds or fails.
                finishRequest();
                mDatas.clear();
                // A null response leaves the list empty, so the screen shows no rows instead of
                // the previous ones.
                if (datas != null) mDatas.addAll(datas);
                setAdapter();
            }

            @Override
            protected void onFailure(String message) {
                super.onFailure(message);
                finishRequest();
            }
        });
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<WeighHistorysBean, BaseViewHolder>(R.layout.item_silage_weigh_history, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, WeighHistorysBean item) {
                    // Visibility is set on every bind because RecyclerView reuses row views. Each
                    // row must therefore restate which parts are shown and hidden.
                    helper.getView(R.id.btn_comment).setVisibility(View.GONE);

                    helper.getView(R.id.ll_weight0).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_car_weight).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_weight0, item.weight);
                    helper.setText(R.id.tv_car_weight, item.che_weight);

                    helper.setText(R.id.tv_number, item.getWeight_sn());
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

    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, TransportWeighHistoryActiviy.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
