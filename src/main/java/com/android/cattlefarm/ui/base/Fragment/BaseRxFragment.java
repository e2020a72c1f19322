package com.android.cattlefarm.ui.base.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The base fragment, the fragment form of BaseRxActivity: the layout is inflated, views are bound,
 * then initView and initData run, then it registers with EventBus. Views and EventBus are released
 * with the view, so a fragment whose view is rebuilt (a ViewPager page) binds and registers again.
 */
public abstract class BaseRxFragment extends RxFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. The null check below lets onDestroyView
     * run even when nothing was bound.
     */
    private Unbinder bind;
    private View mRootView;
    protected int mUserId;
    protected UserInfo mUserInfo;

    /**
     * Start values for subclasses that page their requests: page 1, 20 rows per page.
     */
    protected int mPage = 1;
    protected int mPageSize = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
        // Registered after initView and initData, so events posted while they run are not
        // delivered here. EventBus register throws for a class with no @Subscribe method;
        // onEmptyEvent supplies one, so subclasses need none of their own.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field keeps a later call from unbinding the same binder twice, which
        // throws.
        if (bind != null) bind.unbind();
        bind = null;
        EventBus.getDefault().unregister(this);
    }

    //初始化view
    protected void initView(Bundle savedInstanceState) {}

    //获取数据源
    protected void initData() {}

    //填充Layout id
    protected abstract int getLayoutId();

    /**
     * Unlike the activity's, canBack defaults to false: these fragments are the home tabs, where a
     * back arrow would close the main screen.
     */
    protected void initTitle(int stringId) {
        initTitle(getString(stringId), false);
    }

    protected void initTitle(String title) {
        initTitle(title, false);
    }

    protected void initTitle(int stringId, boolean canBack) {
        initTitle(getString(stringId), canBack);
    }

    /**
     * The fragment's layout must contain tv_title; iv_back is optional and finishes the activity.
     */
    protected void initTitle(String title, boolean canBack) {
        // mRootView exists only after onCreateView, so call initTitle from initView or later. A
        // layout without tv_title throws here.
        TextView titleView = mRootView.findViewById(R.id.tv_title);
        titleView.setText(title);

        ImageView backView = mRootView.findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setVisibility(canBack ? View.VISIBLE : View.GONE);
            backView.setOnClickListener(v -> getActivity().finish());
        }
    }

    /**
     * Call only when a user is stored, since the user is dereferenced without a check. This also
     * overwrites the shared Constants.token with this user's token.
     */
    protected void initUser() {
        UserInfo user = UserManager.getInstance().getUser();
        mUserId = user.getId();
        mUserInfo = user;
        Constants.token = mUserInfo.getToken();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The stored user is cleared first, then every tracked activity is finished, and the login
        // screen starts last. It still starts from this fragment's activity, which is already
        // finishing.
        UserManager.getInstance().clearUserInfo();
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * 跳转到指定Activity
     */
    protected void toActivity(Class cls) {
        startActivity(new Intent(getActivity(), cls));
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
        ProgressUtil.startLoad(getActivity());
    }

    public void showDialog(String text) {
        ProgressUtil.startLoad(getActivity(), text);
    }

    public void hideDialog() {
        ProgressUtil.stopLoad();
    }

    public static ApiService getApi() {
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

    /**
     * Like the activity's: io thread, results on the main thread, disposed with the fragment's
     * lifecycle so callbacks do not reach a destroyed view.
     */
    public void requestData(Observable observable, Observer observer) {
        // bindToLifecycle ends at the event opposite the last one emitted. A request from initData
        // starts after CREATE_VIEW, so it is disposed at DESTROY_VIEW.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(observer);
    }
}
