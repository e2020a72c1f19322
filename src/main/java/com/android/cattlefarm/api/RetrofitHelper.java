/*
 * Builds Retrofit API instances on one OkHttp setup: a static client with 30-second connect, write
 * and read timeouts and a header interceptor is created when the class loads, and creatApi binds
 * any service interface to it with Gson conversion and RxJava2 call adaptation. The timeout
 * overloads build a separate client per call, with the same interceptor and TLS factory but times
 * given in milliseconds. Overloads without a host fall back to Constants.BASE_URL.
 */
package com.android.cattlefarm.api;

import android.os.Build;

import com.android.cattlefarm.app.Constants;
import com.android.cattlefarm.model.UserInfo;
import com.android.cattlefarm.utils.CommonUtils;
import com.android.cattlefarm.utils.UserManager;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit网络请求辅助类
 */

public class RetrofitHelper {
    /**
     * Shared by every creatApi call without a timeout, so those services reuse one connection pool
     * and interceptor chain.
     */
    private static OkHttpClient mHttpClient;

    static {
        // Runs during class initialization, so the client exists before any static creatApi method
        // can read it.
        initHttpClient();
    }

    /**
     * 初始化OKHttpClient实例
     */
    private static void initHttpClient() {
        if (mHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mHttpClient == null) {
                    mHttpClient = new OkHttpClient()
                            .newBuilder()
                            .addInterceptor(new HeadInterceptor())
                            .sslSocketFactory(createSSLSocketFactory())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    /**
     * 使用系统默认的证书校验创建SSLSocketFactory
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so server
            // certificates are checked against the system trust store; if the context cannot be
            // created the method returns null.
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }

    private static class HeadInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            String userAgent = "Android model: " + Build.MODEL
                    + " system: " + Build.VERSION.RELEASE
                    + " version:" + CommonUtils.getVersionName();

            // The user is looked up on each request, so a login or logout takes effect on the next
            // call without rebuilding the client; with no user the token header is still sent,
            // carrying an empty string.
            String userToken = "";
            UserInfo user = UserManager.getInstance().getUser();
            if (user != null) {
                userToken = user.getToken();
            }

            Request.Builder requestBuilder = chain.request().newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("token", userToken);
            return chain.proceed(requestBuilder.build());
        }
    }

    private static class UserInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().build());
        }
    }

    /**
     * 创建Api实例
     *
     * @param clazz Api类
     * @param host  域名
     * @param <T>   泛型
     * @return Api实例
     */
    public static <T> T creatApi(Class<T> clazz, String host) {
        // A new Retrofit object is built on every call, but it uses the shared client, so
        // connections and the header interceptor are common to all services made here.
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(mHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clazz);
    }

    /**
     * The timeout is in milliseconds and applies separately to connect, write and read; passing
     * 60000 gives each a 60-second limit, and each call gets its own client and connection pool
     * instead of the shared one.
     */
    public static <T> T creatApi(Class<T> clazz, String host, long timeout) {
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new HeadInterceptor())
                .sslSocketFactory(createSSLSocketFactory())
                .retryOnConnectionFailure(true)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(host)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clazz);
    }

    /**
     * 使用默认域名创建Api实例
     *
     * @param clazz Api类
     * @param <T>   泛型
     * @return Api实例
     */
    public static <T> T creatApi(Class<T> clazz) {
        return creatApi(clazz, Constants.BASE_URL);
    }

    public static <T> T creatApi(Class<T> clazz, long timeout) {
        return creatApi(clazz, Constants.BASE_URL, timeout);
    }
}
