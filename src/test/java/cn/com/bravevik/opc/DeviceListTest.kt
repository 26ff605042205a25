/*
 * Covers the device list on the main screen: loading, a single selection that survives a refresh,
 * the recent-connection tag, the details page, and the empty and error placeholders. Rows are
 * reached through VpnTestCase helpers, and each wait uses its settle with a label and a condition.
 * Refresh is triggered by reading SwipeRefreshLayout's private listener by reflection and calling
 * it directly, instead of performing a drag.
 */
package cn.com.bravevik.opc

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.module.internet.ui.activity.ConnectActivity
import cn.com.bravevik.opc.module.internet.ui.activity.InternetDetailActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J10 设备列表：加载、单选（刷新后保留）、下拉刷新、“最近连接”、更多 -> 详情；空列表和网络错误占位、刷新按钮 */
class DeviceListTest : VpnTestCase() {
    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()
    /**
     * True only when the view is VISIBLE in row i; GONE and INVISIBLE both give false.
     */
    private fun shown(main: MainActivity, i: Int, id: Int) = row(main, i).findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun loadsSelectsRefreshesAndOpensDetails() {
        val main = openList()
        assertEquals(4, list(main).adapter!!.itemCount) // 3 台设备 + 页脚
        assertEquals("上海分部", row(main, 1).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("离线", row(main, 1).findViewById<TextView>(R.id.tv_device_status).text.toString())
        // Only the first device starts selected.
        assertEquals(listOf(true, false, false), (0..2).map { shown(main, it, R.id.iv_selected_tag) })
        row(main, 2).findViewById<View>(R.id.card).performClick()
        // Clicking a card moves the single selection: row 0 loses its tag as row 2 gains it.
        settle("selection") { !shown(main, 0, R.id.iv_selected_tag) && shown(main, 2, R.id.iv_selected_tag) }
        // 下拉刷新后仍选中同一台
        val old = (list(main).adapter as org.syririx.baselib.base.recycler.BaseAdapter<*, *>).data[2]
        val srl = main.findViewById<SwipeRefreshLayout>(R.id.srl_list)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh counts as done once position 2 holds a different object, so the selection
        // below is checked on freshly loaded data rather than on the object that was clicked.
        settle("refreshed") { (list(main).adapter as org.syririx.baselib.base.recycler.BaseAdapter<*, *>).data[2] !== old }
        settle("selection kept") { listOf(false, false, true) == (0..2).map { shown(main, it, R.id.iv_selected_tag) } }
        // 请求 VPN 成功：标记“最近连接”并打开连接页
        main.findViewById<View>(R.id.iv_status).performClick()
        // The recent tag moves to row 2 and leaves row 0.
        settle("recent") { shown(main, 2, R.id.tv_recent) && !shown(main, 0, R.id.tv_recent) }
        // ConnectActivity receives the selected device under key_bean; the third device is
        // expected to have id 3.
        assertEquals(3L, (follow(main, ConnectActivity::class.java).intent.getSerializableExtra("key_bean") as DeviceBean).id)
        // 更多：离线设备的详情
        row(main, 1).findViewById<View>(R.id.btn_more).performClick()
        val detail = follow(main, InternetDetailActivity::class.java)
        assertEquals("上海分部", detail.findViewById<TextView>(R.id.tv_device_name).text.toString())
        // The offline device's status text is drawn in cr_F8555F.
        assertEquals(app.getColor(R.color.cr_F8555F), detail.findViewById<TextView>(R.id.tv_device_status).currentTextColor)
        assertEquals("未连接", detail.findViewById<TextView>(R.id.tv_connect_device_status).text.toString())
    }

    @Test
    fun emptyAndErrorPlaceholders() {
        // This account is expected to have no devices, so the empty placeholder shows at once.
        val main = openList("wangwu", "Wangwu123")
        assertEquals(app.getString(R.string.internet_list_placeholder_no_content_title), text(main, R.id.tv_placeholder_title))
        // The tips line stays hidden on the empty placeholder and appears only with the network
        // error one.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_placeholder_tips).visibility)
        // 刷新按钮：后台不可达时显示网络异常占位
        server.stop()
        main.findViewById<View>(R.id.btn_refresh).performClick()
        settle("error") { text(main, R.id.tv_placeholder_title) == app.getString(R.string.internet_list_placeholder_no_internet_title) }
        // The failed refresh also shows the network error toast.
        assertEquals(app.getString(R.string.error_network), lastToast())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_placeholder_tips).visibility)
        assertEquals(R.drawable.img_no_internet, imageRes(main.findViewById(R.id.iv_placeholder)))
    }
}
