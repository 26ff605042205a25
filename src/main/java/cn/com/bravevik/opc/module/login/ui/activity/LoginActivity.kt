/*
 * Runs a login screen with three modes, phone code, email code and username with password, plus a
 * WeChat login. Network work goes to the presenter, and results come back through the contract's
 * view callbacks, which update the code button, the progress dialog and the error hint. The
 * current mode is kept in mLoginType. The two switch buttons hold the other two modes as view tags
 * and swap with the current mode when tapped, after which checkLoginType rebuilds the fields. The
 * agreement checkbox state is a Boolean tag on ivAgree that gates both the normal and the WeChat
 * login.
 */
package cn.com.bravevik.opc.module.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ActivityLoginBinding
import cn.com.bravevik.opc.entity.LoginEntity
import cn.com.bravevik.opc.module.login.mvp.contract.LoginContract
import cn.com.bravevik.opc.module.login.mvp.presenter.LoginPresenterImpl
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ContentActivity
import cn.com.bravevik.opc.utils.UiUtils
import cn.com.bravevik.opc.view.ProgressDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils
import org.syririx.baselib.utils.ToastUtils
import org.syririx.wechat.WXUtils
import java.util.concurrent.TimeUnit

class LoginActivity :
    BaseMVPActivity<ActivityLoginBinding, LoginPresenterImpl>(),
    LoginContract.View {

    companion object {
        /**
         * Length of the resend countdown; getCodeSuccess takes GET_CODE_SECONDS + 1 ticks, so the
         * button counts from 60 down to 0.
         */
        private const val GET_CODE_SECONDS = 60
    }

    /**
     * Clears all three inputs so text from the previous mode is not submitted in the new one. The
     * icon lookups cast the button tags to LoginType, so onCreate must set those tags before the
     * first call.
     */
    private fun checkLoginType() {
        mBind.etUsername.text?.clear()
        mBind.etCode.text?.clear()
        mBind.etPassword.text?.clear()
        // 设置左右图标
        mBind.btnLoginTypeLeft.setImageResource(
            when (mBind.btnLoginTypeLeft.tag as LoginType) {
                LoginType.PHONE -> R.drawable.icon_phone
                LoginType.EMAIL -> R.drawable.icon_email
                LoginType.USERNAME -> R.drawable.icon_user
            }
        )
        mBind.btnLoginTypeRight.setImageResource(
            when (mBind.btnLoginTypeRight.tag as LoginType) {
                LoginType.PHONE -> R.drawable.icon_phone
                LoginType.EMAIL -> R.drawable.icon_email
                LoginType.USERNAME -> R.drawable.icon_user
            }
        )
        // Only the fields the current mode needs stay visible; USERNAME hides the code row and so
        // leaves the code hint alone.
        when (mLoginType) {
            LoginType.PHONE -> {
                mBind.clCode.visibility = View.VISIBLE
                mBind.clPassword.visibility = View.GONE
                mBind.btnForgetPassword.visibility = View.INVISIBLE
                mBind.etUsername.setHint(R.string.login_username_input_hint)
                mBind.etCode.setHint(R.string.login_code_input_hint)
            }

            LoginType.EMAIL -> {
                mBind.clCode.visibility = View.VISIBLE
                mBind.clPassword.visibility = View.GONE
                mBind.btnForgetPassword.visibility = View.INVISIBLE
                mBind.etUsername.setHint(R.string.login_email_input_hint)
                mBind.etCode.setHint(R.string.login_code_email_input_hint)
            }

            // The forget-password button is visible only here; the code modes use INVISIBLE rather
            // than GONE for it.
            LoginType.USERNAME -> {
                mBind.clCode.visibility = View.GONE
                mBind.clPassword.visibility = View.VISIBLE
                mBind.btnForgetPassword.visibility = View.VISIBLE
                mBind.etUsername.setHint(R.string.login_username_input_hint)
            }
        }
    }

    private val mProgressDialog by lazy { ProgressDialog(this) }
    /**
     * Starts as PHONE while the left and right tags start as USERNAME and EMAIL, so each mode sits
     * in exactly one of these three places at any time.
     */
    private var mLoginType = LoginType.PHONE
    /**
     * Holds the value from the last WeChat authorization so toBindWechat can pass it on together
     * with the openid.
     */
    private var mWechatCode: String? = null

    /**
     * One watcher is shared by all three fields. It recomputes from both fields the mode uses,
     * whichever field changed, so in PHONE mode a typed password has no effect on the button.
     */
    private val mOnInputChanged = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            when (mLoginType) {
                LoginType.PHONE, LoginType.EMAIL -> {
                    mBind.btnLogin.isEnabled =
                        !mBind.etUsername.text.isNullOrEmpty() && !mBind.etCode.text.isNullOrEmpty()
                }

                LoginType.USERNAME -> {
                    mBind.btnLogin.isEnabled =
                        !mBind.etUsername.text.isNullOrEmpty() && !mBind.etPassword.text.isNullOrEmpty()
                }
            }
        }
    }

    override fun bindPresenter() = LoginPresenterImpl(this)

    override fun getViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.addStatusBarPadding(mBind.root)

        mBind.btnClose.setOnClickListener {
            finish()
        }
        // 文字链接
        mBind.tvAgree1.setOnClickListener { ContentActivity.startPrivacy(this) }
        mBind.tvAgree2.setOnClickListener { ContentActivity.startUserAgreement(this) }
        // 监听输入
        mBind.etUsername.addTextChangedListener(mOnInputChanged)
        mBind.etCode.addTextChangedListener(mOnInputChanged)
        mBind.etPassword.addTextChangedListener(mOnInputChanged)
        // 获取验证码
        mBind.btnGetCode.setOnClickListener {
            // 必填校验
            if (mBind.etUsername.text.isNullOrEmpty()) {
                showErrorHint(R.string.login_error_username_empty)
                return@setOnClickListener
            }
            hideErrorHint()
            // 获取验证码
            when (mLoginType) {
                LoginType.PHONE -> {
                    mPresenter.getCodeFromPhone(mBind.etUsername.text.toString())
                }

                LoginType.EMAIL -> {
                    mPresenter.getCodeFromEmail(mBind.etUsername.text.toString())
                }

                else -> {}
            }
        }
        UiUtils.bindEmpty(
            mBind.ivUsernameLabel, mBind.etUsername,
            R.drawable.input_label_username,
            R.drawable.input_label_username_content
        )
        UiUtils.bindEmpty(
            mBind.ivPasswordLabel, mBind.etPassword,
            R.drawable.input_label_password,
            R.drawable.input_label_password_content
        )
        UiUtils.bindEmpty(
            mBind.ivCodeLabel, mBind.etCode,
            R.drawable.input_label_certification,
            R.drawable.input_label_certification_content
        )
        // 清除输入框
        UiUtils.bindEditClear(mBind.btnUsernameClear, mBind.etUsername)
        UiUtils.bindPasswordShowBtn(mBind.btnPasswordStatus, mBind.etPassword)
        // 登录
        mBind.btnLogin.setOnClickListener {
            hideErrorHint()
            // Agreement is checked before the mode dispatch; declining shows a toast instead of
            // the inline error hint.
            if (!(mBind.ivAgree.tag as Boolean)) {
                ToastUtils.show(R.string.login_error_no_agree)
                return@setOnClickListener
            }
            when (mLoginType) {
                LoginType.PHONE -> {
                    mPresenter.loginUseCodeFromPhone(
                        mBind.etUsername.text.toString(),
                        mBind.etCode.text.toString()
                    )
                }

                LoginType.EMAIL -> {
                    mPresenter.loginUseCodeFromEmail(
                        mBind.etUsername.text.toString(),
                        mBind.etCode.text.toString()
                    )
                }

                LoginType.USERNAME -> {
                    mPresenter.loginUsePassword(
                        mBind.etUsername.text.toString(),
                        mBind.etPassword.text.toString()
                    )
                }
            }
        }
        // 忘记密码
        mBind.btnForgetPassword.setOnClickListener {
            ForgetPasswordActivity.start(this, mBind.etUsername.text.toString())
        }
        // 同意协议
        mBind.ivAgree.tag = false
        mBind.llAgree.setOnClickListener {
            mBind.ivAgree.tag = !(mBind.ivAgree.tag as Boolean)
            mBind.ivAgree.setImageResource(
                if (mBind.ivAgree.tag as Boolean) R.drawable.icon_agree_checked
                else R.drawable.icon_agree_un_checked
            )
        }
        // 微信登录
        mBind.btnWechatLogin.setOnClickListener {
            if (!(mBind.ivAgree.tag as Boolean)) {
                ToastUtils.show(R.string.login_error_no_agree)
                return@setOnClickListener
            }
            // The value returned by the callback is stored first, so a later toBindWechat from
            // this login can use it.
            WXUtils.login {
                mWechatCode = it
                mPresenter.loginFromWechat(
                    it
                )
            }
        }
        // A long press opens MainActivity directly, with no login and no agreement check.
        mBind.btnWechatLogin.setOnLongClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            return@setOnLongClickListener true
        }
        // 切换登录方式
        val listener = View.OnClickListener {
            val temp: LoginType = it.tag as LoginType
            it.tag = mLoginType
            mLoginType = temp
            checkLoginType()
        }
        // These tags are set before checkLoginType below reads and casts them.
        mBind.btnLoginTypeLeft.tag = LoginType.USERNAME
        mBind.btnLoginTypeRight.tag = LoginType.EMAIL
        mBind.btnLoginTypeLeft.setOnClickListener(listener)
        mBind.btnLoginTypeRight.setOnClickListener(listener)

        checkLoginType()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the shared watcher from each field it was added to in onCreate.
        mBind.etUsername.removeTextChangedListener(mOnInputChanged)
        mBind.etCode.removeTextChangedListener(mOnInputChanged)
        mBind.etPassword.removeTextChangedListener(mOnInputChanged)
    }

    override fun getCodeStart() {
        // Disables the button while the request is pending so it cannot be sent twice.
        mBind.btnGetCode.setText(R.string.login_get_code_loading)
        mBind.btnGetCode.isEnabled = false
    }

    override fun getCodeSuccess() {
        // interval emits 0, 1, 2 and so on; take(61) stops after 60, and map turns these into 60
        // down to 0. Because interval runs off the main thread, observeOn moves the button updates
        // back to it. At 0 the button is re-enabled with its original label and color; any other
        // tick shows the remaining seconds.
        addDisposable(
            Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(GET_CODE_SECONDS + 1L)
                .map { GET_CODE_SECONDS - it }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mBind.btnGetCode.isEnabled = false
                    mBind.btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.cr_D8D8D8))
                }
                .subscribe {
                    if (it == 0L) {
                        mBind.btnGetCode.isEnabled = true
                        mBind.btnGetCode.setText(R.string.login_get_code_btn)
                        mBind.btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                    } else
                        mBind.btnGetCode.text = getString(R.string.login_get_code_again, it)
                }
        )
    }

    /**
     * Restores the button so the user can request a code again.
     */
    override fun getCodeError(msg: String) {
        showErrorHint(msg)
        mBind.btnGetCode.setText(R.string.login_get_code_btn)
        mBind.btnGetCode.isEnabled = true
    }

    override fun loginStart() {
        mProgressDialog.show()
    }

    override fun loginSuccess(response: LoginEntity.Response) {
        // Copies token, account and name into the shared UserBean instance before opening the main
        // screen; this activity is not finished here.
        val userBean = UserBean.getInstance()
        userBean.token = response.token
        userBean.account = response.account
        userBean.realName = response.realName

        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun loginError(msg: String) {
        // Login failures go through the base class's showHint, while code failures use the inline
        // error views.
        showHint(msg)
    }

    override fun loginEnd() {
        mProgressDialog.dismiss()
    }

    override fun toBindWechat(openid: String) {
        // Opens the bind screen only when a non-empty WeChat value was stored; if it is null or
        // empty, nothing happens.
        mWechatCode?.also {
            if (it.isEmpty()) {
                return
            }
            BindWechatActivity.start(this, it, openid)
        }
    }

    /**
     * Comments give each mode; the declaration order does not affect anything shown here.
     */
    private enum class LoginType {
        USERNAME,       // 账号密码登录
        PHONE,          // 手机号登录
        EMAIL           // 邮箱登录
    }

    /**
     * Resolves the string resource and shows it through the String overload.
     */
    private fun showErrorHint(strRes: Int) {
        showErrorHint(getString(strRes))
    }

    /**
     * Hides the icon and the text together; showErrorHint shows both again.
     */
    private fun hideErrorHint() {
        mBind.ivHint.visibility = View.GONE
        mBind.tvHint.visibility = View.GONE
    }

    private fun showErrorHint(msg: String) {
        mBind.ivHint.visibility = View.VISIBLE
        mBind.tvHint.visibility = View.VISIBLE
        mBind.tvHint.text = msg
    }
}
