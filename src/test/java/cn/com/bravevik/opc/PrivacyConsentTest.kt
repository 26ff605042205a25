/*
 * Tests the privacy consent dialog on LoginMainActivity, with agree reset to false before each
 * test. privacyDialog waits until the newest dialog is a showing PrivacyDialog and returns it. The
 * tests cover accepting, a failed policy fetch retried by a tap, a reply that arrives after the
 * screen has closed, and refusing.
 */
package cn.com.bravevik.opc

import android.os.Looper
import android.os.Process
import android.view.View
import android.webkit.WebView
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.view.PrivacyDialog
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.syririx.baselib.http.RetrofitManager
import org.syririx.wechat.WXUtils

/** J2：隐私政策同意 */
class PrivacyConsentTest : AppTestCase() {
    @Before
    fun noConsent() {
        UserBean.instance.agree = false
    }

    private fun privacyDialog(): PrivacyDialog {
        waitFor("privacy dialog") { (ShadowDialog.getLatestDialog() as? PrivacyDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as PrivacyDialog
    }

    @Test
    fun agreeStoresConsentShowsLoginAndRegistersSdks() {
        // A known API object is set before launch so the test can show that agreeing replaces it.
        val before = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "before")
        WXUtils.API = before
        val activity = launch(LoginMainActivity::class.java)
        val dialog = privacyDialog()
        val web = dialog.findViewById<WebView>(R.id.web_view_privacy)!!
        assertEquals(server.baseUrl() + "/files/privacy.html", shadowOf(web).lastLoadedUrl)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_login).visibility)

        dialog.findViewById<View>(R.id.tv_right)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(MMKV.defaultMMKV().decodeBool("agree", false))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_login).visibility)
        assertNotSame(before, WXUtils.API)

        // 已同意且有 token：直接进入主界面
        login()
        val again = launch(LoginMainActivity::class.java)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
    }

    /** 取不到隐私政策：提示网络异常，点界面重新取；应答到达前界面已关闭：不再弹框 */
    @Test
    fun fetchErrorRetriesOnTapAndClosedScreenShowsNoDialog() {
        // Nothing is expected to answer on this loopback port, so the first policy fetch fails
        // with the network-error toast; the next init restores the real server for the retry.
        RetrofitManager.init("http://127.0.0.1:1")
        ApiService.clear()
        val activity = launch(LoginMainActivity::class.java)
        waitForToast(activity.getString(R.string.error_network))
        RetrofitManager.init(server.baseUrl())
        ApiService.clear()
        // Tapping the root view is what retries the fetch after the network error.
        activity.mBind.root.performClick()
        privacyDialog()

        ShadowDialog.reset()
        // 后台先不应答，界面打开后再放行
        val closed = synchronized(server) { Robolectric.buildActivity(LoginMainActivity::class.java).setup() }
        val end = System.currentTimeMillis() + 10000
        // Polls for up to 10 seconds until the main looper has pending work, then destroys the
        // activity before idling, so the reply is handled by a closed screen and must leave no
        // dialog.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        closed.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun disagreeKillsTheProcess() {
        launch(LoginMainActivity::class.java)
        val dialog = privacyDialog()
        dialog.findViewById<View>(R.id.tv_left)!!.performClick()
        assertFalse(dialog.isShowing)
        // Refusing must close the dialog and kill the process while consent stays unstored.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(UserBean.instance.agree)
    }
}
