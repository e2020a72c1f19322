/*
 * Lets the user pick silage cars from the server's contact list and hands the picks back as an
 * EventBus SelectSilageEvent. Each pick is stored on the bean's choosed flag, which the row
 * binding reads back, so rebound rows show the right state. In single mode a second car can't be
 * picked until the first is released; otherwise taps toggle freely. Confirm collects the flagged
 * beans, refuses an empty pick, posts them and closes.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.SelectSilageEvent;
import com.android.cattlefarm.model.supplier.ContactsSilageBean;
import com.android.cattlefarm.ui.base.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSilageActivity extends BaseListActivity implements View.OnClickListener {
    List<ContactsSilageBean> silageList=new ArrayList<>();
    boolean isSingleChoice;

    /**
     * Only the presence of the extra matters to initView, so the value true is never read.
     */
    public static void launchSingle(Context context){
        Intent intent=new Intent(context,SelectSilageActivity.class);
        intent.putExtra("single",true);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getIntent().hasExtra("single")){
            isSingleChoice=true;
        }
        initTitle("选择青贮车");
    }

    @Override
    protected void initData() {
        // The dialog is shown before the base initData runs.
        showDialog();
        super.initData();
    }

    @Override
    protected void getData() {
        requestData(getSupplierApi().getContactSilage(), new BaseObserver<List<ContactsSilageBean>>() {
            @Override
            protected void onSuccess(List<ContactsSilageBean> data) {
                finishRequest(false);
                silageList.clear();
                // An empty or null reply clears the list and still installs an adapter, so old
                // rows vanish.
                if (data!=null&&data.size()>0){
                    silageList.addAll(data);
                }else{
                    showToast("暂无数据");
                }
                setAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                super.onFailure(msg);
                finishRequest(false);
            }
        });
    }
    private void setAdapter(){
        // A new adapter over silageList is installed on every load.
        BaseQuickAdapter mAdapter=new BaseQuickAdapter<ContactsSilageBean, BaseViewHolder>(R.layout.item_supplier_select_silage,silageList) {
            @Override
            protected void convert(BaseViewHolder helper, ContactsSilageBean item) {
                CheckBox checkBox=helper.getView(R.id.check_box);
                helper.setText(R.id.tv_brand,item.getSilage_name());
                helper.setText(R.id.tv_car_owner,item.getOwner());
                checkBox.setChecked(item.isChoosed());
                // The whole row is the tap target; the checkbox only mirrors the bean's flag.
                helper.getView(R.id.root_view).setOnClickListener(v -> {
                    //单选，选过的变为非，没选过的判断是否有选，有则不让选
                    if (isSingleChoice){
                        if (item.isChoosed()){
                            item.setChoosed(false);
                            checkBox.setChecked(false);
                        }else{
                            if (canChoose()){
                                item.setChoosed(true);
                                checkBox.setChecked(true);
                            }
                        }
                    }else{
                        item.setChoosed(!item.isChoosed());
                        checkBox.setChecked(item.isChoosed());
                    }

                });
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
    }
    /**
     * Returns false if any bean is already chosen. It is only called for an unchosen row, so with
     * car A picked and car B tapped the toast shows and B stays unchecked until A is tapped off.
     */
    private boolean canChoose(){
        for (ContactsSilageBean bean:silageList){
            if (bean.isChoosed()){
                showToast("只能选择一辆青贮车");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // With no cars loaded, confirm just closes without posting anything.
            if (silageList.size()>0){
                List<ContactsSilageBean> ls=new ArrayList<>();
                for (int i = 0; i < silageList.size(); i++) {
                    if (silageList.get(i).isChoosed()){
                        ls.add(silageList.get(i));
                    }
                }
                if (ls.size()==0){
                    showToast("请选择青贮车");
                    return;
                }
                // The list holds the chosen beans in list order; in single mode it has exactly
                // one.
                EventBus.getDefault().post(new SelectSilageEvent(ls));
                finish();
            }else{
                finish();
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_select_silage;
    }
}
