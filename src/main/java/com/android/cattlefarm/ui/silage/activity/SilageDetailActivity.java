/*
 * Shows the detail of one silage record, chosen by the "sid" extra. initView reads the id and
 * attaches an empty list adapter. initData then fetches the detail once, fills the model, source
 * and brand text views, and appends the returned entries to driverList. driverList is the list
 * handed to the adapter, so it is changed in place and setAdapter is called again to refresh the
 * rows. Each row's cancel button asks for confirmation, sends authorizeDriver with code 2, and
 * removes that row when the request succeeds.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.silage.SilageDetailBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SilageDetailActivity extends BaseRxActivity {
    /**
     * Puts sid into the intent under "sid", the key initView reads back.
     */
    public static void lauch(Context context, int sid) {
        Intent intent = new Intent(context, SilageDetailActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * This same list instance is given to the adapter, so rows change only through mutations of
     * this list followed by setAdapter.
     */
    List<SilageDetailBean.SijiBean> driverList = new ArrayList<>();
    BaseQuickAdapter<SilageDetailBean.SijiBean, BaseViewHolder> adapter;
    /**
     * Set from the intent in initView and reused by the cancel request; it is 0 when the extra is
     * absent.
     */
    int silageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silage_manage_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("详情");
        silageId = getIntent().getIntExtra("sid", 0);
        // The first call builds the adapter over the still-empty list, so the RecyclerView is
        // attached before any data arrives.
        setAdapter();
    }

    @Override
    protected void initData() {
        showDialog();
        requestData(getSilageApi().getSilageDetail(silageId), new BaseObserver<SilageDetailBean>() {
            @Override
            protected void onSuccess(SilageDetailBean data) {
                if (data != null) {
                    tvModel.setText(data.getModel());
                    // A type of exactly 1 selects the first label; any other value, including 0,
                    // selects the second.
                    tvSource.setText(data.getType() == 1 ? "进口" : "国产");
                    tvBrand.setText(data.getChepai());
                    if (data.getSiji() != null) {
                        // addAll appends to whatever driverList already holds, and the following
                        // setAdapter call only notifies the existing adapter.
                        driverList.addAll(data.getSiji());
                        setAdapter();
                    }
                }
            }
        });
    }

    void setAdapter() {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<SilageDetailBean.SijiBean, BaseViewHolder>(R.layout.item_silage_manage_detail, driverList) {
                @Override
                protected void convert(BaseViewHolder helper, SilageDetailBean.SijiBean item) {
                    helper.setText(R.id.tv_name, item.getRealname());
                    helper.setText(R.id.tv_phone, item.getMobile());
                    // The click lambda captures the item bound to this row, so cancelling acts on
                    // that entry even after rows are recycled.
                    helper.setOnClickListener(R.id.btn_cancel, v -> cancleAuthorize(item));
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void cancleAuthorize(SilageDetailBean.SijiBean item) {
        new CustomDialog(this, R.style.CustomDialog, "确定取消吗?", (dialog, confirm) -> {
            if (confirm) {
                showDialog();
                // Sends the row's mobile, the fixed code 2 and the current silageId.
                requestData(getSilageApi().authorizeDriver(item.getMobile(), 2, silageId), new BaseObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        showToast("取消成功");
                        // The row is removed by object, meaning the first entry equal to item, and
                        // only after the server reports success.
                        driverList.remove(item);
                        setAdapter();
                    }
                });
            }
            // Runs for both the confirm and the cancel choice, so the dialog closes either way.
            dialog.dismiss();
        }).setTitle("取消授权").show();
    }
}
