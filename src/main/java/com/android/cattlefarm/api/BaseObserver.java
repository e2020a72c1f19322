/*
 * Handles responses wrapped in BaseBean for RxJava subscriptions: onNext, onError and onComplete
 * each stop the ProgressUtil loader, a body code of 200 forwards the data to onSuccess, and
 * anything else, including a thrown error, goes to onFailure.
 */
package com.android.cattlefarm.api;

import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.utils.MyLog;
import com.android.cattlefarm.utils.ProgressUtil;
import com.android.cattlefarm.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<BaseBean<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseBean<T> value) {
        ProgressUtil.stopLoad();
        if (value.getCode() == 200) {
            MyLog.e("request success: ");
            onSuccess(value.getData());
        } else {
            onFailure(value.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        ProgressUtil.stopLoad();
        onFailure(e.toString());
    }

    @Override
    public void onComplete() {
        ProgressUtil.stopLoad();
    }

    protected void onSuccess(T bean) {

    }

    /**
     * Shows the message as a toast and logs it by default; a subclass that overrides this without
     * calling super loses the toast.
     */
    protected void onFailure(String message) {
        ToastUtil.show(message);
        MyLog.e("request failure: ", message);
    }
}
