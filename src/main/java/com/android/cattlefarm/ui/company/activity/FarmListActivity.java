/*
 * Lists cattle farms. When launched with from == 1 it fetches them from the company API for the
 * user's company, and otherwise from the supplier API. The type extra decides both what each row
 * shows and which statistics screen a tap opens. A tap writes the chosen farm's id into the
 * current user's cattle id and saves the user through UserManager before jumping. mDatas is shared
 * by reference with the adapter and refilled in place on each reply.
 */
package com.android.cattlefarm.ui.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.company.CattleFramListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class FarmListActivity extends BaseListActivity {

    List<CattleFramListBean> mDatas = new ArrayList<>();
    BaseQuickAdapter<CattleFramListBean, BaseViewHolder> mAdapter;
    /**
     * Screen type from 0 to 6, used for row content in convert and for the destination in
     * jupmPage. Any other value shows neither optional row, and a tap opens nothing.
     */
    int mType;
    /**
     * A value of 1 selects the company source and the cattle_id field. Any other value selects the
     * supplier source and the id field.
     */
    int mFrom;

    public static void launch(Context context, int from, int type) {
        Intent intent = new Intent(context, FarmListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getData and the row click handler both read mUserInfo.
        initUser();
        mType = getIntent().getIntExtra("type", 0);
        mFrom = getIntent().getIntExtra("from", 0);
        initTitle("牛场列表");
    }

    @Override
    protected void initData() {
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        Observable<BaseBean<List<CattleFramListBean>>> listObservable;
        // Both APIs return the same list type, so only the source differs. The company call is
        // scoped to the user's company id.
        if (mFrom == 1) {
            listObservable = getCompanyApi().getBraneVexList(mUserInfo.getCompanyId());
        } else {
            listObservable = getSupplierApi().getBraneVexList();
        }

        requestData(listObservable, new BaseObserver<List<CattleFramListBean>>() {
            @Override
            protected void onSuccess(List<CattleFramListBean> data) {
                finishRequest();
                mDatas.clear();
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
        // This call makes sure the adapter and click listener exist even if the request fails.
        // Whichever setAdapter call runs first creates the adapter, and the other only notifies
        // it.
        setAdapter();
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CattleFramListBean, BaseViewHolder>(R.layout.item_company_farm_list, mDatas) {
                @Override
                protected void convert(BaseViewHolder holder, CattleFramListBean item) {
                    holder.setText(R.id.tv_name, item.getTitle());
                    holder.setText(R.id.tv_phone, item.getPhone());
                    LinearLayout ll_average = holder.getView(R.id.ll_average);
                    LinearLayout ll_weigh = holder.getView(R.id.ll_weigh);
                    //0: 平均干物质含量, 1: 平均淀粉含量
                    if (mType == 0 || mType == 1) {
                        ll_average.setVisibility(View.VISIBLE);
                        // Type 1 reuses the average row and relabels it for starch. Type 0 keeps
                        // the layout's label and shows dry matter.
                        if (mType == 0) {
                            holder.setText(R.id.tv_average, item.getAverage_dry() + "%");
                        } else {
                            holder.setText(R.id.tv_average_, "平均淀粉含量:");
                            holder.setText(R.id.tv_average, item.getAverage_dianfen() + "%");
                        }
                    } else {
                        ll_average.setVisibility(View.GONE);
                    }
                    // The weigh row appears only for type 3, where it shows the task tonnage next
                    // to the weighed total.
                    ll_weigh.setVisibility(mType == 3 ? View.VISIBLE : View.GONE);
                    if (mType == 3) {
                        holder.setText(R.id.tv_weight_task, item.getTotaltask() + "吨");
                        holder.setText(R.id.tv_weight, item.getWeight_total() + "吨");
                    }
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Company-sourced rows carry the farm in cattle_id, while supplier-sourced rows
                // use their own id. The field read here must match the source chosen in getData.
                if (mFrom == 1) {
                    mUserInfo.setCattleId(mDatas.get(position).getCattle_id());
                } else {
                    mUserInfo.setCattleId(mDatas.get(position).getId());
                }
                // The choice is persisted before the jump, so it outlives this screen.
                UserManager.getInstance().saveUser(mUserInfo);

                jupmPage();
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Maps mType to a destination. Types 0 and 1 open AverageActivity with 1 and 2. Types 2 and 4
     * open CarTotalActivity with 2 and 1. Type 3 opens WeighTotalActivity, 5 the reap progress
     * screen and 6 the abnormal screen. Other values do nothing.
     */
    private void jupmPage() {
        switch (mType) {
            case 0:
                AverageActivity.launch(this, 1);
                break;
            case 1:
                AverageActivity.launch(this, 2);
                break;
            case 2:
                CarTotalActivity.launch(this, 2);
                break;
            case 3:
                WeighTotalActivity.launch(this);
                break;
            case 4:
                CarTotalActivity.launch(this, 1);
                break;
            case 5:
                toActivity(ReapProgressActivity.class);
                break;
            case 6:
                toActivity(AbnormalActivity.class);
                break;
        }

    }
}
