/*
 * Runs once when the app process starts. It saves the application context and instance in statics,
 * then sets up push and location. Push setup configures the Umeng SDK, attaches a handler for
 * custom messages and registers the device. Both push listeners turn SDK callbacks into EventBus
 * events, so screens learn of a new token or message by subscribing and never hold a reference to
 * the SDK.
 */
package com.android.cattlefarm.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.cattlefarm.event.CustomPushMsgEvent;
import com.android.cattlefarm.event.PushInitSuccessEvent;
import com.android.cattlefarm.utils.MyLog;
import com.android.cattlefarm.utils.SPUtils;
import com.branevex.location.base.LocationUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application {

    public static Context context;
    public static BaseApplication instance;

    //友盟注册回调：保存 device token 并通知 MainActivity 绑定
    public static final IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {
        @Override
        public void onSuccess(String deviceToken) {
            MyLog.e("Upush register success: " + deviceToken);
            // The token is saved before the event is posted, so a subscriber reacting to the event
            // can already read it back under this key.
            SPUtils.put("umeng_device_token", deviceToken);
            EventBus.getDefault().post(new PushInitSuccessEvent(deviceToken));
        }

        @Override
        public void onFailure(String errCode, String errDesc) {
            MyLog.e("Upush register failure: " + errCode + " " + errDesc);
        }
    };

    //友盟自定义消息：在主线程发出 CustomPushMsgEvent，工作组页面据此刷新
    public static final UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithCustomMessage(Context context, UMessage msg) {
            MyLog.e("Upush custom message: " + msg.custom);
            // EventBus delivers events in POSTING mode on the poster's thread, so posting from the
            // main looper lets such subscribers update views directly.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new CustomPushMsgEvent()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process; getContext returns null only if it
        // is read before this line runs.
        context = getApplicationContext();
        instance = this;
        initPush();
        LocationUtils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    private void initPush() {
        // The SDK is configured before the agent is fetched, so the agent registers with these
        // keys.
        UMConfigure.init(this, Constants.UMENG_APPKEY, Constants.UMENG_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, Constants.UMENG_MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(this);
        // The handler is attached before registering, so messages that arrive right after
        // registration already reach it.
        pushAgent.setMessageHandler(messageHandler);
        pushAgent.register(registerCallback);
    }
}
