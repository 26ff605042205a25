/*
 * Creates three log entries in a fixed order, waiting after each until LogUtils holds one more: a
 * privacy-policy fetch from ContentActivity that succeeds, a password change with a wrong old
 * password that fails, and the same fetch after the server stops, which gives a network error.
 * LogActivity must list them newest first, and confirming the clear dialog shows the empty view
 * and empties LogUtils.
 */
package cn.com.bravevik.opc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.bravevik.opc.module.mine.ui.activity.ChangePasswordActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ContentActivity
import cn.com.bravevik.opc.module.mine.ui.activity.LogActivity
import cn.com.bravevik.opc.module.mine.ui.adapter.LogAdapter
import cn.com.bravevik.opc.utils.LogUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** J18：请求日志（成功、失败、网络错误，最新的在前；确认后清空） */
class RequestLogTest : AppTestCase() {
    @Test
    fun listsRequestsNewestFirstAndClears() {
        // Starting empty makes the counts 1, 2 and 3 match exactly these requests.
        LogUtils.clear()
        login()
        launch(ContentActivity::class.java)
        waitFor("log 1") { LogUtils.getLogList().size == 1 }
        val cp = launch(ChangePasswordActivity::class.java)
        cp.findViewById<EditText>(R.id.et_old_password).setText("wrong")
        cp.findViewById<EditText>(R.id.et_password).setText("New123456")
        cp.findViewById<EditText>(R.id.et_password_again).setText("New123456")
        cp.findViewById<View>(R.id.btn_save).performClick()
        waitFor("log 2") { LogUtils.getLogList().size == 2 }
        server.stop()
        launch(ContentActivity::class.java)
        waitFor("log 3") { LogUtils.getLogList().size == 3 }

        val log = launch(LogActivity::class.java)
        val rv = log.findViewById<RecyclerView>(R.id.rv_log)
        val rows = (rv.adapter as LogAdapter).data.map { it.detail }
        assertEquals(listOf("请求 : 获取隐私协议\n网络错误", "请求 : 修改密码\n失败", "请求 : 获取隐私协议\n成功"), rows)
        // The first drawn row must show the newest entry, not just the adapter data.
        assertEquals(rows[0], rv.getChildAt(0).findViewById<TextView>(R.id.tv_detail).text.toString())

        log.findViewById<View>(R.id.btn_clear).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).performClick()
        assertEquals(View.VISIBLE, log.findViewById<View>(R.id.tv_no_data).visibility)
        assertEquals(0, LogUtils.getLogList().size)
    }
}
