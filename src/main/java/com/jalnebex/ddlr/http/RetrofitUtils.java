package com.jalnebex.ddlr.http;

import android.content.Context;

import com.jalnebex.ddlr.http.service.BwjService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.a.b.a_2;
import rx.c_2;
import rx.d_2;
import rx.j;

/**
 * Retrofit辅助类，实现设值切换线程
 */

public abstract class RetrofitUtils {

    protected static  Retrofit mRetrofit;
    protected static OkHttpClient mOkHttpClient;

    protected static Retrofit getRetrofit(Context mContext) {
        if (mRetrofit == null) {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttp3Utils.getOkHttpClient(mContext);
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BwjService.BASEURL)
                          .addConverterFactory(GsonConverterFactory.create())
                          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                          .build();
        }
        return mRetrofit;
    }

    /**
     * 设值线程
     * @param observable
     * @param subscriber
     * @param <T>
     */
    public static  <T> void setSubscribe(c_2<T> observable, d_2<T> subscriber) {
        observable.b(rx.e.a_2.b())
                .a(a_2.a())
                .a(subscriber);
    }

    static<T> j setSubscribeCancel(c_2<T> observable, d_2<T> subscriber) {
        return observable.b(rx.e.a_2.b())
                .a(a_2.a())
                .a(subscriber);
    }
}
