/*
 * Keeps one lazily built Retrofit instance that resolves the ApiService paths against
 * ApiConfig.baseUrl and converts JSON bodies to model objects with Gson.
 */
package com.pelvadex.cinetech.api;

import com.pelvadex.cinetech.util.helper.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    // Built lazily on first use and shared afterwards
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // build() rejects a builder that has no base URL.
            builder.baseUrl(ApiConfig.baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

}
