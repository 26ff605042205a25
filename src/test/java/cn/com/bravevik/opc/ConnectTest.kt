/*
 * VpnTestCase runs the app's VPN flow under Robolectric. VpnService.prepare is forced to report
 * consent, so VPNPermissionActivity starts VPNService at once. deliverServiceCommands hands every
 * such start to one ServiceController, so repeated starts reach the same service instance. settle
 * pumps service commands and main-looper time until a condition holds, and the helpers open the
 * list, the connect page and the permission step in the app's own order. ConnectTest covers a
 * connect, reconnect and disconnect cycle, a device that fetches a certificate, and failures plus
 * leaving mid-attempt.
 */
package cn.com.bravevik.opc

import android.app.Notification
import vpnstub.ShadowVpnBuilder
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.bean.UserBean
import com.google.gson.JsonObject
import com.bumptech.glide.request.Request
import cn.com.bravevik.opc.module.internet.ui.activity.ConnectActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers.getField
import org.syririx.baselib.utils.MD5Utils
import org.syririx.openconnect.VPNManager
import org.syririx.openconnect.VPNPermissionActivity
import org.syririx.openconnect.VPNService
import org.syririx.openconnect.bean.VPNBean

/**
 * VPN 相关测试的基类（VPN 接口替身见 ShadowVpnBuilder）：把应用启动的 VPNService 命令交给同一个服务实例（Robolectric 不自动运行服务）。
 */
@Config(qualifiers = "h1000dp")
abstract class VpnTestCase : AppTestCase() {
    /**
     * Null until the first VPNService start is delivered; stopVpn destroys it only if one was
     * built.
     */
    var service: ServiceController<VPNService>? = null
    val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetVpn() {
        // A null prepare result means consent is already held, so VPNPermissionActivity goes
        // straight to starting the service.
        ShadowVpnService.setPrepareResult(null)
        // VPNManager.instance outlives each test, so its enable, tag and connectTime are reset
        // before every one.
        VPNManager.instance.run { enable = false; tag = null; connectTime = -1 }
    }

    @After
    fun stopVpn() {
        service?.destroy()
    }

    /** 等条件成立：每轮交付服务命令，主线程时钟前进 100ms（延时消息、布局） */
    fun settle(what: String, cond: () -> Boolean) = waitFor(what) {
        // Each round delivers pending service starts first, then moves the main-looper clock 100ms
        // so delayed messages fall due, then tests the condition; waitFor adds its own idle, 20ms
        // sleep and 10s timeout around this.
        deliverServiceCommands()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        cond()
    }

    fun deliverServiceCommands() {
        while (true) {
            // Drains the started-service queue, skipping intents aimed at other services.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: break
            if (intent.component?.className != VPNService::class.java.name) continue
            // The first start builds and creates the service; later ones reuse its controller with
            // the new intent, so onStartCommand runs again on the same instance, as it would for a
            // running service.
            service = (service?.withIntent(intent) ?: Robolectric.buildService(VPNService::class.java, intent).create()).apply { startCommand(0, 0) }
        }
    }

    /** 登录，打开主界面（跳过首次引导页），等设备列表加载完 */
    fun openList(user: String = "zhangsan", password: String = "Abc123456"): MainActivity {
        login(user, password)
        val main = launch(MainActivity::class.java)
        // Clears activities MainActivity started on launch, so the next follow(main, ...) sees
        // only what the test triggers.
        shadowOf(main).clearNextStartedActivities()
        // Either an attached adapter or the visible placeholder ends the wait, so an empty list
        // also counts as loaded.
        settle("device list") { list(main).adapter != null || main.findViewById<View>(R.id.cl_placeholder).isShown }
        return main
    }

    fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_list)

    /**
     * findViewHolderForAdapterPosition returns null for rows RecyclerView has not laid out, and !!
     * then fails the test.
     */
    fun row(main: MainActivity, i: Int): View = list(main).findViewHolderForAdapterPosition(i)!!.itemView

    /** ImageView 显示的图片资源（setImageResource，或 Glide 已载入完成的请求） */
    fun imageRes(iv: ImageView): Int = iv.drawable?.let { shadowOf(it).createdFromResId.takeIf { r -> r > 0 } }
        ?: (iv.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.takeIf { it.isComplete }?.let { getField<Int>(it, "model") } ?: 0

    /** 选中的设备：点状态图标请求 VPN，打开连接页 */
    fun openConnect(main: MainActivity): ConnectActivity {
        main.findViewById<View>(R.id.iv_status).performClick()
        // peek leaves the intent in the queue, because follow still has to take it.
        settle("connect page") { shadowOf(main).peekNextStartedActivity() != null }
        return follow(main, ConnectActivity::class.java)
    }

    /** 点连接：VPN 权限页 -> VPNService */
    fun tapConnect(connect: ConnectActivity) {
        connect.findViewById<View>(R.id.fl_connect).performClick()
        // follow launches the permission activity, which starts VPNService right away because
        // prepare is forced to null; the next settle delivers that start.
        follow(connect, VPNPermissionActivity::class.java)
    }

    fun connected(connect: ConnectActivity) = imageRes(connect.findViewById(R.id.iv_connect_progress)) == R.drawable.img_connected
}

