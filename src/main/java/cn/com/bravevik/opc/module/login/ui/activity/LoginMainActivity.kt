/*
 * Entry screen of the login flow: it makes the user accept the privacy policy before it offers the
 * login button. When agreement is missing, it fetches the policy URL and shows a dialog. One
 * dialog callback kills the process; the other records agreement and runs the post-consent setup.
 * A user who already agreed and holds a token goes straight to the main screen.
 */
package cn.com.bravevik.opc.module.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.bravevik.opc.MyApplication
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ActivityLoginMainBinding
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.ContentEntity
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.view.PrivacyDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.FlowableSubscriber
import io.reactivex.rxjava3.disposables.Disposable

import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.ActivityUtils
import org.syririx.baselib.utils.ToastUtils
import org.syririx.openconnect.VPNManager
import org.reactivestreams.Subscription

class LoginMainActivity : BaseEmptyActivity<ActivityLoginMainBinding>() {
    override fun getViewBinding(): ActivityLoginMainBinding {
        return ActivityLoginMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断隐私政策问题
        myApplication = application as MyApplication
        // Agreement is checked first, so a stored token is ignored until the policy has been
        // accepted.
        if (!UserBean.instance.agree) {
            ApiService.getInstance().getPrivacy(UserBean.instance.token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : FlowableSubscriber<BaseJson<ContentEntity.Response>> {
                    override fun onSubscribe(s: Subscription) {
                        // Cancelled in onDestroy, so no dialog is shown on a closed screen.
                        addDisposable(Disposable.fromSubscription(s))
                        // Requests a single item, so at most one policy response reaches onNext.
                        s.request(1)
                    }

                    override fun onNext(t: BaseJson<ContentEntity.Response>?) {
                        // A null response is ignored, and the login button stays hidden.
                        t?.let { showPrivacy(it.data.url) }
                    }

                    // Errors show the network hint, and a tap on the screen fetches again.
                    override fun onError(t: Throwable?) {
                        ToastUtils.show(R.string.error_network)
                        mBind.root.setOnClickListener { recreate() }
                    }

                    override fun onComplete() {
                    }

                })
        } else if (UserBean.instance.token.isNotEmpty()) {
            //直接跳转主界面
            startActivity(Intent(this, MainActivity::class.java))
            // Returning here skips destroyOtherActivity and the login button setup.
            return
        }
        ActivityUtils.destroyOtherActivity()

        // The button stays hidden until agreement, so login can be reached only after the dialog's
        // second callback makes it visible.
        mBind.btnLogin.visibility = if (!UserBean.instance.agree) View.INVISIBLE else View.VISIBLE
        mBind.btnLogin.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        VPNManager.instance.unbind(this)
    }

    /**
     * Assigned at the start of onCreate, before any dialog callback can read it.
     */
    lateinit var myApplication: MyApplication
    fun showPrivacy(url: String) {
        val privacyDialog = PrivacyDialog(this)
        // The first callback closes the other activities and kills the process. The second stores
        // agreement on UserBean, shows the login button and runs the application's setup that
        // waits for consent.
        privacyDialog.init(url, {
            privacyDialog.cancel()
            ActivityUtils.destroyOtherActivity()
            val currentPid = android.os.Process.myPid()
            android.os.Process.killProcess(currentPid)
        }, {
            privacyDialog.cancel()
            UserBean.instance.agree = true
            mBind.btnLogin.visibility = View.VISIBLE
            myApplication.initSdkAfterPrivacy()

        })
        // Touches outside the dialog do not dismiss it.
        privacyDialog.setCanceledOnTouchOutside(false)
        privacyDialog.show()

    }

}
