/*
 * A Retrofit interface. Each method returns an RxJava Observable that emits the parsed response
 * once per subscription. GET parameters go into the query string, and registerDevice posts a form
 * body.
 */
package com.belsario.newxjjc.mvp.model.api.service;

import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.CityInfo;
import com.belsario.newxjjc.mvp.model.entity.DeviceResponseInfo;
import com.belsario.newxjjc.mvp.model.entity.SchoolEntity;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

// Platform calls, served from the base url.
public interface AppApiService {
    /**
     * For example, getCityInfo(0, 1) requests app/city?parentId=0&level=1 relative to the base
     * URL.
     */
    @GET("app/city")
    Observable<BaseResponse<CityInfo>> getCityInfo(@Query("parentId") int parentId, @Query("level") int level);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null cityId sends
     * app/schools with no query.
     */
    @GET("app/schools")
    Observable<BaseResponse<List<SchoolEntity>>> getSchools(@Query("cityId") String cityId);

    @GET("app/version/check")
    Observable<BaseResponse<ZfVersionInfo>> checkVersion(@Query("version") String version, @Query("mobileType") String mobileType);

    @FormUrlEncoded
    @POST("app/device/register")
    Observable<DeviceResponseInfo> registerDevice(@Field("applicationKey") String applicationKey, @Field("tenantCode") String tenantCode,
                                                  @Field("osName") String osName, @Field("osVersion") String osVersion,
                                                  @Field("deviceId") String deviceId, @Field("registrationId") String registrationId);

    /**
     * Both filters are strings and are sent as given.
     */
    @GET("app/version/list")
    Observable<BaseResponse<List<ZfVersionInfo>>> getVersionList(@Query("mobileType") String mobileType, @Query("isForce") String isForce);
}
