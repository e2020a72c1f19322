/*
 * Declares the silage-car endpoints under /api/qingzhuche as a Retrofit interface whose methods
 * each return an RxJava Observable of BaseBean holding the response data. Every argument, on GET
 * and POST alike, is sent as a URL query parameter, so no method carries a request body. Instances
 * are created through RetrofitHelper.creatApi, and results go to a BaseObserver, which hands data
 * on only when the body code is 200.
 */
package com.android.cattlefarm.api;

import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.company.CarListBean;
import com.android.cattlefarm.model.silage.MineDatasBean;
import com.android.cattlefarm.model.silage.SilageCarBean;
import com.android.cattlefarm.model.silage.SilageDetailBean;
import com.android.cattlefarm.model.silage.SilageWorkGroupBean;
import com.android.cattlefarm.model.silage.WeighHistorysBean;
import com.android.cattlefarm.model.silage.WorkTotalsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods without arguments, such as getWorkGroups, getMineData and getSilageList, send nothing
 * that identifies the caller except the token header added by RetrofitHelper. changeSilageStatus
 * and changeTransCarStatus post to different paths, and the latter also needs car_id; all their
 * ids are ints, so a swapped argument still compiles and sends the wrong value under a key. Int
 * parameters are always sent, even as 0, while a null String such as date or car_img is left out
 * of the URL.
 */
public interface SilageService {
    /**
     * 获取工作组数据
     */
    @POST("/api/qingzhuche/get_group_list")
    Observable<BaseBean<List<SilageWorkGroupBean>>> getWorkGroups();

    /**
     * 获取工作统计
     */
    @POST("/api/qingzhuche/totallist")
    Observable<BaseBean<List<WorkTotalsBean>>> getWorkTotals();

    /**
     * 获取个人资料
     */
    @POST("/api/qingzhuche/get_data")
    Observable<BaseBean<MineDatasBean>> getMineData();

    /**
     * 过磅记录
     */
    @POST("/api/qingzhuche/guobang_history")
    Observable<BaseBean<List<WeighHistorysBean>>> getWeighHistoryList(@Query("supplier_id") int supplierId,@Query("date")String date);

    /**
     * 改变青贮车组操作
     */
    @POST("/api/qingzhuche/change_status")
    Observable<BaseBean<Object>> changeSilageStatus(@Query("status") int status,
                                                    @Query("group_id") int groupId,
                                                    @Query("silage_id") int silageId);

    /**
     * 改变运输车组操作
     */
    @POST("/api/qingzhuche/change_car_status")
    Observable<BaseBean<Object>> changeTransCarStatus(@Query("status") int status,
                                                      @Query("car_id") int carId,
                                                      @Query("group_id") int groupId,
                                                      @Query("silage_id") int silageId);

    /**
     * 获取青贮车列表
     */
    @GET("/api/qingzhuche/get_qingzhuche_list")
    Observable<BaseBean<List<SilageCarBean>>> getSilageList();

    /**
     * 删除青贮车
     */
    @GET("/api/qingzhuche/delete_qingzhuche")
    Observable<BaseBean<Object>> deleteSilageCar(@Query("id") int id);

    /**
     * 增加青贮车
     */
    @POST("/api/qingzhuche/add_qingzhuche")
    Observable<BaseBean<Object>> addSilageCar(
            @Query("type") int type,
            @Query("model") String model,
            @Query("chepai") String chepai,
            @Query("getai") String getai,
            @Query("engine") String engine,
            @Query("chejiahao") String chejiahao,
            @Query("owner") int owner,
            @Query("car_img") String car_img,
            @Query("zhizhao") String zhizhao
    );

    /**
     * 获取车辆列表
     */
    @GET("/api/qingzhuche/get_car_list")
    Observable<BaseBean<List<CarListBean>>> getCarList(@Query("type") int type);

    /**
     * 车辆授权
     */
    @GET("/api/qingzhuche/driver_approve")
    Observable<BaseBean<Object>> authorizeDriver(
            @Query("driver_phone") String driver_phone,
            @Query("action") int action,
            @Query("silage_car_id") int silage_car_id
    );

    /**
     * 获取青贮车详情
     */
    @POST("/api/qingzhuche/detail")
    Observable<BaseBean<SilageDetailBean>> getSilageDetail(@Query("silage_car_id") int silage_car_id);

    /**
     * 添加供应商评论
     */
    @POST("/api/qingzhuche/comment_supplier")
    Observable<BaseBean<Object>> addSupplierComment(
            @Query("supplier_id") int id,
            @Query("silage_id") int silage_id,
            @Query("comment") String comment
    );

    /**
     * 添加过磅评论
     */
    @POST("/api/qingzhuche/weight_list_comment")
    Observable<BaseBean<Object>> addWeightComment(
            @Query("weight_id") int weight_id,
            @Query("comment") String comment
    );
}
