/*
 * Base for list fragments. It binds a list, a refresh layout and a right icon, then wires
 * pull-to-refresh and load-more to getData with mPage as the page counter. initData makes the
 * first request. A subclass overrides getData to load page mPage, then calls finishRequest with
 * whether more pages remain, which stops both spinners.
 */
package com.android.cattlefarm.ui.base.Fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The list fragment, like BaseListActivity: pull-to-refresh resets mPage to 1 and reloads.
 * A subclass layout must hold recycle_view, refresh_layout and iv_right.
 */
public class BaseListFragment extends BaseRxFragment {

    @BindView(R.id.recycle_view)
    protected RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_right)
    protected ImageView ivRight;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Load-more starts off, so the load-more listener below never fires unless a subclass
        // turns it on.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // mPage moves ahead before the request, so getData reads the page it should fetch; for
            // example, 1 becomes 2 on the first load-more.
            ++mPage;
            getData();
        });
        // When no more data remains, the footer follows the last item instead of staying at the
        // bottom.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The default stops both spinners and marks the end of the list, so a subclass that loads
     * nothing is not left refreshing.
     */
    protected void getData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        refreshLayout.setNoMoreData(true);
    }

    protected void finishRequest() {
        finishRequest(true);
    }

    /**
     * With true, load-more stays blocked until setNoMoreData is reset; with false, the next page
     * can be pulled.
     */
    protected void finishRequest(boolean noMoreData) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        refreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

}
