/*
 * Turns encrypted transfer off through its confirmation dialog, connects the VPN to the first
 * device, and checks the connection details page. Because encryption was switched off first, the
 * page must report it as closed. Traffic is checked by writing a packet into the peer end of the
 * stubbed VPN builder's tunnel and reading the gateway's reply back from the same end, so each
 * counter moves by exactly one packet size.
 */
package cn.com.bravevik.opc

import android.view.View
import android.widget.TextView
import cn.com.bravevik.opc.module.internet.ui.activity.InternetDetailActivity
import cn.com.bravevik.opc.module.mine.ui.activity.EncodeActivity
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.syririx.openconnect.VPNManager
import vpnstub.ShadowVpnBuilder

/** J17 加密传输开关（确认、保存、图标）；J12 连接详情：设备信息，连接中的时长、流量和加密状态 */
class InternetDetailTest : VpnTestCase() {
    @Test
    fun encodeSwitchAndLiveConnectionDetails() {
        login()
        val encode = launch(EncodeActivity::class.java)
        encode.findViewById<View>(R.id.iv_state).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Turning the switch off asks for confirmation first.
        assertEquals(app.getString(R.string.encode_dialog_off_hint), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<View>(R.id.tv_right).performClick()
        assertEquals(R.drawable.iv_encode_state_off, imageRes(encode.findViewById(R.id.iv_state)))
        // Confirming saves the state, and EncodeActivity.getEncodeState reads it back as false.
        assertFalse(EncodeActivity.getEncodeState())
        // 连接设备 1，VPN 开启时点设备进入详情
        val main = openList()
        val connect = openConnect(main)
        tapConnect(connect)
        settle("connected") { connected(connect) }
        row(main, 0).findViewById<View>(R.id.card).performClick()
        val detail = follow(main, InternetDetailActivity::class.java)
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("总部网关", text(R.id.tv_device_name))
        assertEquals("127.0.0.1", text(R.id.tv_device_ip))
        assertEquals(app.getColor(R.color.cr_00CC33), detail.findViewById<TextView>(R.id.tv_device_status).currentTextColor)
        assertEquals("已连接", text(R.id.tv_connect_device_status))
        // Matches the encryption switch turned off at the start of the test.
        assertEquals("已关闭", text(R.id.tv_connect_encode))
        // 流量是隧道里走过的数据（网关按会话计数）：设备一侧发一个 ping，网关的回显应答写回隧道
        settle("traffic") { text(R.id.tv_statistics_up) == "0 B" }
        val ping = ByteArray(84).also { it[0] = 0x45; it[3] = 84; it[9] = 1; it[20] = 8; byteArrayOf(10, 10, 0, 2, 10, 10, 0, 1).copyInto(it, 12) }
        val peer = ShadowVpnBuilder.last!!.peer!!
        peer.write(ByteBuffer.wrap(ping))
        // One packet each way gives 84 B up and 84 B down.
        settle("ping counted") { text(R.id.tv_statistics_up) == "84 B" && text(R.id.tv_statistics_down) == "84 B" }
        // Loops until all 84 reply bytes are collected, because a single read may return fewer.
        val reply = ByteBuffer.allocate(84).also { while (it.hasRemaining()) peer.read(it) }.array()
        // The reply must have byte 20 set to zero and the two addresses swapped.
        assertEquals(0, reply[20].toInt())
        assertArrayEquals(byteArrayOf(10, 10, 0, 1, 10, 10, 0, 2), reply.copyOfRange(12, 20))
        // The duration is shown as HH:MM:SS and must have moved past zero while still under ten
        // minutes.
        settle("time") { Regex("00:0\\d:\\d\\d").matches(text(R.id.tv_connect_time)) && text(R.id.tv_connect_time) != "00:00:00" }
        assertTrue(VPNManager.instance.enable)
    }
}
