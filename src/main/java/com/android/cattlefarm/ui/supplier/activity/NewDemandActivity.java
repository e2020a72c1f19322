/*
 * Collects and posts a new demand of one of two kinds, silage (type 1) or transport (type 2),
 * chosen by the radio group. Switching kind clears the price, relabels its unit and swaps which
 * input section is visible. The three pickers store 1-based choices in carSource, suili and zixie,
 * where 0 means nothing picked, and the location picker result fills choosedPoiItem and address.
 * On confirm, canSubmit copies the text inputs into the string fields and checks the ones the
 * current kind needs; only then does pubDemand send every field, and on success it posts an event
 * and closes.
 */
package com.android.cattlefarm.ui.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.event.PubSupplierCarDemandEvent;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.PopUtils;
import com.branevex.location.activity.LocationMainActivity;
import com.branevex.location.utils.LocationDatasKey;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布需求
 */
public class NewDemandActivity extends BaseRxActivity implements View.OnClickListener {
    @BindView(R.id.rb_silage)
    RadioButton rbSilage;
    @BindView(R.id.rb_trans)
    RadioButton rbTrans;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_earth_size)
    EditText edtEarthSize;
    @BindView(R.id.iv_earth_location)
    ImageView ivEarthLocation;
    @BindView(R.id.ll_silage_car)
    LinearLayout llSilageCar;
    @BindView(R.id.edt_length)
    EditText edtLength;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.edt_trans_distance)
    EditText edtTransDistance;
    @BindView(R.id.ll_trans_car)
    LinearLayout llTransCar;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.edt_getai)
    EditText edtGetai;
    @BindView(R.id.tv_suili)
    TextView tvSuili;
    @BindView(R.id.tv_zixie)
    TextView tvZixie;

    private int type;//1 青贮 2调运
    /**
     * The string fields other than address hold trimmed input text; canSubmit refills them on each
     * confirm, so pubDemand sends what was on screen at that moment.
     */
    private String price;
    private String size;
    private String address;
    private String length;
    private String count;
    private String transDistance;
    private String getai;

    private PoiItem choosedPoiItem;//地址
    private int carSource;//汽车来源
    private int zixie=0;//是否自卸
    private int suili=0;//是否揉搓 碎粒
    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_new_demand;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("发布需求");
        // The listener is set before the silage button is checked below, so that check reaches
        // changType and sets type 1 with its labels.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            changType(checkedId);
        });
        rbSilage.setChecked(true);
    }

    private void changType(int checkedId){
        // Clearing the price on every switch keeps a price typed in yuan per ton from being sent
        // as yuan per kilometre, or the other way round.
        price="";
        edtPrice.setText(price);
        switch (checkedId){
            case R.id.rb_silage://青贮
                type=1;//1 qingzhu 2diaoyun
                tvPrice.setText("价格(元/吨)");
                llSilageCar.setVisibility(View.VISIBLE);
                llTransCar.setVisibility(View.GONE);
                break;
            case R.id.rb_trans://调运
                type=2;
                tvPrice.setText("价格(元/公里)");
                llSilageCar.setVisibility(View.GONE);
                llTransCar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_location:
                // The request code must match the check in onActivityResult, or the chosen
                // location is ignored.
                startActivityForResult(new Intent(this,LocationMainActivity.class),LocationDatasKey.CHOOSE_LOCATION);
                break;
            case R.id.tv_source:
                showCarSourcePop();
                break;
            case R.id.tv_suili:
                showSuiliPop();
                break;
            case R.id.tv_zixie:
                showCarZixiePop();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                if (canSubmit()){
                    pubDemand();
                }
                break;
        }
    }
    private void pubDemand(){
        showDialog();
        // choosedPoiItem is non-null here because canSubmit refuses without it. Longitude goes
        // before latitude, and price fills two argument positions. Inputs of the kind not being
        // posted are still sent as whatever text they hold.
        requestData(getSupplierApi().newCarDemand(type,price,size,address,choosedPoiItem.getLatLonPoint().getLongitude(),choosedPoiItem.getLatLonPoint().getLatitude(),price,
                length,getai,carSource,suili,zixie,count,transDistance), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                NewDemandActivity.this.showToast("发布成功");
                // Subscribers to PubSupplierCarDemandEvent on the default bus are told of the new
                // demand before this screen closes.
                EventBus.getDefault().post(new PubSupplierCarDemandEvent());
                NewDemandActivity.this.finish();
            }
        });
    }

    private void showCarSourcePop(){
        List<String> list=new ArrayList<>();
        list.add("进口");
        list.add("国产");
        PopUtils.showTextPop(this, R.layout.pop_add_silage_text, list, tvSource, pos -> {
            tvSource.setText(list.get(pos));
            // The stored code is the position plus one, so 进口 gives 1 and 国产 gives 2, leaving 0 to
            // mean not chosen.
            carSource=pos+1;
        });
    }
    private void showSuiliPop(){
        List<String> list=new ArrayList<>();
        list.add("是");
        list.add("否");
        PopUtils.showTextPop(this, R.layout.pop_add_silage_text, list, tvSuili, pos -> {
            tvSuili.setText(list.get(pos));
            // 是 maps to 1 and 否 to 2; canSubmit treats 0 as unanswered.
            suili = pos + 1;
        });
    }
    private void showCarZixiePop(){
        List<String> list=new ArrayList<>();
        list.add("是");
        list.add("否");
        PopUtils.showTextPop(this, R.layout.pop_add_silage_text, list, tvZixie, pos -> {
            tvZixie.setText(list.get(pos));
            // Same coding as suili: 1 for 是, 2 for 否, 0 until picked.
            zixie = pos + 1;
        });
    }


    /**
     * Reads every text input whatever the kind, then checks price, the current kind's fields in
     * order, and the location last, stopping at the first gap with a toast. Example: transport
     * with count "3" but no length passes the count check and stops at the length message.
     */
    private boolean canSubmit(){


        price=edtPrice.getText().toString().trim();
        size=edtEarthSize.getText().toString().trim();
        length=edtLength.getText().toString().trim();
        count=edtNumber.getText().toString().trim();
        transDistance=edtTransDistance.getText().toString().trim();
        getai=edtGetai.getText().toString().trim();

        if (TextUtils.isEmpty(price)){
            showToast(R.string.pls_input_price);
            return false;
        }
        //qingzhu
        if (type==1){
            if (TextUtils.isEmpty(size)){
                showToast(R.string.pls_input_mianji);
                return false;
            }
            if (carSource==0){
                showToast("请选择产地");
                return false;
            }
            if (TextUtils.isEmpty(getai)){
                showToast("输入割台宽度");
                return false;
            }
            if (suili==0){
                showToast("请选择是否碎粒");
                return false;
            }
        }else{//调运
            // Text that is not a whole number within int range, such as "1.5", is refused before
            // parseInt; the later empty check on count is never reached as false.
            if (TextUtils.isEmpty(count)|| !count.matches("\\d{1,9}") || Integer.parseInt(count)<=0){
                showToast("请输入有效数量");
                return false;
            }
            if (TextUtils.isEmpty(length)){
                showToast("请输入货箱长度");
                return false;
            }
            if (TextUtils.isEmpty(count)){
                showToast("请输入数量");
                return false;
            }
            if (TextUtils.isEmpty(transDistance)){
                showToast("请输入运距");
                return false;
            }
            if (zixie==0){
                showToast("请选择是否自卸");
                return false;
            }
        }

        // Checked last for both kinds; pubDemand relies on this guard before reading coordinates.
        if (choosedPoiItem==null){
            showToast(R.string.pls_choose_address);
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data from the location request is used; a cancelled picker leaves the
        // previous choice in place.
        if (data!=null&&LocationDatasKey.CHOOSE_LOCATION==requestCode){
            try {
                // The item is assigned before its null check, so a result without this extra
                // clears an earlier choice while tvAddress still shows the old text; canSubmit
                // then asks for an address again.
                choosedPoiItem = data.getParcelableExtra(LocationDatasKey.LOCATION_INFO);
                if (choosedPoiItem != null) {
                    // Parts are joined with no separator, so province, city, district and street
                    // read as one run of text.
                    address = choosedPoiItem.getProvinceName()
                            + choosedPoiItem.getCityName()
                            + choosedPoiItem.getAdName()
                            + choosedPoiItem.getSnippet();
                    tvAddress.setText(address);

                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }
}
