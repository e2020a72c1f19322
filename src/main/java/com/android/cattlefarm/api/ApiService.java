package com.android.cattlefarm.api;

import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.UserInfo;
import com.android.cattlefarm.model.VersionInfo;
import com.android.cattlefarm.model.common.AdBean;
import com.android.cattlefarm.model.common.LoginData;
import com.android.cattlefarm.model.common.RegisterData;
import com.android.cattlefarm.model.common.SendCodeBean;
import com.android.cattlefarm.model.common.SendCodeData;
import com.android.cattlefarm.model.common.SilageListBean;
import com.android.cattlefarm.model.common.TransportCarListBean;
import com.android.cattlefarm.model.silage.MineDatasBean;
import com.android.cattlefarm.model.silage.WeighHistorysBean;
import com.android.cattlefarm.model.silage.WorkTotalsBean;
import com.android.cattlefarm.model.supplier.ContactEarthBean;
import com.android.cattlefarm.model.transport.TransportWorkGroupBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Api调用接口
 */

public interface ApiService {

    /**
     * 发送验证码
     */
    @POST("/api/sms/send")
    Observable<BaseBean<SendCodeBean>> sendCode(@Body SendCodeData body);

    /**
     * 登录
     */
    @POST("/api/user/login")
    Observable<BaseBean<UserInfo>> login(@Body LoginData body);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/api/user/repassword")
    Observable<BaseBean<Object>> resetPwd(@Field("mobile") String mobile,
                                       @Field("password") String password,
                                       @Field("repassword") String rePassword,
                                       @Field("code") String code);

    /**
     * 注册
     */
    @POST("/api/user/register")
    Observable<BaseBean<List<String>>> register(@Body RegisterData body);

    /**
     * 通用接口：获取广告图片
     */
    @POST("/api/user/ad")
    Observable<BaseBean<AdBean>> getAd();

    /**
     * 种植户专用接口：获取运输车列表
     */
    @POST("/api/former/car_list")
    Observable<BaseBean<List<TransportCarListBean>>> getGrowerTransportList();

    /**
     * 种植户专用接口：获取青贮车列表
     */
    @POST("/api/former/silage_car_list")
    Observable<BaseBean<List<SilageListBean>>> getGrowerSilageList();

    /**
     * 种植户专用接口：添加土地
     */
    @POST("/api/former/add_land")
    Observable<BaseBean<Object>> addGrowerEarth(
            @Query("name") String name,
            @Query("mianji") String mianji,
            @Query("address") String address,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude
    );

    /**
     * 种植户专用接口：获取土地列表
     */
    @GET("/api/former/get_land_list")
    Observable<BaseBean<List<ContactEarthBean>>> getGrowerEarth();

    /**
     * 种植户专用接口：删除土地
     */
    @GET("/api/former/del_land")
    Observable<BaseBean<Object>> deleteGrowerEarth(@Query("landid") int landid);

    /**
     * 种植户专用接口：获取我的信息
     */
    @POST("/api/former/get_data")
    Observable<BaseBean<MineDatasBean>> getFarmerMineData();

    /**
     * 种植户专用接口：获取过磅历史记录
     */
    @POST("/api/former/get_weigh_list")
    Observable<BaseBean<List<WeighHistorysBean>>> getFarmerWeighHistoryList(@Query("supplier_id") int supplierId);

    /**
     * 种植户专用接口：获取工作统计
     */
    @POST("/api/former/totallist")
    Observable<BaseBean<List<WorkTotalsBean>>> getFarmerWorkTotals();

    /**
     * 设置推送ID
     */
    @POST("/api/user/device_token")
    Observable<BaseBean<Object>> setDevicetoken(@Query("device_token") String token);

    /**
     * 运输车专用：获取我的信息
     */
    @POST("/api/car/get_data")
    Observable<BaseBean<MineDatasBean>> getTransportMineData();

    /**
     * 获取运输车工作组列表
     */
    @GET("/api/car/get_group_list")
    Observable<BaseBean<TransportWorkGroupBean>> getTransportWorkGroups();

    /**
     * 获取运输车运输总量列表
     */
    @GET("/api/car/get_weight_list")
    Observable<BaseBean<List<WorkTotalsBean>>> getTransportWorkTotals();

    /**
     * 运输车运输记录列表
     */
    @POST("/api/car/guobang_history")
    Observable<BaseBean<List<WeighHistorysBean>>> getTransportWeighHistoryList(@Query("supplier_id") int supplierId);

    /**
     * 运输车加入工作组
     */
    @POST("/api/car/join_group")
    Observable<BaseBean<Object>> carJoinGroup(@Query("groupId") int groupId);

    /**
     * 改变运输车组状态
     */
    @POST("/api/car/change_status")
    Observable<BaseBean<Object>> changeTransCarStatus(@Query("status") int status,
                                                      @Query("car_id") int carId,
                                                      @Query("group_id") int groupId,
                                                      @Query("silage_id") int silageId);

    /**
     * 获取版本信息
     */
    @POST("/api/system/android_app")
    Observable<BaseBean<VersionInfo>> getVersionInfo();
}
