package com.evberex.app.base.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the single OkHttpClient shared by the whole app, built lazily on first use.
 */
public class OkHttp3Utils {

    private static OkHttpClient mOkHttpClient;

    public static OkHttpClient getOkHttpClient() {
        // The check is not synchronized. Two threads calling at the same time on first use can
        // each build a client; the last one assigned is the one kept.
        if (null == mOkHttpClient) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("RetrofitLog", "retrofitBack = " + message);
                }
            });
            // only request line and status, so tokens and passwords stay out of the log
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Order matters: TokenInterceptor runs first, so the logging interceptor sees the request
            // with the Authorization header already added.
            mOkHttpClient = new OkHttpClient.Builder()
                    //可以添加统一请求头添加（addInterceptor）或者 (addNetworkInterceptor拦截器)
                    .addInterceptor(new TokenInterceptor()) //可以多次添加

                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    private static class UnSafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
