/*
 * Static helpers shared by the app's screens: keeping a CommonTabLayout and a ViewPager in step,
 * reaching the application Context, Resources and colors, showing and hiding the soft keyboard,
 * reading the status bar height, starting the barcode scanner once camera permission is granted,
 * opening BaseMapActivity at a coordinate, showing a QR-code dialog, opening a time picker, and
 * turning status codes into Chinese labels. The map helpers chain together. The String overloads
 * parse their input and pass it to the double overloads, and toMapActivity calls toMapActivityNav
 * with an empty nav string, so the Intent is built in only one place.
 */
package com.android.cattlefarm.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.android.cattlefarm.R;
import com.android.cattlefarm.app.BaseApplication;
import com.android.cattlefarm.ui.base.activity.BaseMapActivity;
import com.android.cattlefarm.ui.base.activity.CustomScannerActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Calendar;
import java.util.List;

public class UIutils {
    /**
     * 自定义tab绑定ViewPage
     * @param tabLayout
     * @param viewPager
     */
    public static void bindTab2ViewPage(CommonTabLayout tabLayout, ViewPager viewPager) {
        // Tab clicks drive the pager here, and the page listener below drives the tab. Tab index
        // and page index must therefore match one to one for the two to stay in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Fires for swipes as well as for setCurrentItem calls from the tab listener, so the tab
        // always follows the visible page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取Context
     * @return
     */
    public static Context getContext(){
        return BaseApplication.getContext();
    }

    /**
     * 获取Resource
     * @return
     */
    public static Resources getResources(){
        return getContext().getResources();
    }

    /**
     * 获取颜色
     * @param colorid
     * @return
     */
    public static int getColor(int colorid){
        // Resolves a color resource id to an ARGB int through the application's Resources rather
        // than an activity's, so no activity theme is applied.
        return getResources().getColor(colorid);
    }

    /**
     * 隐藏键盘
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, which is taken from the focused view; with nothing focused,
        // the method returns and leaves the keyboard as it is.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     * @param activity
     * @param view
     */
    public static void ShowSoftInput(Activity activity,View view){
        // SHOW_IMPLICIT marks the request as not directly made by the user.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be focusable and attached for the keyboard to appear.
        imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 获取状态栏高度
     * @return
     */
    public static int getStateBarHeight() {
        // Looks up the platform's own status_bar_height dimen by name; getIdentifier returns 0
        // when it is not found, and the method then returns 0.
        int res = BaseApplication.instance.getResources().getIdentifier("status_bar_height","dimen","android");
        int result = 0;
        if(res > 0){
            // Converts the dimen to whole pixels for the current display density.
            result = BaseApplication.instance.getResources().getDimensionPixelSize(res);
        }
        return result;
    }

    /**
     * 跳转到扫描二维码界面
     * @param activity
     */
    public static void toScanActivity(Activity activity){
        // A null activity is ignored, because the permission request and the scan both need one.
        if (activity == null){
            return;
        }
        // The scan starts only after CAMERA is granted; on denial a toast asks the user to enable
        // the camera permission instead.
        PermissionUtils.requestPermission(activity, Manifest.permission.CAMERA, new PermissionListener() {

            @Override
            public void onSuccees(List<String> list) {
                // Launches CustomScannerActivity with rotation allowed; IntentIntegrator delivers
                // the scan result to this activity's onActivityResult.
                new IntentIntegrator(activity)
                        .setOrientationLocked(false)
                        .setCaptureActivity(CustomScannerActivity.class)
                        .initiateScan();
            }

            @Override
            public void onFailed(List<String> list) {
                ToastUtil.show("请打开相机权限");
            }
        });

    }

    /**
     * 去地图
     * @param context
     * @param longitude
     * @param latitude
     * @param address
     */
    public static void toMapActivity(Context context, String longitude,
                                     String latitude, String address) {
        // Both strings must be non-empty or nothing happens; non-numeric text makes
        // Double.parseDouble throw NumberFormatException out of this method.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            toMapActivity(context, Double.parseDouble(longitude), Double.parseDouble(latitude), address);
        }
    }

    /**
     * 去地图
     * @param context
     * @param longitude
     * @param latitude
     * @param address
     */
    public static void toMapActivity(Context context, double longitude,
                                     double latitude, String address) {
        // (0, 0) is treated as "no location" and skipped, but a single zero passes: (0, 30.5)
        // still opens the map.
        if (context != null && (longitude != 0 || latitude != 0)) {
            toMapActivityNav(context, longitude, latitude, address, "");
        }
    }

    /**
     *去地图并开启导航
     * @param context
     * @param longitude
     * @param latitude
     * @param address
     * @param value
     */
    public static void toMapActivityNav(Context context, String longitude,
                                        String latitude, String address, String value) {
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            toMapActivityNav(context, Double.parseDouble(longitude), Double.parseDouble(latitude), address, value);
        }
    }

