package com.pelvadex.cinetech.api;

import com.pelvadex.cinetech.util.helper.ApiConfig;

import retrofit2.Retrofit;

public class ApiClient {

    private static Retrofit retrofit;

    // Built lazily on first use and shared afterwards
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            final String BASE_URL = "" + ApiConfig.baseUrl;
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL);
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

}
