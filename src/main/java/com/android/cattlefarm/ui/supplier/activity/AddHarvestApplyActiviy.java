/*
 * Collects a harvest application and sends it to the supplier API. The radio group sets addType to
 * 1, 2 or 3, which chooses the visible selectors and, in canSubmit, which of them are required.
 * Farm and plot are chosen from popups filled by lists preloaded in initData; a list is fetched
 * again on tap if it is still empty. The silage choice arrives as a SelectSilageEvent after
 * SelectSilageActivity is launched. A submit runs canSubmit, then addApply, which sends 0 for the
 * parts the type does not use, posts AddHarvestApplyEvent and closes the screen.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.AddHarvestApplyEvent;
import com.android.cattlefarm.event.SelectSilageEvent;
import com.android.cattlefarm.model.supplier.ContactCattleBean;
import com.android.cattlefarm.model.supplier.ContactEarthBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.CommonUtils;
import com.android.cattlefarm.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 添加收割申请
public class AddHarvestApplyActiviy extends BaseRxActivity implements View.OnClickListener {
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_cattle)
    TextView tvCattle;
    @BindView(R.id.tv_earth)
    TextView tvEarth;
    @BindView(R.id.tv_silage)
    TextView tvSilage;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_cattle)
    LinearLayout llCattle;
    @BindView(R.id.ll_earth)
    LinearLayout llEarth;
    @BindView(R.id.ll_silage)
    LinearLayout llSilage;
    @BindView(R.id.rb_cut)
    RadioButton rbCut;

    /**
     * Selected farm id; it stays 0 until a popup choice is made, and canSubmit treats any value up
     * to 0 as unchosen.
     */
    int catleId;
    int earthId;
    /**
     * Trimmed name, filled by canSubmit and read by addApply, so canSubmit must run first.
     */
    String name;
    /**
     * Set only by changType; it stays 0 until a radio button is checked.
     */
    int addType;

    List<ContactCattleBean> cattleList = new ArrayList<>();
    List<ContactEarthBean> earthList = new ArrayList<>();

    /**
     * Silage ids as strings, replaced as a whole by each SelectSilageEvent.
     */
    List<String> silageIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_harvest_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("收割申请");
        rgType.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> changType(checkedId));
        // This must come after the listener is set so changType runs and addType becomes 1. With
        // addType left at 0, canSubmit would check only the name.
        rbCut.setChecked(true);
    }

    @Override
    protected void initData() {
        // Preloads both lists with showPop false, so there is no progress dialog and no empty-data
        // toast.
        getCattles(false);
        getEarths(false);
    }


    /**
     * The ll_name row is not touched here and keeps its layout visibility for every type.
     */
    private void changType(int checkedId) {
        switch (checkedId) {
            case R.id.rb_cut:
                addType = 1;
                llCattle.setVisibility(View.VISIBLE);
                llEarth.setVisibility(View.VISIBLE);
                llSilage.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_goods:
                addType = 2;
                llCattle.setVisibility(View.VISIBLE);
                llEarth.setVisibility(View.GONE);
                llSilage.setVisibility(View.GONE);
                break;
            case R.id.rb_self:
                addType = 3;
                llCattle.setVisibility(View.GONE);
                llEarth.setVisibility(View.VISIBLE);
                llSilage.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                if (canSubmit()) {
                    addApply();
                }
                break;
            case R.id.tv_cattle:
                showCattlePop();
                break;
            case R.id.tv_earth:
                showEarthPop();
                break;
            case R.id.tv_silage:
                SelectSilageActivity.launchSingle(this);
                break;
        }
    }

    private void addApply() {
        showDialog();
        // "0" is sent when no silage is chosen, and for type 2, which takes no plot or silage;
        // type 3 takes no farm.
        String silage = "0";
        if (silageIds.size() > 0 && addType != 2) {
            silage = CommonUtils.ListToString(silageIds);
        }
        // The plot id is zeroed for type 2 and the farm id for type 3, even if one was picked
        // before the user switched type.
        requestData(getSupplierApi().addHarvestApply(addType, name, addType == 2 ? 0 : earthId, addType == 3 ? 0 : catleId, silage), new BaseObserver() {
            @Override
            protected void onSuccess(Object bean) {
                showToast("添加成功");
                // The event is posted before finish so that it goes out while the activity is
                // still open.
                EventBus.getDefault().post(new AddHarvestApplyEvent());
                finish();
            }
        });
    }

    /**
     * Required fields by type: type 1 needs farm, plot and silage; type 2 needs farm; type 3 needs
     * plot and silage. The name is required for all types.
     */
    private boolean canSubmit() {
        name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入名称");
            return false;
        }
        if ((addType == 1 || addType == 2) && catleId <= 0) {
            showToast("请选择牛场");
            return false;
        }
        if (addType == 1 || addType == 3) {
            if (earthId <= 0) {
                showToast("请选择地块");
                return false;
            }
            if (silageIds.size() <= 0) {
                showToast("请选择青贮机");
                return false;
            }
        }

        return true;
    }


    private void showCattlePop() {
        // With no farms loaded, the list is fetched with showPop true, and a non-empty result
        // calls back into this method to open the popup.
        if (cattleList.size() == 0) {
            getCattles(true);
        } else {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < cattleList.size(); i++) {
                names.add(cattleList.get(i).getTitle());
            }
            PopUtils.showHarvestTextPop(this, names, tvCattle, (position) -> {
                tvCattle.setText(cattleList.get(position).getTitle());
                // The popup position indexes cattleList as it stands when the choice is made.
                catleId = cattleList.get(position).getId();
            });
        }

    }

    private void showEarthPop() {
        if (earthList.size() == 0) {
            getEarths(true);
        } else {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < earthList.size(); i++) {
                names.add(earthList.get(i).getName());
            }
            PopUtils.showHarvestTextPop(this, names, tvEarth, (position) -> {
                tvEarth.setText(earthList.get(position).getName());
                earthId = earthList.get(position).getId();
            });
        }

    }


    /**
     * The list is replaced only by a non-empty response, so an empty reply keeps any earlier list;
     * the toast shows only for a tap-driven fetch.
     */
    private void getCattles(boolean showPop) {
        if (showPop) {
            showDialog();
        }
        requestData(getSupplierApi().getContactCattle(), new BaseObserver<List<ContactCattleBean>>() {
            @Override
            protected void onSuccess(List<ContactCattleBean> list) {
                if (list != null && list.size() > 0) {
                    cattleList = list;
                    if (showPop) {
                        showCattlePop();
                    }
                } else if (showPop) {
                    showToast("暂无数据");
                }
            }
        });
    }

    /**
     * Same flow as getCattles, but for plots.
     */
    private void getEarths(boolean showPop) {
        if (showPop) {
            showDialog();
        }
        requestData(getSupplierApi().getContactEarth(0), new BaseObserver<List<ContactEarthBean>>() {
            @Override
            protected void onSuccess(List<ContactEarthBean> list) {
                if (list != null && list.size() > 0) {
                    earthList = list;
                    if (showPop) {
                        showEarthPop();
                    }
                } else if (showPop) {
                    showToast("暂无数据");
                }
            }
        });
    }

    /**
     * A null list leaves the current selection. Otherwise the ids are rebuilt and the names are
     * joined with commas, so the names A and B display "A,B"; an empty list clears both the ids
     * and the text.
     */
    @Subscribe
    public void onSilageChoose(SelectSilageEvent event) {
        if (event.list != null) {
            String names = "";
            silageIds.clear();
            for (int i = 0; i < event.list.size(); i++) {
                if (i == 0) {
                    names = names + event.list.get(i).getSilage_name();
                } else {
                    names = names + "," + event.list.get(i).getSilage_name();
                }
                silageIds.add(event.list.get(i).getId() + "");
            }
            tvSilage.setText(names);
        }
    }
}
