/*
 * Declares a Retrofit GET for a caller-given URL; @Streaming leaves the body unbuffered for
 * reading from the emitted ResponseBody, and the fixed header is sent with every call.
 */
package org.syririx.baselib.api;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    @Headers({"HEADER_INVALID: true"})
    Flowable<ResponseBody> download(@Url String url);
}
