/*
 * Lists the supplier's contact cattle farms with their name and address. A row offers a map link
 * only when both of its coordinates are nonzero. cattleList backs the adapter and is refilled in
 * place on each load.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.supplier.ContactCattleBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.android.cattlefarm.utils.UIutils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsCattleActivity extends BaseListActivity {
    private BaseQuickAdapter<ContactCattleBean, BaseViewHolder> adapter;
    /**
     * Passed to the adapter by reference, so it is cleared and refilled rather than reassigned.
     */
    private List<ContactCattleBean> cattleList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.cattle_farm);
    }

    @Override
    protected void initData() {
        // The progress dialog is shown before the base class's initData runs.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getContactCattle(), new BaseObserver<List<ContactCattleBean>>() {
            @Override
            protected void onSuccess(List<ContactCattleBean> list) {
                // finishRequest(false) runs on both success and failure, so each load is closed
                // out either way.
                finishRequest(false);
                cattleList.clear();
                if (list != null && list.size() > 0) {
                    cattleList.addAll(list);
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                finishRequest(false);
            }
        });
    }

    private void setAdapter() {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<ContactCattleBean, BaseViewHolder>(R.layout.item_supplier_contacts_cattle, cattleList) {
                @Override
                protected void convert(BaseViewHolder helper, ContactCattleBean item) {
                    ImageView ivLocation = helper.getView(R.id.iv_location);

                    helper.setText(R.id.tv_name, item.getTitle())
                            .setText(R.id.tv_address, item.getAddress());

                    // A farm with latitude 0 or longitude 0 counts as having no location; for
                    // example, latitude 30.5 with longitude 0 hides the icon and disables the tap.
                    if (item.getLatitude() != 0 && item.getLongitude() != 0) {
                        ivLocation.setVisibility(View.VISIBLE);
                        helper.setOnClickListener(R.id.ll_address, v -> {
                            UIutils.toMapActivity(mContext, item.getLongitude(), item.getLatitude(), item.getAddress());
                        });
                    } else {
                        ivLocation.setVisibility(View.GONE);
                        // The listener is cleared so a recycled row from a located farm does not
                        // keep opening the earlier farm's map.
                        helper.setOnClickListener(R.id.ll_address, null);
                    }

                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
        } else {
            // Later loads only notify, since the adapter already holds cattleList.
            adapter.notifyDataSetChanged();
        }
    }
}
