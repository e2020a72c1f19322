/*
 * Lists per-farm averages for one of two measures, chosen by the "type" extra. Type 1 titles the
 * screen as dry matter, and any other value titles it as starch content. The type is also sent
 * with the average-list request and decides which field each row shows. Each response refills one
 * shared list held by the adapter, so the adapter is built once and later loads only notify it.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.SupplierAverage2Bean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 干物质 平均 淀粉 平均
 */
public class SupplierAverageActivity extends BaseListActivity {

    /**
     * Created on the first successful load and bound to mDatas; later loads reuse it.
     */
    BaseQuickAdapter<SupplierAverage2Bean, BaseViewHolder> mAdapter;
    /**
     * This same list object is given to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<SupplierAverage2Bean> mDatas = new ArrayList<>();
    int mType;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, SupplierAverageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        // 0 when the extra is absent.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            initTitle("平均干物质");
        } else {
            initTitle("平均淀粉含量");
        }
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getSupplierAverageList2(mType), new BaseObserver<List<SupplierAverage2Bean>>() {
            @Override
            protected void onSuccess(List<SupplierAverage2Bean> beanList) {
                finishRequest();
                mDatas.clear();
                // A null response leaves the list empty, and an empty list is still bound.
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
            mAdapter = new BaseQuickAdapter<SupplierAverage2Bean, BaseViewHolder>(R.layout.item_company_average_supplier, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, SupplierAverage2Bean item) {
                    // The phone row is hidden and the row title relabeled, since each entry is a
                    // farm with its average.
                    helper.getView(R.id.ll_phone).setVisibility(View.GONE);
                    helper.setText(R.id.tv_brand, item.title);
                    helper.setText(R.id.tv_title, "牛场名称");
                    // Only type 2 replaces the label and shows average_dianfen; every other type
                    // keeps the layout's label and shows average_dry.
                    if (mType == 2) {
                        helper.setText(R.id.tv_average_, R.string.average_starch_);
                        helper.setText(R.id.tv_average, item.average_dianfen);
                    } else {
                        helper.setText(R.id.tv_average, item.average_dry);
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
