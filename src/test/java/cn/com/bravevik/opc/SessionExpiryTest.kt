/*
 * After login, the server is set to a token lifetime of 0, and just launching MainActivity must
 * trigger the expiry toast, a VPN stop command, an empty token and a start of LoginMainActivity.
 */
package cn.com.bravevik.opc

import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.syririx.openconnect.VPNManager

/** J22：任一请求返回 40101 时提示、断开 VPN、清除用户并打开登录 */
class SessionExpiryTest : AppTestCase() {
    @Test
    fun expiredTokenReturnsToLogin() {
        login()
        server.setTokenLifetime(0)
        val main = launch(MainActivity::class.java)
        waitForToast("登录信息过期，请重新登录")
        assertEquals(VPNManager.EVENT_STOP, shadowOf(main).nextStartedService.action)
        assertEquals("", UserBean.instance.token)
        // Drains every started activity, since LoginMainActivity need not be the first one.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), LoginMainActivity::class.java.name in started)
    }
}
