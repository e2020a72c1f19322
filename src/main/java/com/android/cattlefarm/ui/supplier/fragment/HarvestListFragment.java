/*
 * Shows a supplier's harvest groups for one type as a list and reloads it on request or on harvest
 * events. getData asks the supplier API for the list of the stored type, copies the reply into
 * harvestList and rebuilds the outer adapter through setAdapter. Each row can hold a nested silage
 * list built by setSilageAdapter. Tapping a row or any of its silage entries opens
 * HarvestDetailActivity for that row's group id and this fragment's type. The type is read from
 * the arguments in initView, and the request, both click handlers and afterAddApply all use it.
 */
package com.android.cattlefarm.ui.supplier.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AddHarvestApplyEvent;
import com.android.cattlefarm.event.HarvestFinishEvent;
import com.android.cattlefarm.model.supplier.HarvestListBean;
import com.android.cattlefarm.ui.base.Fragment.BaseListFragment;
import com.android.cattlefarm.ui.supplier.activity.HarvestDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description:收获列表
 */

public class HarvestListFragment extends BaseListFragment {

    /**
     * Backing list shared with the outer adapter and the row click handler; it is cleared and
     * refilled in place on each successful load.
     */
    private List<HarvestListBean> harvestList = new ArrayList<>();
    /**
     * Harvest type this page lists: it is sent to the API, passed to the detail screen and
     * compared with 1 in afterAddApply.
     */
    private int type;

    public HarvestListFragment() {
    }

    /**
     * The type goes in the arguments, so a fragment the system recreates gets it back in initView.
     */
    public HarvestListFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reads back the value the one-argument constructor stored under "type".
        type = getArguments().getInt("type");
    }


    @Override
    protected void getData() {
        // Loads the list for the current type; on success the old rows are dropped first, so a
        // null reply leaves an empty list rather than the previous rows.
        requestData(getSupplierApi().getHarvertsList(type), new BaseObserver<List<HarvestListBean>>() {
            @Override
            protected void onSuccess(List<HarvestListBean> data) {
                finishRequest(true);
                harvestList.clear();
                if (data != null) {
                    harvestList.addAll(data);
                }
                // A new outer adapter and layout manager are set on each successful load instead
                // of notifying the old adapter.
                setAdapter();
            }

            @Override
            protected void onFailure(String s) {
                super.onFailure(s);
                // On failure harvestList and the adapter stay as they were.
                finishRequest(true);
            }
        });
    }

    /**
     * Builds the outer adapter over harvestList; each row shows the group, cattle, land and type
     * names, and may show a nested silage list.
     */
    private void setAdapter() {
        BaseQuickAdapter adapter = new BaseQuickAdapter<HarvestListBean,
                BaseViewHolder>(R.layout.item_supplier_harvest_list, harvestList) {
            @Override
            protected void convert(BaseViewHolder helper, HarvestListBean item) {
                LinearLayout llCattle = helper.getView(R.id.ll_cattle);
                LinearLayout llEarth = helper.getView(R.id.ll_earth);
                helper.setText(R.id.tv_group_name, item.getGroup_name());
                helper.setText(R.id.tv_name, item.getCattle());
                helper.setText(R.id.tv_earth_name, item.getLand());
                // Type 2 never fills the silage list; any other type fills it only when at least
                // one silage is present, and a recycled row drops the list it held before.
                ((RecyclerView) helper.getView(R.id.rv_silage)).setAdapter(null);
                if (item.getType() != 2) {
                    if (item.getSilages() != null && item.getSilages().size() > 0) {
                        RecyclerView recyclerView = helper.getView(R.id.rv_silage);
                        setSilageAdapter(recyclerView, item.getSilages(), item.getGroupid());
                    }
                }

                helper.setText(R.id.tv_delive_type, item.getType_name());
                // Type 1 shows both the cattle and land blocks, 2 only cattle, 3 only land; any
                // other value leaves both visibilities as they were on that view.
                switch (item.getType()) {
                    case 1:
                        llCattle.setVisibility(View.VISIBLE);
                        llEarth.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llCattle.setVisibility(View.VISIBLE);
                        llEarth.setVisibility(View.GONE);
                        break;
                    case 3:
                        llCattle.setVisibility(View.GONE);
                        llEarth.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        // harvestList.get(position) matches the tapped row because the adapter was built over this
        // same list object.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HarvestDetailActivity.lauch(getContext(), harvestList.get(position).getGroupid(), type);

        });
    }

    /**
     * Fills one row's nested list; groupId is the owning row's group, so tapping any silage entry
     * opens the same detail screen as tapping the row itself.
     */
    private void setSilageAdapter(RecyclerView recyclerView, List<HarvestListBean.SilagesBean> silages, int groupId) {
        BaseQuickAdapter adapter = new BaseQuickAdapter<HarvestListBean.SilagesBean,
                BaseViewHolder>(R.layout.item_supplier_silage, silages) {
            @Override
            protected void convert(BaseViewHolder helper, HarvestListBean.SilagesBean item) {

                // Numbers entries from 1 by their place in silages: the first entry gives indexOf
                // 0 and shows 青贮车1:.
                helper.setText(R.id.tv_silage_, "青贮车" + (silages.indexOf(item) + 1) + ":");
                helper.setText(R.id.tv_silage, item.getSilage_name());

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HarvestDetailActivity.lauch(getContext(), groupId, type);

        });
    }

    /**
     * 新增收获申请
     */
    @Subscribe
    public void afterAddApply(AddHarvestApplyEvent event) {
        // Only the type 1 list reloads after a new harvest application; lists of other types keep
        // their rows.
        if (type == 1) {
            getData();
        }
    }

    /**
     * 收获完成
     */
    @Subscribe
    public void harvestFinish(HarvestFinishEvent event) {
        // A finished harvest reloads the list whatever the type.
        getData();
    }

}
