/*
 * Shows a QR code built around an auth code that the presenter fetches. onCreate wires the two
 * close controls and then asks the presenter from bindPresenter for a code. The outcome comes back
 * through the three view callbacks: an error is shown as a hint, a success is drawn as a QR image,
 * and the end callback hides the progress bar.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.QRCodeBean
import cn.com.bravevik.opc.databinding.ActivityDeviceAuthBinding
import cn.com.bravevik.opc.module.mine.mvp.contract.DeviceAuthContract
import cn.com.bravevik.opc.module.mine.mvp.presenter.DeviceAuthPresenterImpl
import cn.com.bravevik.opc.utils.SNUtils

import com.google.gson.Gson
import com.yzq.zxinglibrary.encode.CodeCreator

import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils

class DeviceAuthActivity : BaseMVPActivity<ActivityDeviceAuthBinding, DeviceAuthPresenterImpl>(),
    DeviceAuthContract.View {
    override fun getViewBinding(): ActivityDeviceAuthBinding {
        return ActivityDeviceAuthBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): DeviceAuthPresenterImpl {
        return DeviceAuthPresenterImpl(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)
        mBind.btnBack.setOnClickListener {
            finish()
        }
        mBind.tvClose.setOnClickListener {
            finish()
        }
        // The request is made only after the listeners are set, so the user can leave while the
        // code is loading.
        mPresenter.createAuthCode()
    }

    override fun createAuthCodeError(msg: String) {
        showHint(msg)
    }

    override fun createAuthCodeSuccess(code: String) {
        // The fields are the code, the serial from SNUtils, the brand and model joined by one
        // space, and a fixed platform name; for example, brand "acme" and model "X1" give "acme
        // X1".
        val qrCodeBean = QRCodeBean(code,SNUtils.getSN(),Build.BRAND+" "+Build.MODEL,"Android")
        val json = Gson().toJson(qrCodeBean)
        val logo = BitmapFactory.decodeResource(resources,R.drawable.logo)
        // The JSON text itself is encoded into an 800 by 800 pixel image, with the logo bitmap
        // passed along to the library.
        val bitmap = CodeCreator.createQRCode(json, 800, 800,logo)
        mBind.ivQrCode.setImageBitmap(bitmap)
    }

    override fun createAuthCodeEnd() {
        mBind.progressBar.visibility = View.GONE
    }
}
