/*
 * Reroutes every sendReq to WeChatApp instead of handing it to WeChat.
 */
package wxstub

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers.getField

/** opensdk 的 IWXAPI 发给微信的请求交给微信替身 WeChatApp（Robolectric 中没有微信 App），其余不变 */
@Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
class ShadowWXApi {
    @RealObject
    lateinit var real: Any

    @Implementation
    fun sendReq(req: BaseReq): Boolean =
        WeChatApp.sendReq(getField<Context>(real, "context"), getField<String>(real, "appId"), req)
}
