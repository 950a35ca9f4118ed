package com.fenravia.gold.net;

import android.text.TextUtils;

import com.fenravia.gold.MyApplication;
import com.fenravia.gold.R;
import com.fenravia.gold.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the platform backend. The base URL is a setting: the system property
 * "gold.baseUrl" when set, else R.string.base_url (res/values/config.xml). It must end with "/".
 */
public class ApiRetrofit {

    /**
     * Header of the signed-in user, as ApiServer's @Header("token") endpoints send it.
     */
    private static final String TOKEN_HEADER = "token";

    private static ApiRetrofit apiRetrofit;

    private final String baseUrl;
    private final ApiServer apiServer;

    private ApiRetrofit(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    /**
     * The client for the current base URL; built again when the setting has changed.
     */
    public static synchronized ApiRetrofit getInstance() {
        String url = getBaseUrl();
        if (apiRetrofit == null || !apiRetrofit.baseUrl.equals(url)) {
            apiRetrofit = new ApiRetrofit(url);
        }
        return apiRetrofit;
    }

    /**
     * 服务器地址, e.g. "http://127.0.0.1:8080/"
     */
    public static String getBaseUrl() {
        String url = System.getProperty("gold.baseUrl");
        if (TextUtils.isEmpty(url)) {
            url = MyApplication.getContext().getString(R.string.base_url);
        }
        return url;
    }

    public ApiServer getApiServer() {
        return apiServer;
    }

    /**
     * Adds the stored token to requests that carry no token header, so endpoints without a
     * token parameter (e.g. getIsSetSafePassword) still identify the user. Nothing is added
     * while no one is signed in.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = SPUtils.getToken();
            if (request.header(TOKEN_HEADER) == null && !TextUtils.isEmpty(token)) {
                request = request.newBuilder().header(TOKEN_HEADER, token).build();
            }
            return chain.proceed(request);
        }
    }
}
