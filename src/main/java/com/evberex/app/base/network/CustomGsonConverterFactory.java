/*
 * Retrofit converter factory that gives every request and response type a converter built on one
 * shared Gson and that type's adapter.
 */
package com.evberex.app.base.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes request bodies as JSON and reads responses through CustomGsonResponseBodyConverter,
 * which turns a refused BaseResponse into an AppException.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        // Uses a Gson with default settings; the constructor is private, so this is the only way
        // to build the factory.
        return new CustomGsonConverterFactory(new Gson());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are ignored, so every response body type goes through
        // CustomGsonResponseBodyConverter.
        return new CustomGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Never returns null, so Retrofit never asks a later factory for a request body converter.
        return new CustomGsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
