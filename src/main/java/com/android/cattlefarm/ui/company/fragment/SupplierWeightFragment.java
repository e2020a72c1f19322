/*
 * Lists the weight records for one supplier and one record type, and opens a detail screen when a
 * row is tapped. newInstance puts the type and supplier id into the arguments, and initView reads
 * them back and loads the user. getData requests records for the user's cattle id, supplier and
 * type. Each successful reply refills mDatas and rebuilds the adapter, whose row label and name
 * depend on the type.
 */
package com.android.cattlefarm.ui.company.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.SupplierWeightDetailBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.ui.company.activity.CompanyWorkDetailActiviy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupplierWeightFragment extends BaseListFragment {

    List<SupplierWeightDetailBean> mDatas = new ArrayList<>();
    private int type;
    private int supplierId;
    BaseQuickAdapter<SupplierWeightDetailBean, BaseViewHolder> mAdapter;

    /**
     * Create the fragment through this factory, since initView reads "type" and "id" from the
     * arguments and needs a non-null Bundle.
     */
    public static SupplierWeightFragment newInstance(int type, int supplierId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", supplierId);
        SupplierWeightFragment fragment = new SupplierWeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getData reads mUserInfo.getCattleId(), so the user has to be loaded by the time a
        // request is made.
        initUser();
        Bundle args = getArguments();
        type = args.getInt("type");
        supplierId = args.getInt("id");
    }

    @Override
    protected void getData() {
        requestData(getCompanyApi().getSupplierWeighDetail(mUserInfo.getCattleId(), supplierId, type), new BaseObserver<List<SupplierWeightDetailBean>>() {
            @Override
            protected void onSuccess(List<SupplierWeightDetailBean> data) {
                // finishRequest runs on both success and failure, so the loading state ends
                // whatever the outcome, and a null reply leaves an empty list.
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

        // A new adapter is built and attached on every successful load, over the current contents
        // of mDatas.
        mAdapter = new BaseQuickAdapter<SupplierWeightDetailBean, BaseViewHolder>(R.layout.item_company_weight, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierWeightDetailBean item) {
                helper.setText(R.id.tv_weight, item.getWeight_total()+"吨");
                // Types 1 and 2 show the plate from getChepai under different labels, and type 3
                // shows the land name. Any other type leaves both views as inflated.
                switch (type) {
                    case 1:
                        helper.setText(R.id.tv_name_, "青贮车");
                        helper.setText(R.id.tv_name, item.getChepai());
                        break;
                    case 2:
                        helper.setText(R.id.tv_name_, "运输车");
                        helper.setText(R.id.tv_name, item.getChepai());
                        break;
                    case 3:
                        helper.setText(R.id.tv_name_, "地块");
                        helper.setText(R.id.tv_name, item.getLand_name());
                        break;
                }
            }
        };

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mDatas, the list the adapter displays, so the tapped record's id is
            // sent along with the supplier id and type.
            CompanyWorkDetailActiviy.launch(getContext(), supplierId, type, mDatas.get(position).getId());
        });
    }
}