    /**
     * 去地图并开启导航
     * @param context
     * @param longitude
     * @param latitude
     * @param address
     * @param value
     */
    public static void toMapActivityNav(Context context, double longitude,
                                        double latitude, String address, String value) {
        // Same (0, 0) guard as toMapActivity, so direct callers of this overload get the same
        // check.
        if (context != null && (longitude != 0 || latitude != 0)) {
            Bundle bundle = new Bundle();
            bundle.putDouble("longitude", longitude);
            bundle.putDouble("latitude", latitude);
            bundle.putString("nav_str", value);
            // An empty or null address is replaced with the fallback label "地址", so the map screen
            // always receives some text.
            if (TextUtils.isEmpty(address)) {
                bundle.putString("address", "地址");
            } else {
                bundle.putString("address", address);
            }
            // All values travel inside one Bundle stored under the "bundle" extra, so the
            // receiving screen has to unwrap that Bundle before reading longitude, latitude,
            // nav_str and address.
            Intent intent = new Intent(context, BaseMapActivity.class);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 显示二维码dialog
     * @param context
     * @param content  生成二维码的内容
     */
    public static void showQrDialog(Context context, String content) {
        //绑定Dialog布局
        View root = View.inflate(context, R.layout.dialog_grower_qr,null);
        ImageView imageView = root.findViewById(R.id.iv_qr);
        // The QR bitmap is 350x350 px; if generation returns null, the ImageView keeps whatever
        // its layout defines.
        Bitmap bitmap = BitMapUtil.generageQrCode(content,350,350);
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
        }
        //创建Dialog对象
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Widens the dialog to the full window width with its height wrapping the content, and
        // onWindowAttributesChanged applies the edited params to the window.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        // Back press closes the dialog.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 选择时间
     * @param activity
     * @param choseType new boolean[]{true, true, true, true, true, false}
     * @param listener
     */
    public static void selectTime(Activity activity, boolean[] choseType, OnTimeSelectListener listener) {
        // choseType holds six flags in the order year, month, day, hour, minute, second; the
        // listener receives the chosen Date when the submit button is pressed.
        TimePickerView pvTime = new TimePickerBuilder(activity, listener)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(choseType)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(false)
                .setLineSpacingMultiplier(2f)
                .build();
        // Calendar.getInstance gives the current time in the default time zone, so the picker
        // opens at now rather than at a previous choice.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);//弹出选择器时重新设置为当前时间
        pvTime.show();
    }

    /**
     * 将青贮状态转换为文字描述
     *
     */
    public static String getSilageStatusDesc(int status){
        // Codes outside 0 to 5 fall to default and return an empty string.
        String desc = "";
        switch (status) {
            case 0:
                desc = "未开始";
                break;
            case 1:
                desc = "工作中";
                break;
            case 2:
                desc = "休息中";
                break;
            case 3:
                desc = "故障";
                break;
            case 4:
                desc = "已完成";
                break;
            case 5:
                desc = "已退出";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     *运输状态
     */
    public static String getTransportStatusDesc(int status){
        // Transport codes start at 1, so 0 and any value above 6 return an empty string.
        String desc = "";
        switch (status) {
            case 1:
                desc = "待装车";
                break;
            case 2:
                desc = "申请装车中";
                break;
            case 3:
                desc = "装车中";
                break;
            case 4:
                desc = "运输中";
                break;
            case 5:
                desc = "过磅中";
                break;
            case 6:
                desc = "已完成";
                break;
            default:
                break;
        }
        return desc;
    }
}
