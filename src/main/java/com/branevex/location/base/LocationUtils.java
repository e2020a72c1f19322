/*
 * Wraps one static AMap location client shared by all callers. init configures it.
 * getCurrentLocation then runs continuous updates until the first successful fix, or until an
 * 8-second timeout that answers with the last cached fix, and stops the client. getLocation
 * answers straight from that cache when it holds a fix. openMap and goToMarket open the AMap app
 * on a POI search, or its store page.
 */
package com.branevex.location.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {
    private static AMapLocationClient mlocationClient;
    private static Handler mHandler;
    /**
     * True while a request awaits its answer; the timeout and the location callback each deliver
     * only while it is true and then clear it, so a request yields at most one result.
     */
    private static boolean flag = true;
    private static MyLocationListener mListener;
    /**
     * Last successful fix, kept across requests and not cleared by destroy; getLocation serves it
     * and the timeout falls back to it.
     */
    private static AMapLocation sLocation;

    public interface MyLocationListener{
        void result(AMapLocation aMapLocation);
    }
    public interface OpenMarketListener{
        void openMarket();
    }

    /**
     * Must run before getCurrentLocation, which otherwise returns without ever calling its
     * listener.
     */
    public static void init(Context context){
        //设置高德api key
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        mlocationClient = new AMapLocationClient(context);

        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果
        mLocationOption.setGpsFirst(false);
        //设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否需要返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否单次定位
        mLocationOption.setOnceLocation(false);
        //设置是否等待设备wifi刷新
        mLocationOption.setOnceLocationLatest(false);
        //设置使用网络定位请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        mLocationOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        mLocationOption.setWifiScan(true);
        //设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(true);
        // With one-shot off and a 2000 ms interval the client keeps reporting, so several
        // callbacks can arrive per request until stopLocation runs.
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 有缓存的定位结果时直接返回，否则开启定位
     */
    public static void getLocation(MyLocationListener myLocationListener) {
        // Once any fix has succeeded, every call returns the cache synchronously and no new fix is
        // requested.
        if(sLocation==null){
            getCurrentLocation(myLocationListener);
        }else{
            myLocationListener.result(sLocation);
        }
    }

    public static void getCurrentLocation(MyLocationListener myLocationListener) {
        // Stored before the init check, so this listener replaces any earlier one and a request
        // still in flight answers this caller.
        mListener = myLocationListener;
        if (mlocationClient == null) {
            return;
        }
        flag = true;
        // An earlier request's timeout is cancelled, so it cannot end this one.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        // The Handler binds to the calling thread's Looper, so callers need a thread with one, and
        // the timeout runs there.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag) {//flag==true:定位超时
                    if (mListener != null) {
                        // If no fix has ever succeeded sLocation is null, so a listener must
                        // accept a null result after 8000 ms.
                        mListener.result(sLocation);
                        flag = false;
                        mlocationClient.stopLocation();
                    }
                }
            }
        }, 8000);

        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (mListener != null) {
                    //判断定位结果是否有效
                    if(aMapLocation!=null&&aMapLocation.getErrorCode()==AMapLocation.LOCATION_SUCCESS){
                        //flag==false:已超时或已返回结果
                        if (flag) {
                            flag = false;
                            mlocationClient.stopLocation();

                            sLocation = aMapLocation;
                            mListener.result(aMapLocation);
                            // Cancels the pending timeout so it cannot deliver a second result for
                            // this request.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler = null;
                        }
                    }
                }
            }
        });
        //开始定位
        mlocationClient.startLocation();
    }

    /**
     * 销毁定位客户端
     */
    public static void destroy() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mlocationClient != null)
            mlocationClient.onDestroy();
        mListener = null;
    }

    /**
     * 停止定位
     */
    public static void stop() {
        // Stops updates but leaves flag and the timeout in place, so a pending request is still
        // answered with the cached fix when it expires.
        mlocationClient.stopLocation();
    }

    private static boolean isInstallPackage(Context context) {
        // Asks PackageManager, which sees the AMap app through the manifest's queries.
        try {
            context.getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMap(Context context, String name, OpenMarketListener openMarketLisenter) {
        if (isInstallPackage(context)) {
            // Uri.encode escapes the name, so "West Lake" becomes keywords=West%20Lake in the POI
            // search URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + Uri.encode(name)));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } else {
            // Reached only when the AMap app is absent; the caller decides what follows, for
            // example calling goToMarket.
            openMarketLisenter.openMarket();
        }
    }

    public static void goToMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles market URIs the exception is only logged and nothing opens.
            e.printStackTrace();
        }
    }
}