/** J11 连接：状态图标 -> 连接页 -> VPN 权限 -> VPNService -> 网关替身；通知；断开；失败提示；证书设备 */
class ConnectTest : VpnTestCase() {
    @Test
    fun connectsFromListAndDisconnects() {
        val main = openList()
        val connect = openConnect(main)
        tapConnect(connect)
        settle("connected") { connected(connect) }
        assertTrue(VPNManager.instance.enable)
        // 隧道参数来自网关（设备 1 的 tunnel）
        assertEquals(listOf("10.10.0.2/24"), ShadowVpnBuilder.last!!.addresses)
        // The service must have gone foreground; its last notification's icon and texts are
        // compared with app resources.
        val n = shadowOf(service!!.get()).lastForegroundNotification
        assertEquals(R.drawable.logo, n.smallIcon.resId)
        assertEquals(app.getString(R.string.notification_content_title), n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.notification_content_text), n.extras.getString(Notification.EXTRA_TEXT))
        // The list's status icon must reflect the connection as well.
        assertEquals(R.drawable.icon_switch_connect, imageRes(main.findViewById(R.id.iv_status)))
        // 连接中又来一次启动：先停下原来的连接，新连接接着连上
        val first = getField<Thread>(service!!.get(), "mThread")
        // The current connection's device is read from VPNManager.tag, so the second start reuses
        // that device plus the stored account and token.
        val device = VPNManager.instance.tag as DeviceBean
        VPNManager.instance.start(connect, VPNBean.fromUser(device.ipPort!!, UserBean.instance.account, UserBean.instance.token))
        // Launching the permission activity again sends a second start command to the running
        // service.
        follow(connect, VPNPermissionActivity::class.java)
        // The first worker thread must end before the new connection is checked.
        settle("first stopped") { !first.isAlive }
        settle("connected again") { VPNManager.instance.enable && connected(connect) }
        // 再点一次断开
        connect.findViewById<View>(R.id.fl_connect).performClick()
        settle("disconnected") { imageRes(connect.findViewById(R.id.iv_connect_progress)) == R.drawable.img_connect_normal }
        assertFalse(VPNManager.instance.enable)
        assertEquals(R.drawable.icon_switch_un_connect, imageRes(main.findViewById(R.id.iv_status)))
    }

    @Test
    fun caDeviceDownloadsCertificateFirst() {
        val main = openList()
        // Selects the third row, whose device downloads a certificate, before opening the connect
        // page.
        row(main, 2).findViewById<View>(R.id.card).performClick()
        val connect = openConnect(main)
        tapConnect(connect)
        settle("connected") { connected(connect) }
        // 网关核对了证书摘要；证书按 URL 的 MD5 缓存
        val ca = File(app.filesDir, MD5Utils.toMD5(server.baseUrl() + "/gw/3/ca.p12") + ".p12")
        // Kept so the later failed attempts can be shown to leave the cached file unchanged.
        val cert = ca.readBytes()
        assertTrue(cert.isNotEmpty())
        connect.findViewById<View>(R.id.fl_connect).performClick()
        settle("disconnected") { !VPNManager.instance.enable }
        // 证书写不进去：报错后不再拿旧证书接着连
        File("$ca.tmp").mkdir()
        // With a directory sitting at the ca.tmp path, no file can be written there, so this
        // attempt must fail and stay disconnected.
        tapConnect(connect)
        // Waits for the worker thread to end rather than for a toast.
        settle("attempt over") { !getField<Thread>(service!!.get(), "mThread").isAlive }
        assertFalse(VPNManager.instance.enable)
        // Removing the directory restores normal writes for the next attempt.
        File("$ca.tmp").delete()
        // 证书地址返回错误页（设备不再用证书）：报错，错误页不当作证书存下
        val owner = getField<Map<Long, Any>>(server, "deviceOwner")[3L]
        // Reaches into the stub's device list by reflection and turns off use_ca for device 3.
        getField<List<JsonObject>>(owner, "devices").first { it["id"].asLong == 3L }.addProperty("use_ca", 0)
        // Clears earlier toasts so that lastToast can only match this attempt's error.
        ShadowToast.reset()
        tapConnect(connect)
        settle("network error") { lastToast() == app.getString(R.string.error_network) }
        // The cached certificate must still be byte for byte what the first download wrote.
        assertArrayEquals(cert, ca.readBytes())
    }

    @Test
    fun failuresAndBackDuringAttempt() {
        val main = openList()
        val connect = openConnect(main)
        val token = UserBean.instance.token
        // The real token is kept in token, and the replaced one makes this attempt fail
        // authentication.
        UserBean.instance.token = "expired"
        tapConnect(connect)
        settle("auth error") { lastToast() == app.getString(R.string.connect_connect_error_auth) }
        // After the error, the connect image must return to its idle picture.
        settle("idle image") { imageRes(connect.findViewById(R.id.iv_connect_progress)) == R.drawable.img_connect_normal }
        // 连接过程中返回：停止这次连接
        UserBean.instance.token = token
        val events = mutableListOf<Int>()
        // Records every code VPNManager notifies to this test as a subscriber.
        VPNManager.instance.bind(this) { what, _ -> events += what }
        // mOC left by the failed attempt; a different value later shows that the new attempt's
        // worker has started.
        val failed = getField<Any?>(service!!.get(), "mOC")
        tapConnect(connect)
        // 只交付服务命令、不跑主线程，界面还没收到结果，连接仍在进行中；等工作线程记下这次的 mOC 再返回
        deliverServiceCommands()
        // Spins, with no timeout, until the worker replaces mOC.
        while (getField<Any?>(service!!.get(), "mOC") === failed) Thread.sleep(10)
        connect.onBackPressedDispatcher.onBackPressed()
        assertTrue(connect.isFinishing)
        // Leaving the page must stop the attempt, which shows up as RESULT_DISCONNECT.
        settle("stopped") { VPNManager.RESULT_DISCONNECT in events }
        assertFalse(VPNManager.instance.enable)
        // 网关不可达
        val again = launch(ConnectActivity::class.java, connect.intent)
        server.stop()
        tapConnect(again)
        // An unreachable gateway shows the generic network error.
        settle("network error") { lastToast() == app.getString(R.string.error_network) }
        assertFalse(VPNManager.instance.enable)
        // Removes this test from VPNManager's subscribers, matching the bind above.
        VPNManager.instance.unbind(this)
    }
}
