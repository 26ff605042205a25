/*
 * Checks the login screen's three routes (phone code, mail code, username with password) and the
 * hints it shows when it refuses. Codes are read back from the test server after the screen
 * requests them. The phone test replaces RxJava's computation scheduler with a TestScheduler so
 * the 60-second resend countdown can be stepped by hand, and the After hook resets the plugins.
 * loginToMain is the shared ending: tick the agreement, log in, wait for MainActivity to start,
 * then check the stored account and token.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.LoginActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J3-J5：手机号/邮箱验证码登录、账号密码登录及其拒绝提示 */
class LoginTest : AppTestCase() {
    /**
     * Runs after every test, including those that never replaced a scheduler.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun Activity.edit(id: Int) = findViewById<EditText>(id)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** 勾选协议、点登录，等到主界面被启动 */
    private fun LoginActivity.loginToMain() {
        click(R.id.ll_agree)
        click(R.id.btn_login)
        // peek leaves the started intent queued instead of consuming it.
        waitFor("MainActivity") { shadowOf(this).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("zhangsan", UserBean.instance.account)
        assertTrue(UserBean.instance.token.isNotEmpty())
    }

    @Test
    fun phoneCodeLoginWithCountdown() {
        val clock = TestScheduler()
        // Every computation scheduler request now gets this clock, so countdown ticks only run
        // when it is triggered or advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val a = launch(LoginActivity::class.java)
        a.edit(R.id.et_username).setText("13800000001")
        a.click(R.id.btn_get_code)
        // triggerActions runs due work without moving time, so the button should show the full 60
        // seconds and stay disabled.
        waitFor("countdown") { clock.triggerActions(); a.text(R.id.btn_get_code) == a.getString(R.string.login_get_code_again, 60) }
        assertFalse(a.findViewById<View>(R.id.btn_get_code).isEnabled)
        // Jumping 60 seconds lets the countdown finish, re-enabling the button with its original
        // label.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        waitFor("countdown end") { a.findViewById<View>(R.id.btn_get_code).isEnabled }
        assertEquals(a.getString(R.string.login_get_code_btn), a.text(R.id.btn_get_code))

        // Enters the code the server issued for this phone number.
        a.edit(R.id.et_code).setText(server.lastCode("13800000001"))
        a.loginToMain()
    }

    @Test
    fun mailCodeLogin() {
        val a = launch(LoginActivity::class.java)
        // The right tab switches to the mail code route.
        a.click(R.id.btn_login_type_right)
        a.edit(R.id.et_username).setText("zhangsan@example.com")
        a.click(R.id.btn_get_code)
        waitFor("mail code") { server.lastCode("zhangsan@example.com") != null }
        a.edit(R.id.et_code).setText(server.lastCode("zhangsan@example.com"))
        a.loginToMain()
    }

    @Test
    fun passwordLoginWithShowHideAndClear() {
        val a = launch(LoginActivity::class.java)
        // The left tab switches to password login.
        a.click(R.id.btn_login_type_left)
        val password = a.edit(R.id.et_password)
        password.setText("Abc123456")
        // The first toggle reveals the password and the second masks it again.
        a.click(R.id.btn_password_status)
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        a.click(R.id.btn_password_status)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        a.edit(R.id.et_username).setText("wrong")
        // The clear button shows only while the username has text.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btn_username_clear).visibility)
        a.click(R.id.btn_username_clear)
        assertEquals("", a.text(R.id.et_username))
        assertEquals(View.GONE, a.findViewById<View>(R.id.btn_username_clear).visibility)

        a.edit(R.id.et_username).setText("zhangsan")
        a.loginToMain()
    }

    @Test
    fun refusalsShowTheirHints() {
        val a = launch(LoginActivity::class.java)
        // 空账号获取验证码
        a.click(R.id.btn_get_code)
        // An empty username is refused locally with this hint.
        assertEquals(a.getString(R.string.login_error_username_empty), a.text(R.id.tv_hint))
        // 未注册的手机号：服务器的提示
        a.edit(R.id.et_username).setText("13800009999")
        a.click(R.id.btn_get_code)
        // An unregistered number gets the server's message as the hint.
        waitFor("server hint") { a.text(R.id.tv_hint) == "该手机号未注册" }
        // 未勾选协议
        a.edit(R.id.et_username).setText("13800000001")
        a.edit(R.id.et_code).setText("123456")
        a.click(R.id.btn_login)
        // Without the agreement ticked, login is refused with a toast.
        assertEquals(a.getString(R.string.login_error_no_agree), lastToast())
        // 验证码错误
        a.click(R.id.ll_agree)
        a.click(R.id.btn_login)
        // 123456 is expected not to match the code the server issued.
        waitForToast("验证码错误")
        // 密码错误
        a.click(R.id.btn_login_type_left)
        a.edit(R.id.et_username).setText("zhangsan")
        a.edit(R.id.et_password).setText("Wrong000")
        a.click(R.id.btn_login)
        waitForToast("用户名或密码错误")
        // After all the refusals, no token has been stored.
        assertEquals("", UserBean.instance.token)
    }
}
