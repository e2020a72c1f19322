/*
 * Holds app-wide settings as static fields. The server root is read once from a system property
 * when the class loads, and both the request base and the upload endpoint are built from it.
 */
package com.android.cattlefarm.app;

public class Constants {

    //服务器地址，可用系统属性 cattlefarm.server 指定
    private static final String SERVER = System.getProperty("cattlefarm.server", "http://127.0.0.1:8080");
    /**
     * This adds a trailing slash to SERVER, while OSS_ENDPOINT below uses SERVER without one.
     */
    public static String BASE_URL = SERVER + "/";

    //OSS
    public static String OSS_ENDPOINT = SERVER;
    public static final String OSS_BUCKET = "cattlefarm";
    public static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    //友盟推送
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String UMENG_CHANNEL = "cattlefarm";

    /**
     * This is a mutable static with no initial value, so it stays null until something assigns it.
     */
    public static String token;

    //可登录的角色；前五个依次对应注册页 rg_type 的单选项：种植户、青贮车主、青贮司机、供应商、运输车
    public static final Integer[] ROLES = {4, 5, 6, 7, 8, 0, 1};
}
