/*
 * Drives one VPN connection to the device passed in the launch intent and shows its state in a
 * single image. Clicking the connect area either stops a running VPN or starts one built from the
 * device address and the current user's account and token. VPNManager then reports back through
 * the callback bound in onCreate, which switches the image between idle, animated progress and
 * connected. The shared mBindUI flag ties these paths together: it is raised when an attempt
 * starts and cleared on results, and both back paths read it to decide whether to unbind and stop.
 */
package cn.com.bravevik.opc.module.internet.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ActivityConnectBinding
import cn.com.bravevik.opc.module.internet.mvp.contract.ConnectContract
import cn.com.bravevik.opc.module.internet.mvp.presenter.ConnectPresenterImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils
import org.syririx.baselib.utils.ToastUtils
import org.syririx.openconnect.VPNManager
import org.syririx.openconnect.bean.VPNBean

class ConnectActivity : BaseMVPActivity<ActivityConnectBinding, ConnectPresenterImpl>(), ConnectContract.View {

    /**
     * Requires a DeviceBean under KEY_BEAN, as start puts it; it is read and cast once, on first
     * access.
     */
    private val mBean: DeviceBean by lazy {
        intent.getSerializableExtra(KEY_BEAN) as DeviceBean
    }
    /**
     * True while a connect attempt runs or after RESULT_START. It decides whether back stops the
     * VPN and whether viewPress swallows touches.
     */
    private var mBindUI = false

    override fun bindPresenter(): ConnectPresenterImpl = ConnectPresenterImpl(this)
    override fun getViewBinding(): ActivityConnectBinding = ActivityConnectBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.addStatusBarPadding(mBind.root)

        // Disconnect, error and auth error all return to the idle image; the errors also show a
        // toast. Success shows the connected image.
        VPNManager.getInstance().bind(this) { what, _ ->
            when (what) {
                VPNManager.RESULT_START -> {
                    mBindUI = true
                }

                VPNManager.RESULT_END -> {
                    mBindUI = false
                }

                VPNManager.RESULT_DISCONNECT -> {
                    stopProgress()
                    resetProgress()
                }

                VPNManager.RESULT_SUCCESS -> {
                    stopProgress()
                    setProgressConnected()
                }

                VPNManager.RESULT_AUTH_ERROR -> {
                    ToastUtils.show(R.string.connect_connect_error_auth)
                    stopProgress()
                    resetProgress()
                }

                VPNManager.RESULT_ERROR -> {
                    ToastUtils.show(R.string.error_network)
                    stopProgress()
                    resetProgress()
                }
            }
        }
        // The first image follows the VPN's current state, so reopening this screen while a tunnel
        // is up shows it as connected.
        if (VPNManager.getInstance().enable) {
            setProgressConnected()
        } else {
            resetProgress()
        }
        mBind.btnBack.setOnClickListener {
            if(mBindUI){
                VPNManager.getInstance().unbind(this)
                VPNManager.getInstance().stop(this)
            }
            finish()
        }
        // Acts as a toggle. A running VPN is stopped, and the outcome arrives later through the
        // bound callback. Otherwise the progress GIF starts before the request is made.
        mBind.flConnect.setOnClickListener {
            if (VPNManager.getInstance().enable) {
                VPNManager.getInstance().stop(this)
            } else {
                startProgress()
                // The device is kept as the manager's tag; InternetDetailActivity compares its id
                // to tell which device the tunnel belongs to.
                VPNManager.getInstance().tag = mBean
                // A useCa of 1 selects the certificate variant with caPath; any other value logs
                // in with account and token only. A null or empty ipPort or caPath is passed as an
                // empty string.
                if (mBean.useCa == 1) {
                    VPNManager.getInstance().start(this,
                        VPNBean.fromCAUrl(
                            if (mBean.ipPort.isNullOrEmpty()) "" else mBean.ipPort!!,
                            UserBean.getInstance().account, UserBean.getInstance().token, if (mBean.caPath.isNullOrEmpty()) "" else mBean.caPath!!
                        ))
                } else {
                    VPNManager.getInstance().start(this,
                        VPNBean.fromUser(if (mBean.ipPort.isNullOrEmpty()) "" else mBean.ipPort!!, UserBean.getInstance().account, UserBean.getInstance().token))
                }
            }
        }
        // Follows the same rule as the back button. Only an attempt still flagged by mBindUI is
        // stopped on leaving; once a result has cleared the flag, the tunnel keeps running.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(mBindUI){
                    VPNManager.getInstance().unbind(this@ConnectActivity)
                    VPNManager.getInstance().stop(this@ConnectActivity)
                }
                finish()
            }
        })
        // Returning true consumes the touch, so this overlay swallows touches exactly while
        // mBindUI is set.
        mBind.viewPress.setOnTouchListener { _, _ -> mBindUI }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBind.ivConnectProgress.clearAnimation()
        VPNManager.getInstance().unbind(this)
    }

    /**
     * The flag is raised here, before start is called. The GIF loads with both caches off, so each
     * attempt decodes it afresh.
     */
    private fun startProgress() {
        mBindUI = true
        Glide.with(this).asGif().load(R.drawable.img_connect_progress).optionalCenterInside().dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mBind.ivConnectProgress)
    }

    /**
     * Only clears the flag; the caller then replaces the image with resetProgress or
     * setProgressConnected.
     */
    private fun stopProgress() {
        mBindUI = false
    }

    private fun resetProgress() {
        // asBitmap with dontAnimate draws the still idle image over the running GIF.
        Glide.with(this).asBitmap().load(R.drawable.img_connect_normal).optionalCenterInside().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mBind.ivConnectProgress)
    }

    private fun setProgressConnected() {
        Glide.with(this).asBitmap().load(R.drawable.img_connected).optionalCenterInside().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mBind.ivConnectProgress)
    }

    override fun hideStatusBar(): Boolean = true

    companion object {
        private const val KEY_BEAN = "key_bean"
        fun start(context: Context, bean: DeviceBean) {
            context.startActivity(getIntent(context, bean))
        }

        private fun getIntent(context: Context, bean: DeviceBean): Intent =
            Intent(context, ConnectActivity::class.java).apply {
                putExtra(KEY_BEAN, bean)
            }
    }
}
