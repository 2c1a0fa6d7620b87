/*
 * Builds the Retrofit ApiService once and shares it; responses are parsed with Gson and calls are
 * adapted to RxJava 2 Observables.
 */
package de.blinkt.openvpn.servies;

import android.content.Context;

import de.blinkt.openvpn.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the API whose base URL is the api_base_url setting.
 */
public class RestClient {
    private static RestClient instance;
    private final ApiService apiService;

    private RestClient(Context context) {
        apiService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two first callers cannot build two clients; only the first caller's
     * context is used, and the base URL is read only once.
     */
    public static synchronized RestClient getInstance(Context context) {
        if (instance == null) {
            instance = new RestClient(context.getApplicationContext());
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
