/*
 * Holds one process-wide Retrofit built by init for a base url, with Gson conversion and RxJava 3
 * call adapters. Both getters return null until init has run. Each later init replaces the
 * instance with one backed by a new OkHttpClient.
 */
package org.syririx.baselib.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static Retrofit sRetrofit;

    /**
     * 按服务器地址（重新）创建 Retrofit，修改地址后再次调用即可
     */
    public static void init(String baseUrl) {
        // LogInterceptor is added first, so it wraps RetrofitTokenManger and sees failures raised
        // anywhere further down the chain.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(LogInterceptor.getInstance())
                .addInterceptor(RetrofitTokenManger.getInstance())
                .build();
        // Service proxies created from an earlier instance keep that instance's base url after a
        // new init.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getInstance() {
        return sRetrofit;
    }

    /**
     * 文件下载（DownloadApi），请求带 HEADER_INVALID 头，拦截器不读取其响应体
     */
    public static Retrofit getDownloadInstance() {
        return sRetrofit;
    }
}
