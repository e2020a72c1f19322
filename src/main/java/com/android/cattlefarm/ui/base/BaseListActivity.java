/*
 * Base screen for a pull-to-refresh list. A refresh resets mPage to 1 and a load-more increments
 * it, and both then call getData. Subclass requests end with finishRequest, which stops both
 * animations and records whether more pages remain. initData triggers the first getData when the
 * activity is created.
 */
package com.android.cattlefarm.ui.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseListActivity extends BaseRxActivity {

    @BindView(R.id.recycle_view)
    protected RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_right)
    protected ImageView ivRight;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Load-more starts disabled, so only pull-to-refresh works until something turns it on.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            ++mPage;
            getData();
        });
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The default performs no request. It just stops both animations and marks that there is no
     * more data.
     */
    protected void getData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        refreshLayout.setNoMoreData(true);
    }

    protected void finishRequest() {
        // The no-argument form reports that no further pages exist.
        finishRequest(true);
    }

    protected void finishRequest(boolean noMoreData) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        refreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

}
