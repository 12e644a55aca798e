/*
 * Reaches the songs backend over HTTP with Retrofit and RxJava. getApi builds a client for an
 * interface. Each public fetch method runs its request on the io scheduler and delivers the result
 * on the Android main thread. On success the parsed body goes to a ConnectionListener wrapped in a
 * ConnectionResponse; on error the failure goes to onFail.
 */
package com.ixvono.islamicsongs.data.netowrk;

import com.google.gson.GsonBuilder;
import com.ixvono.islamicsongs.data.model.category.CategoriesResponse;
import com.ixvono.islamicsongs.data.model.song.SongsResponse;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Api {

    public static final String IMAGES_LINK = "http://content.example/";
    private static final String API_LINK = "http://content.example/api/islamic_songs/";


    /**
     * Shortcut used by the fetch methods, so each fetch builds its own client.
     */
    private static ApiInterface getApi() {
        return getApi(ApiInterface.class);
    }


    /**
     * The base url is API_LINK unless the system property api.link names another server.
     * Builds a new OkHttp client and Retrofit instance on every call; nothing is reused. Connect
     * and read each time out after 30 seconds.
     */
    public static <T> T getApi(Class<T> clazz) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).build();

        // Gson skips static and transient fields by default; final fields are left out of parsing
        // and serialization too.
        GsonBuilder gsonBuilder = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);

        // The RxJava call adapter lets ApiInterface methods return Observables, and nothing is
        // sent until one is subscribed.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("api.link", API_LINK)).client(okHttpClient).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build();
        return retrofit.create(clazz);
    }


    public static void getSongsCategories(final ConnectionListener<CategoriesResponse> listener) {
        getApi().songsCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CategoriesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network, HTTP status and parsing failures all arrive here on the main thread,
                // and onSuccess is not called after them.
                listener.onFail(e);
            }

            @Override
            public void onNext(CategoriesResponse categoriesResponse) {
                // Only data is filled; requestType stays at 0.
                ConnectionResponse<CategoriesResponse> response = new ConnectionResponse<>();
                response.data = categoriesResponse;
                listener.onSuccess(response);
            }
        });
    }


    /**
     * skip and limit go straight into the URL path, so paging is up to the caller: for example,
     * skip 20 and limit 10 ask for the third page of ten.
     */
    public static void getCategorySongs(String categoryId, int skip, int limit, final ConnectionListener<SongsResponse> listener) {
        getApi().categorySongs(categoryId, skip, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SongsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFail(e);
            }

            @Override
            public void onNext(SongsResponse songsResponse) {
                ConnectionResponse<SongsResponse> response = new ConnectionResponse<>();
                response.data = songsResponse;
                listener.onSuccess(response);
            }
        });
    }


}
