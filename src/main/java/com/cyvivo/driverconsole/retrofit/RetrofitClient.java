/*
 * Lazily builds and caches two Retrofit instances pointed at ApiConstant.getDomainurl(), both with
 * 60-second connect and read timeouts and a Gson converter. The second adds an OkHttp interceptor
 * that passes each request through. Each instance is built on the first call to its getter and
 * returned as is afterwards, so its base URL is fixed at that moment.
 */
package com.cyvivo.driverconsole.retrofit;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A class that configures the retrofit objects, with and without a request interceptor
 */

class RetrofitClient {

    private static Retrofit retrofit;
    private static Retrofit retrofitAuth;

    static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS).build();

            // baseUrl throws IllegalArgumentException unless the address parses as an http or
            // https URL ending in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstant.getDomainurl())
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofitWithAuth(Context context) {
        if (retrofitAuth == null) {

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request original = chain.request();

                        // Rebuilds the request unchanged
                        Request.Builder requestBuilder = original.newBuilder();
                        Request request = requestBuilder.build();
                        // Returning chain.proceed's result hands the request on to OkHttp and
                        // passes the server's response back to Retrofit.
                        return chain.proceed(request);
                    }).build();

            retrofitAuth = new Retrofit.Builder()
                    .baseUrl(ApiConstant.getDomainurl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return retrofitAuth;
    }
}
