/*
 * Shows a list of error records for the current user and opens a detail screen when a row is
 * tapped. getData picks a request by the user's role, and a successful reply replaces the contents
 * of mDatas, the single list the adapter was built on. setAdapter creates the adapter, layout
 * manager and click handler on its first call, and after that only signals that the data changed.
 * For that reason mDatas must be refilled in place and never reassigned.
 */
package com.android.cattlefarm.ui.company.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.company.ErrorListBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AbnormalActivity extends BaseListActivity {

    /**
     * Backing list shared with mAdapter; it is cleared and refilled on each successful reply.
     */
    List<ErrorListBean> mDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUser();
        initTitle(getString(R.string.abnormal_state));
    }

    @Override
    protected void getData() {
        // Each role queries its own error list; other roles use the cattle farm's list
        int role = mUserInfo.getRole();
        // Roles 5 and 6 share the silage query, and the cattle-farm query is keyed by the cattle
        // id rather than mUserId.
        requestData(role == 5 || role == 6 ? getCompanyApi().getSilageErrorList(mUserId)
                : role == 7 ? getCompanyApi().getSupplerErrorList(mUserId)
                : role == 8 ? getCompanyApi().getTransErrorList(mUserId)
                : getCompanyApi().getCattleErrorList(mUserInfo.getCattleId()), new BaseObserver<List<ErrorListBean>>() {
            @Override
            protected void onSuccess(List<ErrorListBean> list) {
                finishRequest();
                mDatas.clear();
                // A null reply leaves the list empty instead of throwing.
                if (list != null) mDatas.addAll(list);
                setAdapter();
            }

            @Override
            protected void onFailure(String err) {
                super.onFailure(err);
                finishRequest();
            }
        });
        // This runs right after the request is sent, so the empty list and click handler are in
        // place before any reply arrives; the later call from onSuccess then only refreshes.
        setAdapter();
    }

    BaseQuickAdapter<ErrorListBean, BaseViewHolder> mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<ErrorListBean, BaseViewHolder>(R.layout.item_company_abnormal, mDatas) {

                @Override
                protected void convert(BaseViewHolder helper, ErrorListBean item) {
                    helper.setText(R.id.tv_name, item.getTitle());
                    helper.setText(R.id.tv_date, item.getTime());
                }
            };

            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Reads mDatas when the click happens, so the id belongs to the row currently
                // shown.
                AbnormalDetailActivity.launch(this, mDatas.get(position).getId());
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
