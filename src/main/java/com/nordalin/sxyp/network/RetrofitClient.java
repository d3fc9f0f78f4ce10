/*
 * Builds Retrofit services that post to full URLs and return the raw response text. Each
 * getApiService call derives a client with its own timeouts from one shared client.
 * filterEmptyParams prepares form maps for the form-encoded method.
 */
package com.nordalin.sxyp.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Builds the Retrofit service behind ApiClient. Responses are read as text, and callbacks run on
 * the main thread (Retrofit only does that by itself on a Dalvik VM).
 */
public class RetrofitClient {

    /** Shared, so every service uses one connection pool and dispatcher. */
    private static final OkHttpClient client = new OkHttpClient();

    private static final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each command is posted to the main looper's queue, so callbacks run in order after
            // work already queued there.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public interface ApiService {
        @FormUrlEncoded
        @POST
        Call<String> getAPiString(@Url String url, @FieldMap Map<String, String> params);

        @Multipart
        @POST
        Call<String> uploadFileWithHeader(@Url String url, @HeaderMap Map<String, String> headers,
                                          @PartMap Map<String, RequestBody> params);

        @Multipart
        @POST
        Call<String> uploadFileWithText(@Url String url, @HeaderMap Map<String, String> headers,
                                        @PartMap Map<String, RequestBody> params);

        @Multipart
        @POST
        Call<String> uploadOneFileWithText(@Url String url, @HeaderMap Map<String, String> headers,
                                           @Part MultipartBody.Part file);
    }

    /** Timeouts in seconds. */
    public static ApiService getApiService(long connectTimeOut, long writeTimeOut, long readTimeOut) {
        // newBuilder keeps the shared client's connection pool and dispatcher and changes only the
        // timeouts.
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .build();
        // A fresh Retrofit and service proxy is built on every call, and Retrofit requires the
        // base URL to end with a slash.
        return new Retrofit.Builder()
                .baseUrl(ApiClient.apiBaseUrl)
                .client(timed)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(mainThread)
                .build()
                .create(ApiService.class);
    }

    /** A copy of params without the entries whose key or value is empty. */
    public static Map<String, String> filterEmptyParams(Map<String, String> params) {
        // A HashMap drops the caller's key order, and a null params throws NullPointerException at
        // the loop.
        Map<String, String> filtered = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // TextUtils.isEmpty treats null and zero-length strings as empty but keeps whitespace,
            // so {a="1", b=" ", c=null} becomes {a="1", b=" "}.
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return filtered;
    }
}
