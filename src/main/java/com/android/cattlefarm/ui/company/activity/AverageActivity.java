/*
 * Lists per-supplier averages, either dry matter or starch, chosen by the type passed to launch.
 * initView stores the type and picks the title from it. getData sends that same type along with
 * the user's cattle and company ids, and the reply refills mDatas, the list the adapter wraps. The
 * row renderer reads mType too, so one value drives the title, the request and the row text.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.CattleAverageBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AverageActivity extends BaseListActivity {

    List<CattleAverageBean> mDatas = new ArrayList<>();
    /**
     * The title tests for 1 and the rows test for 2. For example, type 1 gives the first title and
     * dry values, type 2 gives the other title and starch values, and the default 0 gives the
     * other title with dry values.
     */
    int mType;


    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, AverageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            initTitle("平均干物质");
        } else {
            initTitle("平均淀粉含量");
        }
    }

    @Override
    protected void getData() {
        // The type goes to the server unchanged, so the reply already holds the averages for that
        // kind.
        requestData(getCompanyApi().getSupplierAverageList(mUserInfo.getCattleId(), mUserInfo.getCompanyId(), mType),
                new BaseObserver<List<CattleAverageBean>>() {

                    @Override
                    protected void onSuccess(List<CattleAverageBean> cattleAverageBeans) {
                        AverageActivity.this.finishRequest();
                        mDatas.clear();
                        if (cattleAverageBeans != null) mDatas.addAll(cattleAverageBeans);
                        // The first success builds the adapter; later ones only notify it.
                        setAdapter();
                    }

                    @Override
                    protected void onFailure(String err) {
                        super.onFailure(err);
                        finishRequest();
                    }
                });
    }

    BaseQuickAdapter<CattleAverageBean, BaseViewHolder> mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CattleAverageBean, BaseViewHolder>(R.layout.item_company_average, mDatas) {

                @Override
                protected void convert(BaseViewHolder helper, CattleAverageBean item) {
                    helper.setText(R.id.tv_name, item.getSupplier_name());
                    if (mType == 2) {
                        // Only the starch case overwrites the label view; every other type keeps
                        // the label the layout provides.
                        helper.setText(R.id.tv_average_, R.string.average_starch_);
                        helper.setText(R.id.tv_average, item.getAverage_dianfen());
                    } else {
                        helper.setText(R.id.tv_average, item.getAverage_dry());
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
