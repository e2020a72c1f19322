/*
 * Shows weighing records for one supplier, item type and item id on the date held in dateStr, a
 * field of the BaseDateListActivity base class. launch packs the three ids as Intent extras,
 * initView reads them back, and getData sends them with dateStr to the company API. Each
 * successful reply replaces the contents of mDatas, which the adapter reads directly. setAdapter
 * therefore builds the adapter on the first reply and after that only notifies it.
 */
package com.android.cattlefarm.ui.company.activity;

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

public class CompanyWorkDetailActiviy extends BaseDateListActivity {

    /**
     * This list is handed to the adapter by reference. It is cleared and refilled in place and
     * never reassigned, so the adapter keeps seeing the current rows.
     */
    private List<WeighHistorysBean> mDatas = new ArrayList<>();
    private int itemType;
    private int itemId;
    private int supplierId;
    BaseQuickAdapter<WeighHistorysBean, BaseViewHolder> mAdapter;

    /**
     * The keys "sid", "type" and "id" must match the ones read in initView. A missing extra reads
     * back as 0.
     */
    public static void launch(Context context, int supplierId, int type, int itemId) {
        Intent intent = new Intent(context, CompanyWorkDetailActiviy.class);
        intent.putExtra("sid", supplierId);
        intent.putExtra("type", type);
        intent.putExtra("id", itemId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        supplierId = getIntent().getIntExtra("sid", 0);
        itemType = getIntent().getIntExtra("type", 0);
        itemId = getIntent().getIntExtra("id", 0);
        initTitle("过磅明细");

    }

    @Override
    protected void initData() {
        // The dialog is shown before the base class starts loading. Both result callbacks below
        // call finishRequest.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getCompanyApi().getWorkDetail(supplierId, itemType, itemId, dateStr),
                new BaseObserver<List<WeighHistorysBean>>() {
                    @Override
                    protected void onSuccess(List<WeighHistorysBean> data) {
                        finishRequest();
                        mDatas.clear();
                        // A null reply is treated as an empty list, so old rows are still cleared.
                        if (data != null) {
                            mDatas.addAll(data);
                        }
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
                protected void convert(BaseViewHolder holder, WeighHistorysBean item) {
                    // Visibility is set on every bind because holders are recycled, so a row must
                    // not inherit another row's state.
                    holder.getView(R.id.ll_settle_weight).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_number, item.getWeight_sn());
                    holder.setText(R.id.tv_weight, item.getJing_weight() + "吨");
                    holder.setText(R.id.tv_settle_weight, item.getJiesuan_weight() + "吨");
                    holder.setText(R.id.tv_time, item.getGuobang_time());
                    holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
