/*
 * Drives the Mine tab of MainActivity. openMine logs in, opens the tab, waits for the logout row
 * and clears the activities started so far, so later checks see only what each test triggers.
 * holdAbout presses the About row for a chosen time. The address-change test replaces the shared
 * server field with a new server before the dialog opens.
 */
package cn.com.bravevik.opc

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ContentActivity
import java.time.Duration
import opcstub.OpcServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.syririx.openconnect.VPNManager

/** J13 我的：用户信息、退出登录；J21 按住“关于我们”5 秒修改服务器地址 */
class MineTest : AppTestCase() {
    private fun openMine(): MainActivity {
        login()
        // Set after login() so this name, not whatever login() left, is what tv_nickname must
        // show.
        UserBean.instance.realName = "张三"
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_mine).performClick()
        waitFor("mine page") { main.findViewById<View>(R.id.ll_logout)?.isShown == true }
        shadowOf(main).clearNextStartedActivities()
        return main
    }

    private fun holdAbout(main: MainActivity, ms: Long) {
        val about = main.findViewById<View>(R.id.ll_about_us)
        about.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // DOWN at time 0 and UP at time ms bracket an idle of ms milliseconds, so a delayed action
        // posted on DOWN runs only if ms reaches its delay: 5000 opens the address dialog, 4000
        // does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        about.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun showsUserAndLogsOut() {
        val main = openMine()
        assertEquals("张三", main.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("账号：zhangsan", main.findViewById<TextView>(R.id.tv_username).text.toString())
        main.findViewById<View>(R.id.ll_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).performClick()
        assertEquals(VPNManager.EVENT_STOP, shadowOf(main).nextStartedService.action)
        assertEquals("", UserBean.instance.token)
        follow(main, LoginMainActivity::class.java)
    }

    @Test
    fun holdingAboutChangesServerAddress() {
        val main = openMine()
        // The old server is kept to check the prefilled address and to stop it after the change;
        // from here on server.baseUrl() means the new one.
        val old = server
        server = OpcServer.start(0)
        holdAbout(main, 5000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val etIp = dialog.findViewById<EditText>(R.id.et_ip)!!
        assertEquals(old.baseUrl(), etIp.text.toString())
        etIp.setText(server.baseUrl())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs what the click posted before the old server is stopped, so nothing later can
        // be answered from the old address.
        shadowOf(Looper.getMainLooper()).idle()
        old.stop()
        // 之后的请求发往新地址
        val page = launch(ContentActivity::class.java)
        waitFor("page") { shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl?.startsWith(server.baseUrl()) == true }
    }

    @Test
    fun shortPressAndEmptyAddressAreRefused() {
        val main = openMine()
        holdAbout(main, 4000)
        // Two extra seconds let any late callback fire, so the check proves the short hold opened
        // no AlertDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
        holdAbout(main, 5000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_ip)!!.setText("")
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitForToast(main.getString(R.string.ip_error))
        // An empty address must leave ApiService.BASE_URL unchanged.
        assertEquals(server.baseUrl(), ApiService.BASE_URL)
    }
}
