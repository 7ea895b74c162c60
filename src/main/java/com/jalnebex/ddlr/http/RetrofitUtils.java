/*
 * Shared base for the API facade. getRetrofit lazily builds one Retrofit bound to
 * BwjService.BASEURL and the OkHttp3Utils client. The setSubscribe helpers run an Observable on an
 * IO thread and deliver its results on the Android main thread.
 */
package com.jalnebex.ddlr.http;

import android.content.Context;

import com.jalnebex.ddlr.http.service.BwjService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Retrofit辅助类，实现设值切换线程
 */

public abstract class RetrofitUtils {

    protected static  Retrofit mRetrofit;
    protected static OkHttpClient mOkHttpClient;

    /**
     * Built once. Gson converts JSON bodies to beans, and the RxJava adapter lets service methods
     * return Observables. Later calls reuse the same instance whatever Context they pass.
     */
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
    public static  <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same threading as setSubscribe, but it returns the Subscription so the caller can
     * unsubscribe and stop receiving results, for example when a screen closes.
     */
    static<T> Subscription setSubscribeCancel(Observable<T> observable, Observer<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
