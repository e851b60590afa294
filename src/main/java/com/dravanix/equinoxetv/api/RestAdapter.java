package com.dravanix.equinoxetv.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanix.equinoxetv.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    public static ApiInterface createAPI(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // api_url has no trailing slash (see Constant), Retrofit's base URL needs one. Answers come
        // on the main thread, where the callers touch their views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.getAPIUrl(context) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(ApiInterface.class);
    }
}
