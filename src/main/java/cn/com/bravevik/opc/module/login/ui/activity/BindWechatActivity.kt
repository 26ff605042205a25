/*
 * Lets a user link a WeChat login to an account. The screen opens through start with the WeChat
 * openid. The user types a username, requests a verification code, then submits username, code and
 * openid to BindWechatPresenterImpl. The presenter calls back into the View methods here, which
 * drive the get-code button's label, a 60-second resend countdown and a progress dialog around the
 * bind request. On success they store the returned session in UserBean and open MainActivity.
 */
package cn.com.bravevik.opc.module.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ActivityBindWechatBinding
import cn.com.bravevik.opc.entity.LoginEntity
import cn.com.bravevik.opc.module.login.mvp.contract.BindWechatContract
import cn.com.bravevik.opc.module.login.mvp.presenter.BindWechatPresenterImpl
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.utils.UiUtils
import cn.com.bravevik.opc.view.ProgressDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils

class BindWechatActivity : BaseMVPActivity<ActivityBindWechatBinding, BindWechatPresenterImpl>(), BindWechatContract.View {
    companion object {
        private const val GET_CODE_SECONDS = 60
        private const val KEY_CODE = "key_code"
        private const val KEY_OPEN_ID = "key_openid"

        /**
         * This writes both extras. mCode and mOpenID read them lazily with !!, so starting the
         * activity without them throws when the matching property is first read.
         */
        fun start(context: Context, code: String, openid: String) {
            val intent = Intent(context, BindWechatActivity::class.java)
            intent.putExtra(KEY_CODE, code)
            intent.putExtra(KEY_OPEN_ID, openid)
            context.startActivity(intent)
        }
    }

    private val mProgressDialog: ProgressDialog by lazy { ProgressDialog(this) }
    private val mCode: String by lazy { intent.getStringExtra(KEY_CODE)!! }
    private val mOpenID: String by lazy { intent.getStringExtra(KEY_OPEN_ID)!! }

    override fun bindPresenter() = BindWechatPresenterImpl(this)
    override fun getViewBinding() = ActivityBindWechatBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.addStatusBarPadding(mBind.root)

        mBind.btnClose.setOnClickListener { finish() }
        UiUtils.bindEmpty(mBind.ivUsernameLabel, mBind.etUsername, R.drawable.input_label_username, R.drawable.input_label_username_content)
        UiUtils.bindEmpty(mBind.ivCodeLabel, mBind.etCode, R.drawable.input_label_certification, R.drawable.input_label_certification_content)
        UiUtils.bindEditClear(mBind.btnUsernameClear, mBind.etUsername)


        // An empty username stops here with a hint and no request. Any other text, even only
        // spaces, is passed to the presenter as typed.
        mBind.btnGetCode.setOnClickListener {
            if (mBind.etUsername.text.isNullOrEmpty()) {
                showHint(R.string.login_error_username_empty)
                return@setOnClickListener
            }

            mPresenter.getCode(mBind.etUsername.text.toString())
        }

        mBind.btnBind.setOnClickListener {
            mPresenter.bindWechat(mBind.etUsername.text.toString(), mBind.etCode.text.toString(),mOpenID)
        }

        mBind.etUsername.addTextChangedListener(mOnInputChanged)
        mBind.etCode.addTextChangedListener(mOnInputChanged)
    }

    override fun getCodeStart() {
        mBind.btnGetCode.setText(R.string.login_get_code_loading)
        mBind.btnGetCode.isEnabled = false
    }

    /**
     * interval(0, 1) emits 0, 1, 2, … once a second, starting at once. take(61) keeps 0..60, and
     * map turns them into 60, 59, … 0. The label counts down from 60, and only the final 0
     * re-enables the button with its normal label and colour. interval ticks on a background
     * scheduler, so observeOn is needed before touching views.
     */
    override fun getCodeSuccess() {
        addDisposable(
            Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take((GET_CODE_SECONDS + 1).toLong())
                .map { GET_CODE_SECONDS - it }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mBind.btnGetCode.isEnabled = false
                    mBind.btnGetCode.setTextColor(ContextCompat.getColor(this, R.color.cr_D8D8D8))
                }
                .subscribe({
                    if (it == 0L) {
                        mBind.btnGetCode.isEnabled = true
                        mBind.btnGetCode.setText(R.string.login_get_code_btn)
                        mBind.btnGetCode.setTextColor(ContextCompat.getColor(this,R.color.main_color))
                    } else {
                        mBind.btnGetCode.text = getString(R.string.login_get_code_again, it)
                    }
                })
        )
    }

    /**
     * getCodeStart disabled the button, and this re-enables it so the user can retry. The text
     * colour is not touched here, because only the countdown greys it out and restores it.
     */
    override fun getCodeError(msg: String) {
        showHint(msg)
        mBind.btnGetCode.setText(R.string.login_get_code_btn)
        mBind.btnGetCode.isEnabled = true
    }

    override fun bindWechatStart() {
        mProgressDialog.show()
    }

    /**
     * The token, account and real name are copied into the shared UserBean instance before
     * MainActivity is started.
     */
    override fun bindWechatSuccess(response: LoginEntity.Response) {
        UserBean.instance.apply {
            token = response.token
            account = response.account
            realName = response.realName
        }
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun bindWechatError(msg: String) {
       showHint(msg)
    }

    override fun bindWechatEnd() {
        mProgressDialog.dismiss()
    }

    /**
     * This is a property initializer, so it exists from construction and is ready when onCreate
     * registers it on both fields.
     */
    private val mOnInputChanged = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // This runs after every edit to either field, so the bind button is enabled only while
            // both hold text.
            mBind.btnBind.isEnabled = !mBind.etUsername.text.isNullOrEmpty() && !mBind.etCode.text.isNullOrEmpty()
        }
    }
}
