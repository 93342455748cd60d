/*
 * Builds the networking stack for the tracking service. createDefaultOkhttp makes an OkHttp client
 * with the header interceptor, 30-second connect and read timeouts and retry on connection
 * failure. createRetrofit wraps that client in Retrofit with a base URL and two converters.
 * createService builds Retrofit on first use and then creates the service proxy from it.
 */
package com.calsalix.lib_track;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @function OkHttpClient, retrofit 创建
 */
public class NetManager {
    /**
     * Built lazily by createService and reused for every later service.
     */
    private Retrofit mRetrofit;

    /**
     * Both timeouts are in seconds, as createDefaultOkhttp passes TimeUnit.SECONDS.
     */
    public static final long CONNECT_TIME = 30;
    public static final long READ_TIME = 30;

    public NetManager() {
    }

    public OkHttpClient createDefaultOkhttp() {
        HeaderIntercept interceptor = new HeaderIntercept();
        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder().addInterceptor(interceptor);

        return okHttpClient.connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(READ_TIME, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

    }

    public void createRetrofit() {
        // The base URL comes from the "track.baseUrl" system property, with a built-in default
        // when it is unset. Retrofit asks converter factories in the order they were added, so
        // NullOnEmptyConverterFactory gets the first chance at each response body before Gson.
        mRetrofit = new Retrofit.Builder().client(createDefaultOkhttp())
                .baseUrl(System.getProperty("track.baseUrl", "http://203.0.113.10:9007/api/dataplatform/"))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建服务
     */
    public AdService createService(Class<AdService> service) {
        // The first call builds Retrofit, and later calls reuse it.
        if (mRetrofit == null) createRetrofit();
        return mRetrofit.create(service);
    }
}
