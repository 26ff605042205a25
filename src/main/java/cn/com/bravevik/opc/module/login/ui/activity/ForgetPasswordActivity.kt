/*
 * Lets a user reset a forgotten password by asking for a verification code and then sending a new
 * password together with that code. Click listeners set up in onCreate check the inputs locally,
 * show any failure in the hint row, and pass valid input to the presenter. The presenter reports
 * back through the start, success, error and end callbacks below. After a code is sent, an Rx
 * countdown keeps the code button disabled for sixty seconds.
 */
package cn.com.bravevik.opc.module.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityForgetPasswordBinding
import cn.com.bravevik.opc.module.login.mvp.contract.ForgetPasswordContract
import cn.com.bravevik.opc.module.login.mvp.presenter.ForgetPasswordPresenterImpl
import cn.com.bravevik.opc.utils.UiUtils
import cn.com.bravevik.opc.view.ProgressDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

import java.util.concurrent.TimeUnit

import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils

class ForgetPasswordActivity :
    BaseMVPActivity<ActivityForgetPasswordBinding, ForgetPasswordPresenterImpl>(),
    ForgetPasswordContract.View {
    private val mProgressDialog by lazy { ProgressDialog(this) }

    companion object {
        private const val KEY_USERNAME = "key_username"
        private const val KEY_SHOW_USERNAME = "key_show_username"
        /**
         * Length of the resend cooldown in seconds; getCodeSuccess counts down from this value to
         * zero.
         */
        private const val GET_CODE_SECONDS = 60
        /**
         * Both extras are always written, so the reads in onCreate get the values passed here;
         * with showUsername false the username row is hidden and the preset username is what gets
         * submitted.
         */
        fun start(context: Context, username: String = "", showUsername: Boolean = true) {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            intent.putExtra(KEY_USERNAME, username)
            intent.putExtra(KEY_SHOW_USERNAME, showUsername)
            context.startActivity(intent)
        }
    }

    override fun bindPresenter(): ForgetPasswordPresenterImpl {
        return ForgetPasswordPresenterImpl(this)
    }

    override fun getViewBinding(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Copied from the launch intent in onCreate; when false, the code button skips its
     * empty-username check.
     */
    private var mShowUsername = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.addStatusBarPadding(mBind.root)
        mShowUsername = intent.getBooleanExtra(KEY_SHOW_USERNAME, true)
        mBind.btnClose.setOnClickListener {
            finish()
        }
        mBind.tvClose.setOnClickListener {
            finish()
        }

        //输入框状态回调
        UiUtils.bindEmpty(
            mBind.ivUsernameLabel,
            mBind.etUsername,
            R.drawable.input_label_username,
            R.drawable.input_label_username_content
        )
        UiUtils.bindEmpty(
            mBind.ivCodeLabel,
            mBind.etCode,
            R.drawable.input_label_certification,
            R.drawable.input_label_certification_content
        )
        UiUtils.bindEmpty(
            mBind.ivPasswordLabel,
            mBind.etPassword,
            R.drawable.input_label_password,
            R.drawable.input_label_password_content
        )
        UiUtils.bindEmpty(
            mBind.ivPasswordAgainLabel,
            mBind.etPasswordAgain,
            R.drawable.input_label_password,
            R.drawable.input_label_password_content
        )
        //一键清除
        UiUtils.bindEditClear(mBind.btnUsernameClear, mBind.etUsername)
        //明密文切换
        UiUtils.bindPasswordShowBtn(mBind.btnPasswordStatus, mBind.etPassword)
        UiUtils.bindPasswordShowBtn(mBind.btnPasswordAgainStatus, mBind.etPasswordAgain)
        //获取验证码按钮
        mBind.btnGetCode.setOnClickListener {
            // The empty-username check applies only while the username row is shown.
            if (mShowUsername && mBind.etUsername.text.isNullOrEmpty()) {
                showErrorHint(R.string.login_error_username_empty)
                return@setOnClickListener
            }
            // Hides any earlier error before the new request starts.
            mBind.llHint.visibility = View.INVISIBLE
            mPresenter.getCodeForResetPassword(mBind.etUsername.text.toString())
        }
        //保存按钮
        mBind.btnSave.setOnClickListener {
            // Unlike the code button, this check requires a username even when its row is hidden.
            // It runs before the match check, so two empty password fields report the empty-input
            // hint.
            if (mBind.etUsername.text.isNullOrEmpty() ||
                mBind.etPassword.text.isNullOrEmpty() ||
                mBind.etPasswordAgain.text.isNullOrEmpty() ||
                mBind.etCode.text.isNullOrEmpty()
            ) {
                showErrorHint(R.string.forget_password_input_empty_hint)
                return@setOnClickListener
            }
            // A mismatch between the two password fields stops the save before any request is
            // made.
            if (mBind.etPassword.text.toString() != mBind.etPasswordAgain.text.toString()) {
                showErrorHint(R.string.forget_password_check_password_again)
                return@setOnClickListener
            }
            mBind.llHint.visibility = View.INVISIBLE
            mPresenter.resetPassword(
                mBind.etUsername.text.toString(),
                mBind.etPassword.text.toString(),
                mBind.etCode.text.toString()
            )
        }

        // The extra is null only when it is absent, which start never produces, so a start call
        // without a username sets an empty string.
        intent.getStringExtra(KEY_USERNAME)?.let { mBind.etUsername.setText(it) }
        // Reads the same extra as mShowUsername to show or remove the username row.
        intent.getBooleanExtra(KEY_SHOW_USERNAME, true).let {
            mBind.clUsername.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Disables the button while the request runs; only getCodeError or the countdown's zero tick
     * enables it again.
     */
    override fun getCodeStart() {
        mBind.btnGetCode.setText(R.string.login_get_code_loading)
        mBind.btnGetCode.isEnabled = false
    }

    override fun getCodeSuccess() {
        // Worked example: interval emits 0, 1, 2 and so on, starting at once; take(61) keeps 0 to
        // 60; the map turns these into 60, 59 down to 0. The label shows 60 immediately, and the
        // button is enabled again at the 60-second mark.
        addDisposable(
            Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take((GET_CODE_SECONDS + 1).toLong())
                .map { GET_CODE_SECONDS - it }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Disabled again and greyed out here; only the zero tick restores the color.
                    mBind.btnGetCode.isEnabled = false
                    mBind.btnGetCode.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cr_D8D8D8
                        )
                    )
                }
                .subscribe {
                    // Zero is the last value take lets through, so this branch restores the normal
                    // label, color and enabled state.
                    if (it == 0L) {
                        mBind.btnGetCode.isEnabled = true
                        mBind.btnGetCode.setText(R.string.login_get_code_btn)
                        mBind.btnGetCode.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.main_color
                            )
                        )
                        return@subscribe
                    }
                    // The remaining seconds fill the string's format argument.
                    mBind.btnGetCode.text = getString(R.string.login_get_code_again, it)
                }
        )
    }

    /**
     * Undoes getCodeStart; no countdown has started, so the text color is left as it was.
     */
    override fun getCodeError(msg: String) {
        showErrorHint(msg)
        mBind.btnGetCode.setText(R.string.login_get_code_btn)
        mBind.btnGetCode.isEnabled = true
    }

    override fun resetPasswordStart() {
        mProgressDialog.show()
    }

    override fun resetPasswordSuccess() {
        showHint(R.string.forget_password_reset_success)
        finish()
    }

    override fun resetPasswordError(msg: String) {
        showErrorHint(msg)
    }

    /**
     * Only hides the dialog; success and error handling happen in their own callbacks.
     */
    override fun resetPasswordEnd() {
        mProgressDialog.dismiss()
    }

    private fun showErrorHint(@StringRes strRes: Int) {
        showErrorHint(getString(strRes))
    }

    /**
     * Validation errors and presenter errors share this one hint row, which both listeners hide
     * again before each new request.
     */
    private fun showErrorHint(msg: String) {
        mBind.llHint.visibility = View.VISIBLE
        mBind.tvHint.text = msg
    }

}
