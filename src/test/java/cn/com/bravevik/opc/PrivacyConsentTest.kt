package cn.com.bravevik.opc

import android.os.Process
import android.view.View
import android.webkit.WebView
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.view.PrivacyDialog
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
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

    @Test
    fun disagreeKillsTheProcess() {
        launch(LoginMainActivity::class.java)
        val dialog = privacyDialog()
        dialog.findViewById<View>(R.id.tv_left)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(UserBean.instance.agree)
    }
}
