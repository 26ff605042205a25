/*
 * A single shared interceptor that reports each request's url with a code. The code is the JSON
 * "code" field of the body or, failing that, the HTTP status. Transport failures are reported
 * before being rethrown, and with no listener set the interceptor only passes the request on.
 */
package org.syririx.baselib.http;

import androidx.annotation.NonNull;

import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志：每个请求的地址和返回的业务码（code），网络错误时回调 onError
 */
public class LogInterceptor implements Interceptor {

    private static final LogInterceptor INSTANCE = new LogInterceptor();

    private OnLogListener mListener;

    public static LogInterceptor getInstance() {
        return INSTANCE;
    }

    public void setOnLogListener(OnLogListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The exception is rethrown after the listener runs, so the caller still sees the
            // failure.
            if (mListener != null) mListener.onError(url, e);
            throw e;
        }
        // 文件下载的响应体不读取
        if (mListener != null && request.header("HEADER_INVALID") == null) {
            int code;
            try {
                // For example, a body {"code":0} logs 0. A non-JSON body, a JSON array or a
                // missing code throws and falls back to the HTTP status, for example 404.
                code = JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string())
                        .getAsJsonObject().get("code").getAsInt();
            } catch (Exception e) {
                // 不是 BaseJson 时记 HTTP 状态码
                code = response.code();
            }
            mListener.onLog(url, code);
        }
        return response;
    }

    public interface OnLogListener {
        void onLog(String url, int code);

        void onError(String url, IOException e);
    }
}
