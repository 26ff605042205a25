/*
 * Tests WeChat login from LoginActivity, with WeChatApp giving the answers. Before each test the
 * app registers the WeChat SDK, and WeChatApp gets the test server's address. wechatLogin sets the
 * openid WeChatApp will return, taps the WeChat button and follows to WXEntryActivity.
 * waitForStart polls until the given activity is next to start, without consuming it.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.widget.TextView
import cn.com.bravevik.opc.module.login.ui.activity.BindWechatActivity
import cn.com.bravevik.opc.module.login.ui.activity.LoginActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wxstub.WeChatApp

/** J6：微信登录（微信替身 WeChatApp 作答），未绑定的微信先绑定账号 */
class WechatLoginTest : AppTestCase() {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun wechat() {
        app.initSdkAfterPrivacy() // 同意隐私政策后注册微信 SDK
        WeChatApp.server = server.baseUrl()
    }

    private fun wechatLogin(login: Activity, openid: String?): WXEntryActivity {
        WeChatApp.openid = openid
        login.findViewById<android.view.View>(R.id.btn_wechat_login).performClick()
        return follow(login, WXEntryActivity::class.java)
    }

    private fun waitForStart(cls: Class<*>) =
        waitFor("start ${cls.simpleName}") { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }

    @Test
    fun boundWechatLogsIn() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<android.view.View>(R.id.btn_wechat_login).performClick()
        // Without the agreement ticked, the button only shows a toast and starts nothing.
        assertEquals(login.getString(R.string.login_error_no_agree), lastToast())
        assertNull(shadowOf(app).nextStartedActivity)

        login.findViewById<android.view.View>(R.id.ll_agree).performClick()
        // 用户在微信里取消：只关闭回调界面
        val cancelled = wechatLogin(login, null)
        assertTrue(cancelled.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        // A known openid must lead straight to MainActivity.
        wechatLogin(login, "wx-openid-zhangsan")
        waitForStart(MainActivity::class.java)
    }

    @Test
    fun unboundWechatBindsAccount() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<android.view.View>(R.id.ll_agree).performClick()
        wechatLogin(login, "wx-openid-new")
        waitForStart(BindWechatActivity::class.java)
        // follow is called only after waitForStart, since the bind screen starts once the server
        // has answered.
        val bind = follow(login, BindWechatActivity::class.java)
        val getCode = bind.findViewById<TextView>(R.id.btn_get_code)

        getCode.performClick()
        // Asking for a code with an empty username is refused with a toast.
        assertEquals(bind.getString(R.string.login_error_username_empty), lastToast())
        bind.findViewById<TextView>(R.id.et_username).text = "zhangsan"
        getCode.performClick()
        // After a code is requested, the button must count down and stay disabled.
        waitFor("countdown") { getCode.text.endsWith("秒后重新获取") && !getCode.isEnabled }
        // The code is read back from the server for the same username.
        bind.findViewById<TextView>(R.id.et_code).text = server.lastCode("zhangsan")
        bind.findViewById<TextView>(R.id.btn_bind).performClick()
        waitForStart(MainActivity::class.java)
    }
}
