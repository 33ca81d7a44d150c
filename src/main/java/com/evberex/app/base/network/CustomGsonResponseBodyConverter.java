/*
 * Retrofit response converter that reads the body as text and parses it with the given Gson
 * TypeAdapter. For any parsed BaseResponse whose isResponseState() is false, it throws a SERVER
 * AppException with that response's status code and message. Malformed JSON becomes an APP-type
 * AppException with code "0"; other exceptions propagate unchanged, and the body is closed on
 * every path.
 */
package com.evberex.app.base.network;

import android.util.Log;

import com.evberex.app.base.AppException;
import com.evberex.app.base.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "CustomGsonResponseBodyConverter";
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory, decoding it with the Content-Type charset or
        // UTF-8.
        String response = value.string();
        // 响应体可能含有令牌，只记录长度
        Log.d(TAG, "response length:" + response.length());
        MediaType contentType = value.contentType();
        // E.g. "application/json" without a charset parameter gives UTF-8.
        Charset encoding = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        // Encoded and decoded again with the declared charset, so the text comes through unchanged.
        InputStream inputStream = new ByteArrayInputStream(response.getBytes(encoding));
        Reader reader = new InputStreamReader(inputStream, encoding);
        // newJsonReader applies this Gson instance's reader settings, such as leniency.
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result=adapter.read(jsonReader);
            if (result instanceof BaseResponse) {
                BaseResponse baseResponse = (BaseResponse) result;
                // Results that are not a BaseResponse are returned as parsed; a failed
                // BaseResponse reaches the caller as an exception instead of a value.
                if (!baseResponse.isResponseState()) {
                    value.close();
                    throw new AppException(baseResponse.getStatusCode(), AppException.ERROR_TYPE.SERVER, baseResponse.getMessage());
                }
            }
            return result;
        } catch (MalformedJsonException e) {
            // Only MalformedJsonException is remapped; other parse errors are rethrown as is by
            // the next catch.
            throw new AppException("0", AppException.ERROR_TYPE.APP, "数据解析失败");

        } catch (Exception e){
            throw e;
        } finally {
            value.close();
        }
    }
}
