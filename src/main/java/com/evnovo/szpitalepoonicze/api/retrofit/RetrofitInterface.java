/*
 * Declares the REST calls that Retrofit turns into HTTP requests for hospital opinions, hospitals
 * of a province and a list of other apps.
 */
package com.evnovo.szpitalepoonicze.api.retrofit;

import com.evnovo.szpitalepoonicze.api.retrofit.models.AddOpinionRequest;
import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalResponse;
import com.dalviria.otheraps.MoreAppsResposne;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitInterface {

    /**
     * The request object is serialized as the body by the converter configured when the Retrofit
     * instance is built.
     */
    @POST("hospitals/addOpinion")
    Call<ResponseBody> addOpinion(@Body AddOpinionRequest addOpinionRequest);

    /**
     * The id fills the path segment, so 5 requests hospitals/opinionsForHospital/5.
     */
    @GET("hospitals/opinionsForHospital/{hospitalId}")
    Call<OpinionsForHospitalResponse> opinionsForHospital(@Path("hospitalId") Long institutionNo);

    @GET("hospitals/hospitalsForProvince/{provinceId}")
    Call<HospitalsForProvinceResponse> hospitalsForProvince(@Path("provinceId") Long provinceId);

    @GET("utils/moreApps/android")
    Call<MoreAppsResposne> moreApps();


}
