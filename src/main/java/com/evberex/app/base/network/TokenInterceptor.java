/*
 * Adds the stored access token to each outgoing request as a Bearer Authorization header, and
 * records any session id the server sends back. The token is fetched from MyApplication on every
 * request, so a new or cleared token takes effect on the next call without rebuilding the client.
 */
package com.evberex.app.base.network;

import android.text.TextUtils;
import android.util.Log;

import com.evberex.app.MyApplication;
import com.evberex.app.base.network.response.TokenInfo;
import com.evberex.app.base.utils.PackageManagers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private final String TAG="respond";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.e("OkHttpClient", "intercept: "+chain.request().url().toString() );
        TokenInfo tokenInfo = MyApplication.getInstance().getAccessToken();
        // Requests are immutable, so a copy is built. addHeader appends rather than replaces, so a
        // request that already has an Authorization header would carry both.
        Request.Builder builder = chain.request().newBuilder();
        // With no token, or an empty one, the request goes out without an Authorization header.
        if(tokenInfo!=null && !tokenInfo.token.isEmpty()){
            builder.addHeader("Authorization","Bearer "+tokenInfo.token);

        }
        Request newRequest =builder.build();

        final Response response = chain.proceed(newRequest);
        // The header name is read exactly as "ssessionid"; a missing or empty value leaves the
        // saved session id untouched.
        String sessionId = response.header("ssessionid");
        if(!TextUtils.isEmpty(sessionId)){
            MyApplication.getInstance().saveSessionId(sessionId);
        }
        // The response is returned unchanged, and its body is still unread for the code that
        // receives it.
        return response;
    }

    //添加参数
    private Request addParam(Request request) {
        HttpUrl.Builder builder = request.url().newBuilder();
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody.Builder dif = new FormBody.Builder();

            FormBody fb = (FormBody) body;

            for (int i = 0; i < fb.size(); i++) {
                dif.addEncoded(fb.encodedName(i), fb.encodedValue(i));
            }
            // 添加上公共参数
            dif.add("os", "android");
            try {
                dif.add("device", PackageManagers.getModelNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dif.add("os_version", PackageManagers.getVersionNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            body = dif.build();
        }
        return request.newBuilder()
                .method(request.method(), body)
                .url(builder.build())
                .build();
    }
}
