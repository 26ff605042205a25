/*
 * Checks the main screen: the guide page opens only on the first launch, and the bottom navigation
 * colour follows the pager whether it moves by a tab click or by a drag. It also checks that
 * opening the screen reports this phone to the server. colors returns, for the internet and mine
 * labels in that order, whether each is drawn in main_color. phoneList posts to the phone list
 * endpoint with the user's token and returns the raw JSON.
 */
package cn.com.bravevik.opc

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.com.bravevik.opc.module.main.ui.activity.GuideActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J9 主界面：首次进入显示引导页，底部导航与滑动同步，打开时上报本机 */
class MainScreenTest : VpnTestCase() {
    @Test
    fun guideNavAndDeviceReport() {
        login()
        val main = launch(MainActivity::class.java)
        // The first launch after login starts the guide page.
        follow(main, GuideActivity::class.java)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        val selected = app.getColor(R.color.main_color)
        fun colors() = listOf(R.id.tv_nav_internet, R.id.tv_nav_mine).map { main.findViewById<TextView>(it).currentTextColor == selected }
        main.findViewById<View>(R.id.ll_mine).performClick()
        settle("mine page") { pager.currentItem == 1 && main.findViewById<View>(R.id.ll_logout)?.isShown == true }
        assertEquals(listOf(false, true), colors())
        // 滑回设备列表
        pager.beginFakeDrag()
        // Dragging one full page width to the right moves the pager back to page 0.
        pager.fakeDragBy(pager.width.toFloat())
        pager.endFakeDrag()
        settle("list page") { pager.currentItem == 0 }
        assertEquals(listOf(true, false), colors())
        // 后台记录了本机上报
        settle("report") { phoneList().contains("\"android_version\":\"Android\"") }
        // 引导页只显示一次
        assertNull(shadowOf(launch(MainActivity::class.java)).nextStartedActivity)
    }

    private fun phoneList() = (java.net.URL(server.baseUrl() + "/api/opc/phone_list/").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("OPC-Authorization", "Bearer " + cn.com.bravevik.opc.bean.UserBean.instance.token)
        outputStream.write("{}".toByteArray())
        inputStream.reader().readText()
    }
}
