/*
 * Drives ChangePasswordActivity after a stub login. A successful change must show the success
 * toast, finish the page and let the new password log in. Empty fields, mismatched entries and a
 * wrong old password must each set a hint and keep the page open.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.com.bravevik.opc.module.mine.ui.activity.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J16：修改密码 */
class ChangePasswordTest : AppTestCase() {
    @Test
    fun changesPasswordAndNewOneLogsIn() {
        login()
        val page = launch(ChangePasswordActivity::class.java)
        save(page, "Abc123456", "New123456", "New123456")
        waitForToast(page.getString(R.string.change_password_change_success))
        assertTrue(page.isFinishing)
        // login throws if the stub rejects the new password, so this call is the final check.
        login(password = "New123456")
    }

    @Test
    fun emptyMismatchAndServerRefusalShowHints() {
        login()
        val page = launch(ChangePasswordActivity::class.java)
        val hint = page.findViewById<TextView>(R.id.tv_hint)
        save(page, "Abc123456", "", "")
        // Asserted right after the click without waiting, so the empty and mismatch hints must be
        // set before any request is made.
        assertEquals(page.getString(R.string.change_password_input_empty_hint), hint.text.toString())
        save(page, "Abc123456", "New123456", "New654321")
        assertEquals(page.getString(R.string.change_password_check_password_again), hint.text.toString())
        save(page, "wrong", "New123456", "New123456")
        // A wrong old password needs a server round trip, so this case waits for the stub's
        // message.
        waitFor("refusal") { hint.text.toString() == "原密码错误" }
        assertFalse(page.isFinishing)
    }

    /**
     * Each call overwrites all three fields before clicking save.
     */
    private fun save(page: Activity, old: String, new: String, again: String) {
        page.findViewById<EditText>(R.id.et_old_password).setText(old)
        page.findViewById<EditText>(R.id.et_password).setText(new)
        page.findViewById<EditText>(R.id.et_password_again).setText(again)
        page.findViewById<View>(R.id.btn_save).performClick()
    }
}
