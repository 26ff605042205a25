/*
 * Checks that the app boots with MyApplication as its Application class and that launching
 * LoginMainActivity shows the btn_login view.
 */
package cn.com.bravevik.opc

import org.robolectric.RuntimeEnvironment
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** J1：应用启动，启动界面打开 */
class AppStartTest : AppTestCase() {
    @Test
    fun applicationSetsUpAndLauncherOpens() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val activity = launch(LoginMainActivity::class.java)
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_login).isShown)
    }
}
