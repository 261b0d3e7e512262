package com.pelvadex.cinetech.api;

import com.pelvadex.cinetech.common.config.ApiConfig;

import g.s;

public class ApiClient {

    private static g.s retrofit;

    // Built lazily on first use and shared afterwards
    public static s getRetrofit() {
        if (retrofit == null) {
            final String BASE_URL = "" + ApiConfig.baseUrl;
            s.b_2 builder = new s.b_2();
            builder.a(BASE_URL);
            builder.a(g.x.a.a_2.a());
            retrofit = builder.a();
        }
        return retrofit;
    }

}
