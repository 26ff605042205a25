/*
 * Sets up process-wide services when the application starts: crash reporting, MMKV storage,
 * pt-based screen adaptation, toast styling, the Retrofit base URL, a response hook that sends the
 * user back to login on an expired token, request logging, and the VPN notification. The request
 * log listener keys ApiService.logTitleMap by the URL path, so only endpoints with a title are
 * logged. DeviceIdentifier and WXUtils registration is gated on UserBean's agree flag inside
 * initSdkAfterPrivacy, which the startup sequence calls once and which is public so it can run
 * again later.
 */
package cn.com.bravevik.opc

import android.app.Application
import android.content.Intent
import android.view.Gravity
import android.widget.TextView
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.LogBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import cn.com.bravevik.opc.utils.LogUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.io.IOException
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import org.syririx.baselib.http.LogInterceptor
import org.syririx.baselib.http.RetrofitManager
import org.syririx.baselib.http.RetrofitTokenManger
import org.syririx.baselib.utils.ActivityUtils
import org.syririx.baselib.utils.ToastUtils
import org.syririx.baselib.utils.UiUtils
import org.syririx.openconnect.VPNManager
import org.syririx.wechat.WXUtils

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        MMKV.initialize(this)
        // Turns off dp and sp adaptation so AutoSize scales layouts only through the pt subunit.
        AutoSizeConfig.getInstance().unitsManager
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.PT)
        UiUtils.init(this)
        // Toasts inflate layout_toast at the bottom of the screen, and the lambda writes each
        // message into its tv_toast view.
        ToastUtils.init(this, R.layout.layout_toast, Gravity.BOTTOM, 0, 192) { contentView, message ->
            val tvToast = contentView.findViewById<TextView>(R.id.tv_toast)
            tvToast.text = message
        }
        // ApiService.getInstance builds its service from RetrofitManager, so the base URL is set
        // here before any API object is created.
        RetrofitManager.init(ApiService.BASE_URL)
        // Every response body is parsed here. CODE_TOKEN_EXPIRED with a foreground activity toasts
        // hintMsg, stops the VPN, clears the user and opens login. Bodies that fail to parse are
        // only printed.
        RetrofitTokenManger.getInstance().setOnResponseListener { _, body ->
            try {
                val baseJson = Gson().fromJson(body, BaseJson::class.java)
                if (baseJson.code == BaseJson.CODE_TOKEN_EXPIRED && ActivityUtils.getCurrentActivity() != null) {
                    ToastUtils.show(baseJson.hintMsg)
                    VPNManager.getInstance().stop(ActivityUtils.getCurrentActivity())
                    UserBean.getInstance().clear()
                    ActivityUtils.getCurrentActivity().startActivity(Intent(ActivityUtils.getCurrentActivity(), LoginMainActivity::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogInterceptor.getInstance().setOnLogListener(object : LogInterceptor.OnLogListener {
            override fun onLog(url: String, code: Int) {
                val subUrl = url.replace(ApiService.BASE_URL, "")
                val logTitle = ApiService.logTitleMap[subUrl]
                // Response code 20000 is recorded as success and any other code as failure.
                if (!logTitle.isNullOrEmpty()) {
                    LogUtils.saveLog(
                            LogBean(
                                    System.currentTimeMillis(),
                                    "请求 : $logTitle\n${if (code == 20000) "成功" else "失败"}"
                            )
                    )
                }
            }

            // Transport failures are logged the same way, using the same title lookup, but always
            // marked as a network error.
            override fun onError(url: String, e: IOException) {
                val subUrl = url.replace(ApiService.BASE_URL, "")
                val logTitle = ApiService.logTitleMap[subUrl]
                if (!logTitle.isNullOrEmpty()) {
                    LogUtils.saveLog(LogBean(System.currentTimeMillis(), "请求 : $logTitle\n网络错误"))
                }
            }
        })
        // Runs on every start and does nothing until the stored agree flag is true.
        initSdkAfterPrivacy()
        // The first callback is empty, the second fills the notification builder with the app logo
        // and string resources, and the third argument is null.
        VPNManager.getInstance().init(
                { _, _ ->
                },
                { builder ->
                    builder.setSmallIcon(R.drawable.logo)
                    builder.setContentTitle(getString(R.string.notification_content_title))
                    builder.setContentText(getString(R.string.notification_content_text))
                },
                null)
    }

    fun initSdkAfterPrivacy() {
        // Because this method is public, it can run again once agree becomes true, without
        // restarting the app.
        if (UserBean.getInstance().agree) {
            DeviceIdentifier.register(this)
            WXUtils.register(this)
        }
    }
}
