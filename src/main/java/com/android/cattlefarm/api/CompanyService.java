/*
 * Declares the company-side endpoints as a Retrofit interface: each method maps to one path under
 * /api/company, sends its arguments as URL query parameters and yields an RxJava Observable of
 * BaseBean wrapping the typed data. Instances come from RetrofitHelper.creatApi, whose client adds
 * the User-Agent and token headers, and results are meant for BaseObserver, which treats only code
 * 200 as success. Because each path starts with a slash, Retrofit resolves it against the host
 * root of the base URL and drops any path segment the base URL carries.
 */
package com.android.cattlefarm.api;

import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.company.CarListBean;
import com.android.cattlefarm.model.company.CattleAverageBean;
import com.android.cattlefarm.model.company.CattleFramListBean;
import com.android.cattlefarm.model.company.CattleProgresssBean;
import com.android.cattlefarm.model.company.CompanyMineBean;
import com.android.cattlefarm.model.company.ErrorDetailBean;
import com.android.cattlefarm.model.company.ErrorListBean;
import com.android.cattlefarm.model.company.ReapProgressBean;
import com.android.cattlefarm.model.company.StatisticsBean;
import com.android.cattlefarm.model.company.SupplierWeighListBean;
import com.android.cattlefarm.model.company.SupplierWeightDetailBean;
import com.android.cattlefarm.model.silage.WeighHistorysBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several methods share a path and differ only in HTTP method or keys: the four error-list calls
 * post to get_error_list with one of cattle_id, silage_id, car_id or supplier_id; get_data is a
 * GET for StatisticsBean and a POST for CompanyMineBean with the same two ids; and the supplier
 * average call adds company_id to the cattle one. Each query key comes from its annotation, not
 * its position, so getCarList takes cattle_id first while getStatistics takes company_id first.
 * Int ids are always sent, even 0, but a null date in getWorkDetail is left out.
 */
public interface CompanyService {
    /**
     * 获取车辆列表
     */
    @GET("/api/company/get_car_list")
    Observable<BaseBean<List<CarListBean>>> getCarList(
            @Query("cattle_id") int cattle_id,
            @Query("company_id") int company_id,
            @Query("type") int type
    );

    /**
     * 获取统计数据
     */
    @GET("/api/company/get_data")
    Observable<BaseBean<StatisticsBean>> getStatistics(
            @Query("company_id") int company_id,
            @Query("cattle_id") int cattle_id
    );

    /**
     * 获取收割进度列表
     */
    @GET("/api/company/get_progress_list")
    Observable<BaseBean<List<ReapProgressBean>>> getProgressList(
            @Query("cattle_id") int cattle_id,
            @Query("company_id") int company_id
    );

    /**
     * 获取牧场列表
     */
    @GET("/api/company/get_cattle_list")
    Observable<BaseBean<List<CattleFramListBean>>> getBraneVexList(@Query("company_id") int company_id);

    /**
     * 获取个人资料
     */
    @POST("/api/company/get_data")
    Observable<BaseBean<CompanyMineBean>> getMineData(
            @Query("company_id") int company_id,
            @Query("cattle_id") int cattle_id
    );

    /**
     * 获取牧场异常列表
     */
    @POST("/api/company/get_error_list")
    Observable<BaseBean<List<ErrorListBean>>> getCattleErrorList(@Query("cattle_id") int cattle_id);


    /**
     * 获取青贮车异常列表
     */
    @POST("/api/company/get_error_list")
    Observable<BaseBean<List<ErrorListBean>>> getSilageErrorList(@Query("silage_id") int id);


    /**
     * 获取异常详情
     */
    @POST("/api/company/yichang")
    Observable<BaseBean<ErrorDetailBean>> getErrorDetail(@Query("id") int id);

    /**
     * 获取运输车异常列表
     */
    @POST("/api/company/get_error_list")
    Observable<BaseBean<List<ErrorListBean>>> getTransErrorList(@Query("car_id") int car_id);

    /**
     * 获取供应商异常列表
     */
    @POST("/api/company/get_error_list")
    Observable<BaseBean<List<ErrorListBean>>> getSupplerErrorList(@Query("supplier_id") int supplier_id);


    /**
     * 获取牧场过磅均值列表
     */
    @GET("/api/company/get_cattle_average")
    Observable<BaseBean<List<CattleAverageBean>>> getCattleAverageList(@Query("cattle_id") int cattle_id
            , @Query("type") int type);

    /**
     * 获取供应商过磅均值列表
     */
    @GET("/api/company/get_cattle_average")
    Observable<BaseBean<List<CattleAverageBean>>> getSupplierAverageList(@Query("cattle_id") int cattle_id
            , @Query("company_id") int company_id
            , @Query("type") int type);

    /**
     * 获取牧场收割进度列表
     */
    @GET("/api/company/get_cattle_progress_list")
    Observable<BaseBean<List<CattleProgresssBean>>> getCattleProgress(@Query("company_id") int company_id);


    /**
     * 获取供应商过磅列表
     */
    @GET("/api/company/get_supplier_list")
    Observable<BaseBean<List<SupplierWeighListBean>>> getSupplierWeighList(@Query("cattle_id") int cattle_id);

    /**
     * 获取供应商过磅详情
     */
    @GET("/api/company/get_weight_total")
    Observable<BaseBean<List<SupplierWeightDetailBean>>> getSupplierWeighDetail(@Query("cattle_id") int cattle_id,
                                                                                @Query("supplier_id") int supplier_id,
                                                                                @Query("type") int type);

    /**
     * 获取过磅明细
     */
    @POST("/api/company/weightmingxi")
    Observable<BaseBean<List<WeighHistorysBean>>> getWorkDetail(@Query("supplier_id") int supplier_id,
                                                                @Query("type") int type,
                                                                @Query("id") int id,
                                                                @Query("date") String date);

}
