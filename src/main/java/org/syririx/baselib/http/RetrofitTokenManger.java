/*
 * Shared interceptor that copies each response body not marked as a download and hands it, with
 * the url, to one listener on the main thread. The response itself is returned untouched.
 */
package org.syririx.baselib.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把每个接口的响应内容交给监听（如登录过期处理），监听在主线程回调
 */
public class RetrofitTokenManger implements Interceptor {

    private static final RetrofitTokenManger INSTANCE = new RetrofitTokenManger();

    /**
     * Bound to the main Looper, so onResponse runs on the UI thread whichever OkHttp thread ran
     * the call.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OnResponseListener mListener;

    public static RetrofitTokenManger getInstance() {
        return INSTANCE;
    }

    public void setOnResponseListener(OnResponseListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Read once into a local so the null check and the posted lambda use the same listener,
        // even if setOnResponseListener runs in between.
        OnResponseListener listener = mListener;
        // 文件下载的响应体不读取
        if (listener != null && request.header("HEADER_INVALID") == null) {
            String url = request.url().toString();
            // The body is read on the network thread before posting; only the resulting string
            // crosses threads.
            String body = response.peekBody(Long.MAX_VALUE).string();
            mMainHandler.post(() -> listener.onResponse(url, body));
        }
        return response;
    }

    public interface OnResponseListener {
        void onResponse(String url, String body);
    }
}
