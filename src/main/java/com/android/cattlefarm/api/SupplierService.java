package com.android.cattlefarm.api;

import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.model.company.CarListBean;
import com.android.cattlefarm.model.company.CattleFramListBean;
import com.android.cattlefarm.model.company.CompanyMineBean;
import com.android.cattlefarm.model.company.ReapProgressBean;
import com.android.cattlefarm.model.company.SupplierAverage2Bean;
import com.android.cattlefarm.model.company.SupplierAverageBean;
import com.android.cattlefarm.model.silage.WeighHistorysBean;
import com.android.cattlefarm.model.supplier.AddSelefHarvestBean;
import com.android.cattlefarm.model.supplier.CarDemandListBean;
import com.android.cattlefarm.model.supplier.CattleWeighHistoryBean;
import com.android.cattlefarm.model.supplier.ContactCattleBean;
import com.android.cattlefarm.model.supplier.ContactEarthBean;
import com.android.cattlefarm.model.supplier.ContactsSilageBean;
import com.android.cattlefarm.model.supplier.HarvestDetailBean;
import com.android.cattlefarm.model.supplier.HarvestListBean;
import com.android.cattlefarm.model.supplier.ReapProgress2Bean;
import com.android.cattlefarm.model.supplier.SelfHarvestListBean;
import com.android.cattlefarm.model.supplier.SupplierWorkTotalBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 供应商Api调用接口
 */

public interface SupplierService {
    /**
     * 获取青贮车列表
     */
    @GET("/api/supplier/get_silage_list")
    Observable<BaseBean<List<CarListBean>>> getSilageCarList();

    /**
     * 获取自收记录
     */
    @GET("/api/supplier/get_zishou_list")
    Observable<BaseBean<List<SelfHarvestListBean>>> getSelfHarvestList(@Query("groupid") int groupId);

    /**
     * 添加自收记录
     */
    @POST("/api/supplier/add_zishou")
    Observable<BaseBean<AddSelefHarvestBean>> addSelfHarvest(@Query("zhongliang") double zhongliang,
                                                             @Query("chepai") String chepai,
                                                             @Query("qingzhuche") String qingzhuche,
                                                             @Query("type") int type,
                                                             @Query("groupid") int groupid);

    /**
     * 获取车辆需求列表
     */
    @POST("/api/supplier/cheliang_list")
    Observable<BaseBean<List<CarDemandListBean>>> getCarDemandList();

    /**
     * 新增车辆需求
     */
    @POST("/api/supplier/add_car_request")
    Observable<BaseBean<Object>> newCarDemand(
            @Query("type") int type,
            @Query("price") String price,
            @Query("mianji") String mianji,
            @Query("address") String address,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("car_price") String car_price,
            @Query("length") String length,
            @Query("getai") String getai,
            @Query("chandi") int chandi,
            @Query("suili") int suili,
            @Query("zixie") int zixie,
            @Query("count") String count,
            @Query("yunju") String yunju
    );

    /**
     * 获取种植户量产列表
     */
    @POST("/api/supplier/get_supplier_average")
    Observable<BaseBean<List<SupplierAverageBean>>> getSupplierAverageList(@Query("type") int type);

    /**
     * 获取种植户量产列表
     */
    @POST("/api/supplier/get_supplier_average2")
    Observable<BaseBean<List<SupplierAverage2Bean>>> getSupplierAverageList2(@Query("type") int type);

    /**
     * 获取牧场列表
     */
    @GET("/api/supplier/sel_cattle_list")
    Observable<BaseBean<List<CattleFramListBean>>> getBraneVexList();

    /**
     * 获取车辆列表
     */
    @GET("/api/supplier/get_car_list")
    Observable<BaseBean<List<CarListBean>>> getTransportCarList();


    /**
     * 获取收割进度列表
     */
    @GET("/api/supplier/shouzhulist2")
    Observable<BaseBean<List<ReapProgress2Bean>>> getReapProgressList2();

    /**
     * 获取收割进度列表
     */
    @GET("/api/supplier/shouzhulist")
    Observable<BaseBean<List<ReapProgressBean>>> getReapProgressList();

    /**
     * 获取个人资料
     */
    @POST("/api/supplier/get_data")
    Observable<BaseBean<CompanyMineBean>> getMineData();

    /**
     * 获取联系牧场列表
     */
    @GET("/api/supplier/sel_cattle_list")
    Observable<BaseBean<List<ContactCattleBean>>> getContactCattle();

    /**
     * 获取联系土地列表
     */
    @GET("/api/supplier/sel_land_list")
    Observable<BaseBean<List<ContactEarthBean>>> getContactEarth(@Query("type") int type);

    /**
     * 获取联系青贮车列表
     */
    @GET("/api/supplier/sel_qing_zhu_che_list")
    Observable<BaseBean<List<ContactsSilageBean>>> getContactSilage();

    /**
     * 获取全部联系青贮车列表
     */
    @GET("/api/supplier/sel_supplier_silage_friend_list")
    Observable<BaseBean<List<ContactsSilageBean>>> getContactSilageAll();

    /**
     * 添加土地
     */
    @POST("/api/supplier/add_land")
    Observable<BaseBean<Object>> addSuplierLand(
            @Query("name") String name,
            @Query("mianji") String mianji,
            @Query("address") String address,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude
    );

    /**
     * 扫码添加种植户
     */
    @POST("/api/supplier/add_saoma_land")
    Observable<BaseBean<Object>> addFarmer(@Query("admin_id") int id);

    /**
     * 获取土地过磅统计
     */
    @POST("/api/supplier/land_weight_list")
    Observable<BaseBean<List<SupplierWorkTotalBean>>> getWorkTotals();

    /**
     * 获取收割列表
     */
    @GET("/api/supplier/get_harvest_list")
    Observable<BaseBean<List<HarvestListBean>>> getHarvertsList(@Query("type") int type);

    /**
     * 获取收割详情
     */
    @GET("/api/supplier/get_harvest_detail")
    Observable<BaseBean<HarvestDetailBean>> getHarverstDetail(@Query("groupid") int groupid);

    /**
     * 添加收割申请
     */
    @POST("/api/supplier/create_group")
    Observable<BaseBean<Object>> addHarvestApply(
            @Query("type") int type,
            @Query("name") String name,
            @Query("landId") int landId,
            @Query("cattleId") int cattleId,
            @Query("silageId") String silageId
    );

    /**
     * 添加青贮车
     */
    @POST("/api/supplier/add_silage_car")
    Observable<BaseBean<Object>> addSilage(@Query("silage_id") int id);

    /**
     * 获取牧场过磅明细
     */
    @POST("/api/supplier/weightcattlemingxi")
    Observable<BaseBean<List<CattleWeighHistoryBean>>> getCattleWork();

    /**
     * 修改工作组状态
     */
    @POST("/api/supplier/change_group_status")
    Observable<BaseBean<Object>> chageGroupStatus(@Query("group_id") int group_id, @Query("status") int status);

    /**
     * 获取过磅明细
     */
    @POST("/api/supplier/weightmingxi")
    Observable<BaseBean<List<WeighHistorysBean>>> getWorkDetail(@Query("date") String date);

    /**
     * 按牧场获取过磅明细
     */
    @POST("/api/supplier/weightmingxi")
    Observable<BaseBean<List<WeighHistorysBean>>> getWorkDetail2(@Query("date") String date, @Query("cattle_id") int cattle_id);

}
