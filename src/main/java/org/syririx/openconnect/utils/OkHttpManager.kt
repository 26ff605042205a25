/*
 * Builds one default OkHttpClient lazily on the first getInstance call and returns that same
 * client afterwards.
 */
package org.syririx.openconnect.utils

import okhttp3.OkHttpClient

/**
 * VPN模块共用的OkHttpClient
 */
object OkHttpManager {

    private val mClient by lazy { OkHttpClient() }

    fun getInstance(): OkHttpClient {
        return mClient
    }
}
