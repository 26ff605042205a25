// 替身：微信 App 及其开放平台（授权登录）。收到应用经 opensdk 发出的 SendAuth.Req 后像微信一样作答：
// 为设定的微信用户向授权服务（后台替身的 /wx/authorize）取一次性授权码，把 SendAuth.Resp 按 SDK 的格式
// （resp.toBundle + _mmessage_* 与 wx_token_key）交给应用的 <包名>.wxapi.WXEntryActivity；
// 未设定用户表示用户取消，取不到授权码表示授权被拒。
package wxstub;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WeChatApp {
    /** 授权服务地址，例如 OpcServer.baseUrl() */
    public static String server;
    /** 在微信中确认授权的用户（openid），null = 用户取消 */
    public static String openid;

    public static boolean sendReq(Context context, String appId, BaseReq req) {
        // Only auth requests are answered. Any other request, such as a share, gets false here,
        // whereas the SDK would pass it on to WeChat.
        if (!(req instanceof SendAuth.Req) || !req.checkArgs()) return false;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = ((SendAuth.Req) req).state;
        String code = openid == null ? null : authorize(openid);
        if (openid == null) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else if (code.isEmpty()) {
            resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = code;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        return MMessageActV2.send(context, args);
    }

    private static String authorize(String openid) {
        try (InputStream in = new URL(server + "/wx/authorize?openid=" + URLEncoder.encode(openid, "UTF-8")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
