/*
 * A Retrofit interface. Each method yields an Observable of a response type whose payload sits
 * under data. Calls carrying a Domain-Name header are redirected by the RetrofitUrlManager
 * interceptor to the URL registered under that name.
 */
package com.belsario.newxjjc.mvp.model.api.service;

import com.belsario.newxjjc.mvp.model.entity.GeTuiLoginEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SaveResponse;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

// School calls: the school info from the base url, login under "login_url", the rest under "school_common".
public interface UserApiService {
    /**
     * No header, so it goes to the Retrofit base URL unchanged.
     */
    @GET("school/info")
    Observable<SchoolInfoResponse> getSchoolInfo();

    /**
     * The interceptor reads this header and replaces the request's base with the URL registered as
     * login_url.
     */
    @Headers("Domain-Name: login_url")
    @FormUrlEncoded
    @POST("login")
    Observable<OriginLoginOne> login(@FieldMap Map<String, String> paramsMap);

    @Headers("Domain-Name: school_common")
    @GET("navigate")
    Observable<NavigateResponse> getNavigate(@Query("routerName") String routerName);

    /**
     * The two values are form fields originType and cid.
     */
    @Headers("Domain-Name: school_common")
    @FormUrlEncoded
    @POST("push/bind")
    Observable<GeTuiLoginEntity> geTuiLogin(@Field("originType") String originType, @Field("cid") String cid);

    /**
     * object is sent as one form field, exactly as the caller serialised it.
     */
    @Headers("Domain-Name: school_common")
    @FormUrlEncoded
    @POST("home/config")
    Observable<SaveResponse> saveHomeConfig(@Field("object") String object);

    @Headers("Domain-Name: school_common")
    @FormUrlEncoded
    @POST("home/item")
    Observable<SaveResponse> saveHome(@Field("routerName") String routerName, @Field("routerObject") String routerObject);
}
