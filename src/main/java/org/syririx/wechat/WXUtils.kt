/*
 * Holds the app-wide IWXAPI and one pending login callback. register must run before login,
 * because API is lateinit and login uses it.
 */
package org.syririx.wechat

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录（WeChat OpenSDK）
 */
object WXUtils {

    // 微信开放平台的 AppID，发布前替换为申请到的值
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    lateinit var API: IWXAPI

    /**
     * 授权成功后由 WXEntryActivity 回调 code
     */
    var onLoginCallback: ((String) -> Unit)? = null

    fun register(context: Context) {
        API = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        API.registerApp(APP_ID)
    }

    /**
     * 拉起微信授权登录，结果（code）经 onLoginCallback 返回
     */
    fun login(callback: (String) -> Unit) {
        // A later login replaces any callback still waiting.
        onLoginCallback = callback
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        API.sendReq(req)
    }
}
