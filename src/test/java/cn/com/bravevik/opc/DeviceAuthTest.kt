/*
 * Exercises device authorization: the QR image of an auth code, the list of phones mounted on the
 * account, unbinding, both refresh paths, and the placeholders for empty and failed lists. The
 * post and mount helpers call the test server directly with the current user's bearer token,
 * standing in for another phone. The activities are then checked against that server state. Posted
 * UI work only runs when settle idles the main looper, and rows polls until the adapter holds an
 * exact count before it returns the row views.
 */
package cn.com.bravevik.opc

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.QRCodeBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.module.mine.ui.activity.AuthManageActivity
import cn.com.bravevik.opc.module.mine.ui.activity.DeviceAuthActivity
import cn.com.bravevik.opc.module.mine.ui.activity.DeviceManageActivity
import cn.com.bravevik.opc.utils.SNUtils
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yzq.zxinglibrary.android.CaptureActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.syririx.baselib.http.RetrofitManager

/** J15：登录设备管理 -> 设备授权（授权码二维码）/ 授权管理（已授权手机列表） */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceAuthTest : AppTestCase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Sends a JSON body to /api/opc/<api>/ with the OPC-Authorization header and returns the raw
     * response text, so a user must be logged in for the token to be valid.
     */
    private fun post(api: String, body: String = "{}"): String =
        (URL(server.baseUrl() + "/api/opc/$api/").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("OPC-Authorization", "Bearer " + UserBean.instance.token)
            outputStream.write(body.toByteArray())
            inputStream.reader().readText()
        }

    /** 另一部手机用授权码把 sn 手机外挂到本账号 */
    private fun mount(sn: String, code: String = Regex("\"code\":\"(\\d+)\"").find(post("set_auth_code"))!!.groupValues[1]) =
        assertTrue(post("phone_mounting", """{"phone_model":"$sn","android_version":"14","sn":"$sn","master_sn":"m","auth_code":"$code"}""").contains("20000"))

    /**
     * Idles the main looper for the given simulated time (100 ms by default) so posted callbacks
     * and delayed UI work get to run.
     */
    private fun settle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Settles and re-checks until the adapter holds exactly count items, then returns each row's
     * item view; a position without a bound view holder makes the !! throw.
     */
    private fun rows(list: AuthManageActivity, count: Int): List<SwipeMenuLayout> {
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("$count rows") { settle(); rv.adapter!!.itemCount == count }
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView as SwipeMenuLayout }
    }

    /**
     * Simulates a pull-to-refresh drag: one down event at y=10, ten moves of 80 px each ending at
     * y=810, then an up event, all with the same timestamp.
     */
    private fun pull(srl: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        val x = srl.width / 2f
        fun touch(action: Int, y: Float) = srl.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, 10f + i * 80)
        touch(MotionEvent.ACTION_UP, 810f)
        // The gesture itself must already have put the layout into the refreshing state before the
        // listener is called by hand.
        assertTrue(srl.isRefreshing)
        // 回弹动画要靠屏幕绘制推进，这里没有绘制：照动画结束时那样通知刷新监听
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun authCodeQrAndAuthorizedPhones() {
        login()
        val main = launch(MainActivity::class.java) // 打开时上报本机
        main.findViewById<View>(R.id.ll_mine).performClick()
        waitFor("mine page") { main.findViewById<View>(R.id.ll_login_device_manager)?.isShown == true }
        // Drains every activity queued so far, including the first-run guide page, so the next
        // started activity is the one opened by the click below.
        while (shadowOf(main).nextStartedActivity != null) Unit // 首次打开的引导页
        main.findViewById<View>(R.id.ll_login_device_manager).performClick()
        val manage = follow(main, DeviceManageActivity::class.java)

        manage.findViewById<View>(R.id.ll_device_auth).performClick()
        val auth = follow(manage, DeviceAuthActivity::class.java)
        // The progress bar going away marks that the auth code request has finished and the QR
        // image has been set.
        waitFor("auth code") { auth.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        val qr = (auth.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        // 另一部手机的摄像头读这张图
        CaptureActivity.imagePath = File.createTempFile("auth", ".png").apply { outputStream().use { qr.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        // CaptureActivity reads the image at the imagePath set above, and its result intent
        // carries the decoded text as codedContent, parsed here as a QRCodeBean.
        val capture = launch(CaptureActivity::class.java)
        val bean = Gson().fromJson(shadowOf(capture).resultIntent.getStringExtra("codedContent"), QRCodeBean::class.java)
        // The QR must carry this phone's SN, and its code must be accepted by the server when
        // another phone mounts with it.
        assertEquals(SNUtils.getSN(), bean.sn)
        mount("scanned-phone", bean.code)

        manage.findViewById<View>(R.id.ll_auth_manage).performClick()
        val list = follow(manage, AuthManageActivity::class.java)
        // An extra half second lets the list load before rows starts polling.
        settle(500)
        // Two rows are expected: this phone first, then the mounted one.
        var rows = rows(list, 2)
        // 本机带标记、不能解绑；外挂的手机可左滑解绑
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.tv_main_tag).visibility)
        // No right menu means the own phone cannot be swiped open to unbind.
        assertFalse(rows[0].hasRightMenu())
        assertEquals("scanned-phone", rows[1].findViewById<TextView>(R.id.tv_name).text)
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.tv_main_tag).visibility)
        (0 until rows[1].childCount).map { rows[1].getChildAt(it) }.filterIsInstance<SwipeMenuView>()
            .first { it.childCount > 0 }.getChildAt(0).performClick()
        // Confirms the unbind dialog. The list should then drop to one row, and the server's own
        // phone list should no longer contain the phone.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).performClick()
        waitFor("unbind") { list.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount == 1 }
        assertFalse(post("phone_list").contains("scanned-phone"))

        // 刷新：按钮与下拉
        mount("phone-b")
        // A new phone is mounted before each refresh path, so the count only rises if the list
        // really reloaded: 2 rows after the button, 3 after the pull.
        list.findViewById<View>(R.id.btn_refresh).performClick()
        rows(list, 2)
        mount("phone-c")
        pull(list.findViewById(R.id.srl_list))
        rows = rows(list, 3)
        // The most recently mounted phone is expected in the last row.
        assertEquals("phone-c", rows[2].findViewById<TextView>(R.id.tv_name).text)
    }

    /** 空列表、网络错误各有占位，恢复后列表重新显示；授权码取不到时提示并收起进度条 */
    @Test
    fun placeholdersAndErrors() {
        // The test expects this account to have no mounted phones, so the empty placeholder shows.
        login("lisi", "Lisi654321")
        val list = launch(AuthManageActivity::class.java)
        settle(500)
        waitFor("empty") { list.findViewById<View>(R.id.cl_placeholder).visibility == View.VISIBLE }
        val title = list.findViewById<TextView>(R.id.tv_placeholder_title)
        assertEquals(app.getString(R.string.internet_list_placeholder_no_content_title), title.text)

        // 后台连不上
        RetrofitManager.init("http://127.0.0.1:1")
        // Points Retrofit at a port that refuses connections; init and ApiService.clear are called
        // together each time the base URL changes.
        ApiService.clear()
        list.findViewById<View>(R.id.btn_refresh).performClick()
        waitForToast(app.getString(R.string.error_network))
        // A failed refresh switches the placeholder to the no-internet title.
        assertEquals(app.getString(R.string.internet_list_placeholder_no_internet_title), title.text)
        val auth = launch(DeviceAuthActivity::class.java)
        waitFor("auth error") { auth.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        // When the auth code request fails, the progress bar still hides but no QR drawable is
        // set.
        assertNull(auth.findViewById<ImageView>(R.id.iv_qr_code).drawable)

        // Back on the test server, one mount plus a refresh must replace the error placeholder
        // with a one-row list.
        RetrofitManager.init(server.baseUrl())
        ApiService.clear()
        mount("phone-a")
        list.findViewById<View>(R.id.btn_refresh).performClick()
        rows(list, 1)
        assertTrue(list.findViewById<View>(R.id.rv_list).isShown)
    }
}
