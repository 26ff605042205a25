/*
 * Receives results that the WeChat SDK routes back to the app. It passes the launching intent to
 * WXUtils.API so the SDK can call onReq or onResp, and it finishes after either one. A successful
 * login authorization hands its code to WXUtils.onLoginCallback.
 */
package cn.com.bravevik.opc.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.syririx.wechat.WXUtils
import timber.log.Timber

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXUtils.API.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        Timber.tag(TAG).d("req : $req")
        // Requests are only logged and not acted on.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        Timber.tag(TAG).d("resp : ${resp.errCode}")
        // Only an authorization response with ERR_OK passes its code on. Cancelled or failed
        // logins and other response types finish without a callback.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXUtils.onLoginCallback?.invoke(resp.code)
        }
        finish()
    }
}
