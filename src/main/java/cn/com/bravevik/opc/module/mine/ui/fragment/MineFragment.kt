/*
 * Runs the personal-center screen: onViewCreated wires each menu row to its screen or dialog, then
 * fills in the avatar, real name and account from UserBean. The scan button asks for camera
 * permission and opens the QR scanner, and onActivityResult parses the returned text with Gson
 * into a QRCodeBean for the presenter's bindDevice. The presenter reports back through the
 * MineContract.View callbacks, where start and end show and dismiss one lazily made progress
 * dialog and error or success show a hint. A 5-second long press on the about-us row edits the
 * server base URL and re-creates the Retrofit setup.
 */
package cn.com.bravevik.opc.module.mine.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.QRCodeBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.DialogServerEditBinding
import cn.com.bravevik.opc.databinding.FragmentMineBinding
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import cn.com.bravevik.opc.module.mine.mvp.contract.MineContract
import cn.com.bravevik.opc.module.mine.mvp.presenter.MinePresenterImpl
import cn.com.bravevik.opc.module.mine.ui.activity.AboutUsActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ChangePasswordActivity
import cn.com.bravevik.opc.module.mine.ui.activity.DeviceManageActivity
import cn.com.bravevik.opc.module.mine.ui.activity.EncodeActivity
import cn.com.bravevik.opc.module.mine.ui.activity.LogActivity
import cn.com.bravevik.opc.utils.LongClickUtils
import cn.com.bravevik.opc.view.CurrentDialog
import cn.com.bravevik.opc.view.ProgressDialog

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.yzq.zxinglibrary.android.CaptureActivity

import org.syririx.baselib.base.BaseMVPFragment
import org.syririx.baselib.http.RetrofitManager
import org.syririx.baselib.utils.SettingUtils
import org.syririx.baselib.utils.SystemUtils
import org.syririx.baselib.utils.ToastUtils
import org.syririx.openconnect.VPNManager
import org.syririx.rxpermission.RxPermission

/**
 * 个人中心模块首页fragment
 *
 */
class MineFragment : BaseMVPFragment<FragmentMineBinding, MinePresenterImpl>(), MineContract.View {
    /**
     * Created on first use by bindDeviceStart, so the fragment must be attached then; the same
     * instance is dismissed in bindDeviceEnd.
     */
    private val mProgressDialog by lazy { ProgressDialog(requireActivity()) }
    companion object {
        /**
         * Tags the scanner launch so onActivityResult can tell its result apart from others.
         */
        private const val REQUEST_CODE_SCAN = 10001
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, viewGroup, false)
    }

    override fun bindPresenter(): MinePresenterImpl {
        return MinePresenterImpl(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)

        //扫码
        mBind.btnScan.setOnClickListener {
            // Registered with addDisposable so the base fragment holds the subscription.
            addDisposable(RxPermission.addPermissions(Manifest.permission.CAMERA).request(this)
                .subscribe {
                    when (it) {
                        // OK and OK_LAST both mean the camera is granted, so either one launches
                        // CaptureActivity for a result.
                        RxPermission.RESULT.OK, RxPermission.RESULT.OK_LAST -> {
                            startActivityForResult(Intent(requireActivity(), CaptureActivity::class.java), REQUEST_CODE_SCAN)
                        }

                        RxPermission.RESULT.NO -> ToastUtils.show(R.string.request_permission_result_no)
                        // For NEVER the system settings page is opened along with a hint, instead
                        // of only a toast as for NO.
                        RxPermission.RESULT.NEVER -> {
                            SettingUtils.openSetting(requireActivity())
                            ToastUtils.show(R.string.request_permission_result_never)
                        }
                    }
                })
        }

        //日志
        mBind.llLog.setOnClickListener {
            startActivity(Intent(requireActivity(), LogActivity::class.java))
        }

        //关于我们
        mBind.llAboutUs.setOnClickListener {
            startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
        }

        //长按地址修改
        LongClickUtils.setLongClick(Handler(Looper.getMainLooper()),mBind.llAboutUs,5000L,{
            val binding = DialogServerEditBinding.inflate(layoutInflater)
            binding.etIp.setText(ApiService.BASE_URL)
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.edit_ip_title)
                .setView(binding.root)
                .setNegativeButton(R.string.edit_ip_btn_sure) { dialog: DialogInterface?, which: Int ->
                    val ipBase = binding.etIp.text.toString()
                    // An empty entry only shows a hint and leaves the current address unchanged;
                    // any other text is taken as given.
                    if (ipBase.isEmpty()) {
                        showHint(R.string.ip_error)
                    } else {
                        // Order matters: BASE_URL is set first because RetrofitManager.init is
                        // handed the new value, and ApiService.clear runs only after that reinit.
                        ApiService.BASE_URL = ipBase
                        //重新初始化
                        RetrofitManager.init(ApiService.BASE_URL)
                        ApiService.clear()
                    }
                }
                .show()
            true
        })

        //文件编码设置
        mBind.llEncodeTransmission.setOnClickListener {
            startActivity(Intent(requireActivity(), EncodeActivity::class.java))
        }

        //登录设备管理
        mBind.llLoginDeviceManager.setOnClickListener {
            startActivity(Intent(requireActivity(), DeviceManageActivity::class.java))
        }

        //修改密码
        mBind.llChangePassword.setOnClickListener {
            startActivity(Intent(requireActivity(), ChangePasswordActivity::class.java))
        }

        //退出登录
        mBind.llLogout.setOnClickListener {
            val dialog = CurrentDialog(requireActivity())
            dialog.init(
                getString(R.string.ming_logout_dialog_title),
                getString(R.string.ming_logout_dialog_content),
                { dialog.cancel() },
                {
                    dialog.cancel()
                    // The VPN is stopped before the user data is cleared, then the login screen is
                    // started.
                    VPNManager.getInstance().stop(requireActivity()) //登出时关闭VPN
                    UserBean.getInstance().clear()
                    startActivity(Intent(requireActivity(), LoginMainActivity::class.java))
                })
            dialog.show()
        }

        //用户信息
        showUserInfo()
    }

    /**
     * 显示用户信息
     *
     */
    private fun showUserInfo() {
        Glide.with(this)
            .load(R.drawable.img_avatar)
            .into(mBind.ivAvatarUser)
        mBind.tvNickname.text = UserBean.getInstance().realName
        mBind.tvUsername.text = getString(R.string.mine_username_header, UserBean.getInstance().account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and other request codes are ignored, as are a null intent or a missing
        // codedContent extra.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 返回的文本内容
                val content = data.getStringExtra("codedContent")
                if (content != null) {
                    try{
                        // Text that is not valid JSON for QRCodeBean throws, is caught below, and
                        // shows the auth-error hint instead of calling the presenter.
                        val qrCodeBean = Gson().fromJson(content, QRCodeBean::class.java)
                        mPresenter.bindDevice("",qrCodeBean)
                    }catch (e: Exception){
                        e.printStackTrace()
                        showHint(R.string.mine_auth_error)
                    }
                }
            }
        }
    }

    /**
     * Presenter callbacks for binding: start shows the progress dialog and end dismisses it, while
     * error and success in between only show a hint.
     */
    override fun bindDeviceStart() {
        mProgressDialog.show()
    }

    override fun bindDeviceError(msg: String) {
        showHint(msg)
    }

    override fun bindDeviceSuccess() {
        showHint(R.string.mine_auth_success)
    }

    override fun bindDeviceEnd() {
        mProgressDialog.dismiss()
    }
}
