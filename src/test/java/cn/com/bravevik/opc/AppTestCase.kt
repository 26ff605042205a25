/*
 * Each test gets a fresh stub backend, and Retrofit is rebuilt for the stub's url before any
 * activity runs. Helpers launch and follow activities, pump the main looper until a condition
 * holds, read the latest custom toast, and log in directly against the stub. Every activity
 * started through launch or follow is torn down in @After, newest first, before the stub stops.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import opcstub.OpcServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.syririx.baselib.http.RetrofitManager

/**
 * 测试基类：每个测试启动一个后台替身，并像服务器地址对话框一样把应用指向它；
 * 记录打开的界面，测试结束时销毁。
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestCase {
    lateinit var server: OpcServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        server = OpcServer.start(0)
        ApiService.BASE_URL = server.baseUrl()
        // init must come after the BASE_URL change, since RetrofitManager keeps only the instance
        // built by the last init.
        RetrofitManager.init(ApiService.BASE_URL)
        ApiService.clear()
        UserBean.instance.clear()
        UserBean.instance.agree = true
    }

    @After
    fun stopAll() {
        // runCatching keeps one failing teardown from skipping the remaining activities or
        // server.stop.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // setup() drives the activity through create, start and resume until it is visible; the
        // controller is kept for teardown.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** 打开 from 最近启动的界面 */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the queue, so each started activity can be
        // followed only once.
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started ${intent?.component}" }
        return launch(cls, intent)
    }

    /** 跑主线程消息，直到条件成立（网络请求在 io 线程上） */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The condition is checked after each idle and before the timeout check, so a
            // condition met in the last round still passes; the 20ms sleep gives io threads time
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timeout waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Null when no toast was shown or its view has no tv_toast.
     */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    fun waitForToast(text: String) = waitFor("toast $text") { lastToast() == text }

    /** 用密码登录并返回 token，供需要登录态的测试使用 */
    fun login(user: String = "zhangsan", password: String = "Abc123456") {
        // Posts the credentials straight to the stub over HttpURLConnection, bypassing the UI and
        // Retrofit; an HTTP error status makes inputStream throw.
        val json = java.net.URL(server.baseUrl() + "/api/opc/login/").openConnection().run {
            this as java.net.HttpURLConnection
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"username":"$user","password":"$password"}""".toByteArray())
            inputStream.reader().readText()
        }
        // Takes the first "token":"..." value anywhere in the reply and stores it on UserBean
        // rather than returning it; !! fails the test if no token is found.
        UserBean.instance.token = Regex("\"token\":\"([^\"]+)\"").find(json)!!.groupValues[1]
        UserBean.instance.account = user
    }
}
