/*
 * Stand-in for com.zack.libs.httpclient's RetrofitClient, a library no registry serves. It hands
 * on to Retrofit: one client for the base URL MakerApp gives, JSON through Gson, answers on the
 * main thread as on a device, and the login token sent in a "token" header.
 */
package com.zack.libs.httpclient;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;

    private final Retrofit retrofit;
    private volatile String token;

    private RetrofitClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (token != null) request.header("token", token);
            return chain.proceed(request.build());
        }).build();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    public static synchronized void init(String baseUrl) {
        RetrofitClient client = new RetrofitClient(baseUrl);
        if (instance != null) client.token = instance.token;
        instance = client;
    }

    public static RetrofitClient getInstance() {
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
