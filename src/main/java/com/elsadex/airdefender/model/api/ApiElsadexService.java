/*
 * Holds one lazily built Retrofit, set up with a new OkHttpClient, Gson conversion and RxJava 2
 * call adapters, and creates typed API interfaces from it. getInstance uses double-checked locking
 * on a volatile field, so concurrent first calls build only one instance.
 */
package com.elsadex.airdefender.model.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the company API. The base URL is the system property airdefender.api.url,
 * read once when the instance is first made.
 */
public class ApiElsadexService {

    private static final String DEFAULT_BASE_URL = "http://api.airdefender.example/";

    /**
     * volatile ensures a thread that sees a non-null reference also sees the fully built retrofit
     * field.
     */
    private static volatile ApiElsadexService instance;

    private final Retrofit retrofit;

    private ApiElsadexService() {
        retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(System.getProperty("airdefender.api.url", DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiElsadexService getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two racing threads from both building one.
        if (instance == null) {
            synchronized (ApiElsadexService.class) {
                if (instance == null) {
                    instance = new ApiElsadexService();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        // Each call returns a new proxy for the interface, and all of them share this Retrofit's
        // client and factories.
        return retrofit.create(service);
    }
}
