/*
 * Lets a signed-in user change their password with a form of old password, new password and the
 * new password repeated. Save first checks the form locally, then passes the old and new passwords
 * to ChangePasswordPresenterImpl. The presenter's Start/End callbacks open and close a progress
 * dialog. Local check failures and server errors are both shown in the same inline hint row. A
 * link leads to ForgetPasswordActivity for the current account.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ActivityChangePasswordBinding
import cn.com.bravevik.opc.module.login.ui.activity.ForgetPasswordActivity
import cn.com.bravevik.opc.module.mine.mvp.contract.ChangePasswordContract
import cn.com.bravevik.opc.module.mine.mvp.presenter.ChangePasswordPresenterImpl
import cn.com.bravevik.opc.utils.UiUtils
import cn.com.bravevik.opc.view.ProgressDialog
import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils

/**
 * 修改密码
 */
class ChangePasswordActivity : BaseMVPActivity<ActivityChangePasswordBinding, ChangePasswordPresenterImpl>(), ChangePasswordContract.View {

    /**
     * Lazy, so the dialog is only built when the first change request starts.
     */
    private val mProgressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    override fun getViewBinding(): ActivityChangePasswordBinding = ActivityChangePasswordBinding.inflate(layoutInflater)

    override fun bindPresenter(): ChangePasswordPresenterImpl = ChangePasswordPresenterImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemUtils.addStatusBarPadding(mBind.root)

        mBind.btnClose.setOnClickListener { finish() }

        // The checks run in order. If the new or repeated field is empty, the empty hint is shown;
        // the old password is not checked here. If both are filled but differ, for example "abc1"
        // and "abc2", the mismatch hint is shown. Either way no request is sent.
        mBind.btnSave.setOnClickListener {
            if (mBind.etPassword.text.isNullOrEmpty() || mBind.etPasswordAgain.text.isNullOrEmpty()) {
                showErrorHint(R.string.change_password_input_empty_hint)
                return@setOnClickListener
            }
            if (mBind.etPassword.text.toString() != mBind.etPasswordAgain.text.toString()) {
                showErrorHint(R.string.change_password_check_password_again)
                return@setOnClickListener
            }

            // Clears any earlier error before the request, so a stale message is not left showing
            // while it runs.
            mBind.llHint.visibility = View.INVISIBLE

            mPresenter.changePassword(mBind.etOldPassword.text.toString(), mBind.etPassword.text.toString())
        }

        mBind.btnForgetPassword.setOnClickListener {
            // Opens the reset flow for the account stored in UserBean.
            ForgetPasswordActivity.start(this, UserBean.instance.account, false)
        }

        UiUtils.bindEmpty(mBind.ivOldPasswordLabel, mBind.etOldPassword, R.drawable.input_label_password, R.drawable.input_label_password_content)
        UiUtils.bindEmpty(mBind.ivPasswordLabel, mBind.etPassword, R.drawable.input_label_password, R.drawable.input_label_password_content)
        UiUtils.bindEmpty(mBind.ivPasswordAgainLabel, mBind.etPasswordAgain, R.drawable.input_label_password, R.drawable.input_label_password_content)

        UiUtils.bindPasswordShowBtn(mBind.btnOldPasswordStatus, mBind.etOldPassword)
        UiUtils.bindPasswordShowBtn(mBind.btnPasswordStatus, mBind.etPassword)
        UiUtils.bindPasswordShowBtn(mBind.btnPasswordAgainStatus, mBind.etPasswordAgain)
    }

    override fun changePasswordStart() {
        mProgressDialog.show()
    }

    /**
     * Shows a success hint and closes the screen.
     */
    override fun changePasswordSuccess(password: String) {
        showHint(R.string.change_password_change_success)
        finish()
    }

    /**
     * Server errors use the inline hint, not a toast-style hint.
     */
    override fun changePasswordError(msg: String) {
        showErrorHint(msg)
    }

    override fun changePasswordEnd() {
        mProgressDialog.dismiss()
    }

    /**
     * 显示错误消息
     */
    private fun showErrorHint(@StringRes strRes: Int) {
        // Resolves the string resource and hands it to the String overload, so both paths update
        // the same views.
        showErrorHint(getString(strRes))
    }

    /**
     * 显示错误消息
     */
    private fun showErrorHint(msg: String) {
        mBind.llHint.visibility = View.VISIBLE
        mBind.tvHint.text = msg
    }
}
