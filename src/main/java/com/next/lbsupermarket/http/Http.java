/*
 * Builds one shared Retrofit instance on an OkHttpClient and hands out lazily created proxies for
 * HttpService and HttpServiceV2 that share it. The client logs each request, sets connect, read
 * and write timeouts, takes its base URL from ApplicationValues.URL, and uses Gson to turn JSON
 * replies into the declared bean types. Helper methods wrap text and files into OkHttp request
 * bodies and multipart form bodies for the upload endpoints.
 */
package com.next.lbsupermarket.http;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {
    private static OkHttpClient client;
    private static HttpService httpService;
    private static HttpServiceV2 httpServiceV2;
    private static Retrofit retrofit;

    /**
     * 获取 httpServerInstance
     */
    public static HttpService getHttpService() {
        // The proxy is created on the first call from the shared Retrofit and then reused;
        // getHttpServiceV2 does the same for the second interface, so both send through one
        // client.
        if (httpService == null) {
            httpService = getRetrofit().create(HttpService.class);
        }
        return httpService;
    }

    public static HttpServiceV2 getHttpServiceV2() {
        if (httpServiceV2 == null) {
            httpServiceV2 = getRetrofit().create(HttpServiceV2.class);
        }
        return httpServiceV2;
    }

    private static Interceptor addQueryParameterInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Appends phoneSystem and phoneModel as empty query parameters to the request URL;
                // addQueryParameter adds rather than replaces, so a URL that already carries
                // either name keeps both copies.
                HttpUrl httpUrl = request.url().newBuilder()
                        .addQueryParameter("phoneSystem", "")
                        .addQueryParameter("phoneModel", "")
                        .build();


                return chain.proceed(request.newBuilder().url(httpUrl).build());
            }
        };
    }

    /**
     * 获取 Retrofit
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // The second check inside the class lock lets a caller that waited on the lock reuse
            // the instance built by the caller ahead of it.
            synchronized (Http.class) {
                if (retrofit == null) {
                    //初始化okHttp请求到服务器的拦截器，用日志跟踪
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // 只记录请求行，避免把密码和 token 写进日志
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    // Retrofit rejects a base URL whose path does not end in a slash, and the
                    // relative endpoint paths in both service interfaces resolve against that URL.
                    client = new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            //连接超时
                            .connectTimeout(10, TimeUnit.SECONDS)
                            //读取超时
                            .readTimeout(60, TimeUnit.SECONDS)
                            //写超时
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                    //初始化Retrofit
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApplicationValues.URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }


    private static final String MEDIA_TYPE_TEXT = "text/plain;charset=UTF-8";
    private static final String MEDIA_TYPE_IMAGE = "image/*";
    private static final String MEDIA_TYPE_IMAGE_PNG = "image/png";

    public static RequestBody toRequestBodyOfText(String text) {
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_TEXT), text);
    }

    public static RequestBody toRequestBodyOfImage(File file) {
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_IMAGE), file);
    }

    public static MultipartBody imageToMultipartBody(String key, File file) {
        // Every part is labelled image/png whatever the file's real format; OkHttp reads the file
        // when the body is written, so the file must still exist when the request is sent.
        return fileToMultipartBody(key, MediaType.parse(MEDIA_TYPE_IMAGE_PNG), file);
    }

    private static MultipartBody fileToMultipartBody(String key, @Nullable MediaType mediaType, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody imageBody = RequestBody.create(mediaType, file);
        builder.addFormDataPart(key, file.getName(), imageBody);
        // FORM makes the body multipart/form-data; without this call the builder would use its
        // default, multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public static MultipartBody imagesToMultipartBody(String key, List<File> files) {
        return filesToMultipartBody(key, MediaType.parse(MEDIA_TYPE_IMAGE_PNG), files);
    }

    private static MultipartBody filesToMultipartBody(String key, @Nullable MediaType mediaType, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // All files go under the same key, so the server receives a repeated field; an empty list
        // leaves no parts, and build throws IllegalStateException.
        for (File file : files) {
            RequestBody imageBody = RequestBody.create(mediaType, file);
            builder.addFormDataPart(key, file.getName(), imageBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

}
