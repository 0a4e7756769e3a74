/*
 * Builds one Retrofit client whose OkHttp layer adds the login token to every request, and hands
 * out service proxies from it. getInstance reads the base URL on each call and rebuilds the shared
 * instance when the URL differs, so changing the system property switches servers at the next
 * call. getBaseUrl always returns a URL ending in "/", which Retrofit requires and which keeps
 * that comparison consistent.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ApiService;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.userinfo.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services. The server's address is the string resource api_base_url, which a
 * system property of the same name overrides; every request carries the session's token.
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The token is read per request, not at build time, so logging in or out
                    // affects later requests without a rebuild; a null token sends no header.
                    String token = LoginManager.getToken();
                    if (token != null) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        String baseUrl = getBaseUrl();
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl)) {
            instance = new RetrofitManager(baseUrl);
        }
        return instance;
    }

    public static String getBaseUrl() {
        String url = System.getProperty("api_base_url");
        if (url == null || url.isEmpty()) {
            url = ZNJApplication.getInstance().getString(R.string.api_base_url);
        }
        // Retrofit rejects a base URL without a trailing "/".
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Each call creates a new proxy from the shared Retrofit.
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }

    public UserService getUserService() {
        return retrofit.create(UserService.class);
    }

    public LocalLifeService getLocalLifeService() {
        return retrofit.create(LocalLifeService.class);
    }

    public NewsService getNewsService() {
        return retrofit.create(NewsService.class);
    }
}
