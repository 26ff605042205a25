/*
 * Tests password reset reached from the login page and from the change password page. reset
 * requests a code, reads it back from the test server as if from an SMS, and enters the new
 * password twice. It then expects the success toast and the page finishing. The login path goes on
 * to prove the new password works. The change password path first walks through the local and
 * server refusals that appear in tv_hint.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.ForgetPasswordActivity
import cn.com.bravevik.opc.module.login.ui.activity.LoginActivity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J7：忘记密码（从登录页和修改密码页进入） */
class ForgetPasswordTest : AppTestCase() {
    private fun Activity.edit(id: Int) = findViewById<EditText>(id)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads the inline hint line, which shows both local validation messages and server errors.
     */
    private fun Activity.hint() = findViewById<TextView>(R.id.tv_hint).text.toString()

    /** 获取验证码（如同读短信），填好新密码两次并重置 */
    private fun ForgetPasswordActivity.reset(password: String) {
        click(R.id.btn_get_code)
        // The reset always targets zhangsan, so the wait is for a code issued to that account.
        waitFor("code") { server.lastCode("zhangsan") != null }
        edit(R.id.et_code).setText(server.lastCode("zhangsan"))
        edit(R.id.et_password).setText(password)
        edit(R.id.et_password_again).setText(password)
        click(R.id.btn_save)
        waitForToast(getString(R.string.forget_password_reset_success))
        // A successful reset closes the page.
        assertTrue(isFinishing)
    }

    @Test
    fun resetFromLoginThenNewPasswordLogsIn() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.btn_login_type_left)
        login.edit(R.id.et_username).setText("zhangsan")
        login.click(R.id.btn_forget_password)
        val forget = follow(login, ForgetPasswordActivity::class.java)
        // The username typed on the login page is carried over to the reset page.
        assertEquals("zhangsan", forget.edit(R.id.et_username).text.toString())
        forget.reset("New654321")

        // Back on the login page, still in password mode, the new password must lead to
        // MainActivity.
        login.edit(R.id.et_password).setText("New654321")
        login.click(R.id.ll_agree)
        login.click(R.id.btn_login)
        waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun fromChangePasswordHidesUsernameAndRefusesBadInput() {
        login()
        val change = launch(ChangePasswordActivity::class.java)
        change.click(R.id.btn_forget_password)
        val forget = follow(change, ForgetPasswordActivity::class.java)
        // Coming from change password, the username row is hidden.
        assertEquals(View.GONE, forget.findViewById<View>(R.id.cl_username).visibility)
        // 未填完整
        forget.click(R.id.btn_save)
        // Empty fields are refused locally with this hint.
        assertEquals(forget.getString(R.string.forget_password_input_empty_hint), forget.hint())
        // 两次密码不一致
        forget.edit(R.id.et_code).setText("123456")
        forget.edit(R.id.et_password).setText("New654321")
        forget.edit(R.id.et_password_again).setText("New654322")
        forget.click(R.id.btn_save)
        // Mismatched passwords are refused locally before any request.
        assertEquals(forget.getString(R.string.forget_password_check_password_again), forget.hint())
        // 验证码错误：服务器的提示
        forget.edit(R.id.et_password_again).setText("New654321")
        forget.click(R.id.btn_save)
        // A well-formed but wrong code reaches the server, and the server's message is shown as
        // the hint.
        waitFor("server hint") { forget.hint() == "验证码错误" }
        // The failed attempt leaves the logged-in account unchanged.
        assertEquals("zhangsan", UserBean.instance.account)
        forget.reset("New654321")
    }
}
