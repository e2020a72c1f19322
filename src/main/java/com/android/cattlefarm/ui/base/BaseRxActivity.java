/*
 * Base for the app's activities. onCreate inflates the layout from getLayoutId, binds views, and
 * calls initView and then initData, before registering with EventBus and the activity manager.
 * onDestroy releases the binding and both registrations. Subclasses also get title setup, user
 * loading, toasts, a loading dialog and Retrofit service accessors. They also get requestData,
 * which subscribes off the main thread, delivers results on it and ties the subscription to this
 * activity's lifecycle. mPage and mPageSize hold paging state for list subclasses.
 */
package com.android.cattlefarm.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.ApiService;
import com.android.cattlefarm.api.CompanyService;
import com.android.cattlefarm.api.RetrofitHelper;
import com.android.cattlefarm.api.SilageService;
import com.android.cattlefarm.api.SupplierService;
import com.android.cattlefarm.app.Constants;
import com.android.cattlefarm.event.EmptyEevent;
import com.android.cattlefarm.model.UserInfo;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.utils.AppManager;
import com.android.cattlefarm.utils.ProgressUtil;
import com.android.cattlefarm.utils.ToastUtil;
import com.android.cattlefarm.utils.UserManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseRxActivity extends RxAppCompatActivity {

    private Unbinder bind;
    protected int mUserId;
    protected UserInfo mUserInfo;

    /**
     * Pages start at 1, and list screens reset to this value on refresh.
     */
    protected int mPage = 1;
    protected int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses the bound fields.
        bind = ButterKnife.bind(this);

        initView(savedInstanceState);
        // initData runs only after initView, so work started there can rely on the views and
        // fields set up in initView.
        initData();

        // Registration comes after initView and initData, so non-sticky events posted during those
        // calls are not delivered to this activity.
        EventBus.getDefault().register(this);

        AppManager.getInstance().addActivity(this);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps destruction from failing when binding never took place.
        if (bind != null) bind.unbind();
        EventBus.getDefault().unregister(this);

        AppManager.getInstance().remove(this);
    }

    //初始化view
    protected void initView(Bundle savedInstanceState) {}

    //获取数据源
    protected void initData() {}

    //填充Layout id
    protected abstract int getLayoutId();

    /**
     * The overloads resolve string ids and default canBack to true. All of them end in
     * initTitle(String, boolean).
     */
    protected void initTitle(int stringId) {
        initTitle(getString(stringId), true);
    }

    protected void initTitle(String title) {
        initTitle(title, true);
    }

    protected void initTitle(int stringId,  boolean canBack) {
        initTitle(getString(stringId), canBack);
    }

    protected void initTitle(String title, boolean canBack) {
        // tv_title is used without a null check, so it must exist in the layout. iv_back is
        // optional.
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);

        ImageView backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setVisibility(canBack ? View.VISIBLE : View.GONE);
            // GONE hides the back icon so it cannot be tapped. When it is visible, a tap finishes
            // the activity.
            backView.setOnClickListener(v -> finish());
        }
    }

    protected void initUser() {
        // Expects a logged-in user. The id, the UserInfo and its token are copied into fields and
        // into the shared Constants.token, so code reading Constants.token sees this user's token.
        UserInfo user = UserManager.getInstance().getUser();
        mUserId = user.getId();
        mUserInfo = user;
        Constants.token = mUserInfo.getToken();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Stored user data is cleared before every tracked activity is finished and the login
        // screen opens.
        UserManager.getInstance().clearUserInfo();
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 跳转到指定Activity
     */
    protected void toActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }



    //   ================   EventBus  =====================

    @Subscribe
    public void onEmptyEvent(EmptyEevent event) {}


    // ===================   Request   =======================

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    public void showToast(int resId) {
        ToastUtil.show(resId);
    }

    public void showDialog() {
        ProgressUtil.startLoad(this);
    }

    public void showDialog(String text) {
        ProgressUtil.startLoad(this, text);
    }

    public void hideDialog() {
        ProgressUtil.stopLoad();
    }

    public static ApiService getApi() {
        // Static, so code without an activity instance can also obtain the service interfaces.
        return RetrofitHelper.creatApi(ApiService.class);
    }

    public static SupplierService getSupplierApi() {
        return RetrofitHelper.creatApi(SupplierService.class);
    }

    public static SilageService getSilageApi() {
        return RetrofitHelper.creatApi(SilageService.class);
    }

    public static CompanyService getCompanyApi() {
        return RetrofitHelper.creatApi(CompanyService.class);
    }

    public void requestData(Observable observable, Observer observer) {
        // Work is subscribed on the io scheduler and observed on the Android main thread.
        // bindToLifecycle ends the stream at the lifecycle event opposite to the one at
        // subscription, for example onDestroy when subscribed in onCreate.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(observer);
    }
}
