/*
 * Wraps a Retrofit REST client behind a lazily created shared instance and exposes four
 * asynchronous requests: posting an opinion, opinions for a hospital, hospitals for a province and
 * a list of other apps. The constructor builds the OkHttp stack, a lenient Gson converter and the
 * Retrofit proxy, which every request method then uses. Each method enqueues its call and maps
 * Retrofit's outcomes onto the caller's callback: a 2xx response passes the body on, any other
 * status passes the HTTP status message, and a network error passes a fixed failure text.
 */
package com.evnovo.szpitalepoonicze.api.retrofit;

import android.content.Context;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.AddOpinionCallback;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.HospitalsForProvinceCallback;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.OpinionsForHospitalCallback;
import com.evnovo.szpitalepoonicze.api.retrofit.models.AddOpinionRequest;
import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalviria.otheraps.MoreAppsCallback;
import com.dalviria.otheraps.MoreAppsResposne;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiConnection {

    /**
     * Created by the first getInstance call and returned unchanged by every later call.
     */
    private static ApiConnection mInstance;
    /**
     * Read only by addOpinion, to look up its network-failure text from resources.
     */
    private Context context;

    /**
     * The context given on the first call is kept for the instance's lifetime; contexts passed on
     * later calls are ignored.
     */
    public static ApiConnection getInstance(Context ctx)
    {
        if(mInstance == null)
        {
            mInstance = new ApiConnection(ctx);
        }
        return mInstance;
    }


    private RetrofitInterface retrofitInterface;

    /**
     * Any response body is discarded, so success carries no data to the callback.
     */
    public void addOpinion(AddOpinionRequest addOpinionRequest, AddOpinionCallback addOpinionCallback)
    {
        Call<ResponseBody> call = retrofitInterface.addOpinion(addOpinionRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful holds for codes 200 to 299; a 404, for example, falls through to
                // onFailure with a status message such as "Not Found".
                if (response.isSuccessful()) {
                    addOpinionCallback.onResponse();
                    return;
                }
                addOpinionCallback.onFailure(response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the other three methods, this text comes from a string resource, so it
                // follows the device locale.
                String msg = ApiConnection.this.context.getResources().getString(R.string.server_failer);
                addOpinionCallback.onFailure(msg);
            }
        });
    }

    public void opinionsForHospital(Long id, OpinionsForHospitalCallback opinionsForHospitalCallback)
    {
        Call<OpinionsForHospitalResponse> call = retrofitInterface.opinionsForHospital(id);

        call.enqueue(new Callback<OpinionsForHospitalResponse>() {
            @Override
            public void onResponse(Call<OpinionsForHospitalResponse> call, Response<OpinionsForHospitalResponse> response) {
                if (response.isSuccessful()) {
                    // Retrofit gives a null body for 204 or 205 responses, and that null is passed
                    // on unchanged.
                    opinionsForHospitalCallback.onResponse(response.body());
                    return;
                }
                opinionsForHospitalCallback.onFailure(response.message());
            }

            @Override
            public void onFailure(Call<OpinionsForHospitalResponse> call, Throwable t) {
                // The throwable is dropped; callers get only a fixed Polish connection-error text.
                opinionsForHospitalCallback.onFailure("Błąd połączenia z serwerem");
            }
        });
    }

    public void hospitalsForProvince(Long provinceId, HospitalsForProvinceCallback hospitalsForProvinceCallback)
    {
        Call<HospitalsForProvinceResponse> call = retrofitInterface.hospitalsForProvince(provinceId);

        call.enqueue(new Callback<HospitalsForProvinceResponse>() {
            @Override
            public void onResponse(Call<HospitalsForProvinceResponse> call, Response<HospitalsForProvinceResponse> response) {
                if (response.isSuccessful()) {
                    hospitalsForProvinceCallback.onResponse(response.body());
                    return;
                }
                hospitalsForProvinceCallback.onFailure(response.message());
            }

            @Override
            public void onFailure(Call<HospitalsForProvinceResponse> call, Throwable t) {
                hospitalsForProvinceCallback.onFailure("Błąd połączenia z serwerem");
            }
        });

    }

    /**
     * Same success, status and network-failure mapping as the methods above, using the callback's
     * own method names.
     */
    public void moreApps(MoreAppsCallback moreAppsCallback)
    {
        Call<MoreAppsResposne> call = retrofitInterface.moreApps();

        call.enqueue(new Callback<MoreAppsResposne>() {
            @Override
            public void onResponse(Call<MoreAppsResposne> call, Response<MoreAppsResposne> response) {
                if (response.isSuccessful()) {
                    moreAppsCallback.onMoreAppsCallbackResponse(response.body());
                    return;
                }
                moreAppsCallback.onMoreAppsCallbackFailure(response.message());
            }

            @Override
            public void onFailure(Call<MoreAppsResposne> call, Throwable t) {
                moreAppsCallback.onMoreAppsCallbackFailure("Błąd połączenia z serwerem");
            }
        });

    }

    /**
     * Public, so callers can also build instances separate from the shared one.
     */
    public ApiConnection(Context context) {
        this.context = context;
        // Adds JSON Accept and Content-Type headers to every outgoing request.
        Interceptor headerAuthorizationInterceptor = chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json");

            request = builder.build();
            return chain.proceed(request);
        };
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs headers and full bodies of both requests and responses.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order added, so the logger sees the headers added above. A
        // request exceeding the 10 s connect or write limit or the 30 s read limit fails with an
        // IOException, reaching the enqueued onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(headerAuthorizationInterceptor)
                .addInterceptor(logging)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();


        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://service.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        retrofitInterface = retrofit.create(RetrofitInterface.class);
    }

}
