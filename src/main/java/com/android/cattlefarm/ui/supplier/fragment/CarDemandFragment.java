/*
 * Shows the supplier's vehicle demand list, and opens NewDemandActivity from the add button.
 * getData fetches the list, refills demandList in place and calls setAdapter, which creates the
 * adapter on the first success and only notifies it afterwards. Each row layout holds two
 * sections, and the item type decides which one is visible and which fields fill it. A
 * PubSupplierCarDemandEvent delivered through EventBus triggers a fresh fetch.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.PubSupplierCarDemandEvent;
import com.android.cattlefarm.model.supplier.CarDemandListBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.ui.supplier.activity.NewDemandActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CarDemandFragment extends BaseListFragment {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * The same list object that the adapter reads. It is cleared and refilled rather than
     * replaced, so that notifyDataSetChanged shows the new data.
     */
    private List<CarDemandListBean> demandList = new ArrayList<>();
    private BaseQuickAdapter<CarDemandListBean, BaseViewHolder> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("车辆需求");
        ivAdd.setOnClickListener(view -> toActivity(NewDemandActivity.class));
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getCarDemandList(), new BaseObserver<List<CarDemandListBean>>() {
            @Override
            protected void onSuccess(List<CarDemandListBean> data) {
                // Runs on both success and failure, so the base class can end its loading state
                // either way.
                finishRequest();
                demandList.clear();
                // A null response leaves the list empty instead of throwing.
                if (null != data) {
                    demandList.addAll(data);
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
        // The adapter and layout manager are set up once, and later fetches only refresh them.
        if (null == adapter) {
            adapter = new BaseQuickAdapter<CarDemandListBean, BaseViewHolder>(R.layout.item_supplier_car_demand, demandList) {

                @Override
                protected void convert(@NonNull BaseViewHolder helper, CarDemandListBean item) {

                    LinearLayout ll1 = helper.getView(R.id.ll_type1);
                    LinearLayout ll2 = helper.getView(R.id.ll_type2);
                    helper.setText(R.id.tv_count, item.getCount() + "台");
                    helper.setText(R.id.tv_address, item.getAddress());
                    // Type 1 shows section ll_type1, labelled as a silage vehicle, with the area,
                    // the origin, the getai width in metres, the suili flag and the price per ton.
                    // Any other type value shows ll_type2, labelled as a transport vehicle.
                    if (item.getType() == 1) {
                        // Both sections are set explicitly on each bind because row views are
                        // recycled. Without this, a row last bound with the other type would keep
                        // the wrong section visible.
                        ll1.setVisibility(View.VISIBLE);
                        ll2.setVisibility(View.GONE);
                        helper.setText(R.id.tv_car_type, "青贮车");
                        helper.setText(R.id.tv_earth_size, item.getMianji() + "亩");
                        // A chandi value of 1 reads as imported and any other value as domestic.
                        // The yes/no flags follow the same rule: 1 means yes, anything else means
                        // no.
                        helper.setText(R.id.tv_source, item.getChandi() == 1 ? "进口" : "国产");
                        helper.setText(R.id.tv_getai, item.getGetai() + "米");
                        helper.setText(R.id.tv_zili, item.getSuili() == 1 ? "是" : "否");
                        helper.setText(R.id.tv_price, item.getPrice() + "元/吨");
                    } else {
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_car_type, "运输车");
                        helper.setText(R.id.tv_car_length, item.getLength() + "米");
                        // The kilometre unit is appended only when yunju has text, so an empty
                        // distance shows blank instead of a bare unit. A null yunju is passed
                        // straight to setText.
                        if (!TextUtils.isEmpty(item.getYunju())) {
                            helper.setText(R.id.tv_trans_length, item.getYunju() + "公里");
                        } else {
                            helper.setText(R.id.tv_trans_length, item.getYunju());
                        }

                        helper.setText(R.id.tv_zixie, item.getZixie() == 1 ? "是" : "否");
                        helper.setText(R.id.tv_price, item.getCar_price() + "元/公里");
                    }
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_car_demand;
    }

    @Subscribe
    public void afterNewDemand(PubSupplierCarDemandEvent event) {
        getData();
    }
}
