/*
 * Shows a device's fixed details and, when the VPN currently belongs to that device, live session
 * figures. onCreate fills name, location, IP, online status and certificate mode from the
 * DeviceBean in the intent. It then picks the connected or idle view by comparing the manager's
 * tag id with this device's id. A callback bound to VPNManager keeps that view current. While
 * connected, a one-second timer requests statistics and redraws the elapsed time.
 */
package cn.com.bravevik.opc.module.internet.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.databinding.ActivityInternetDetailBinding
import cn.com.bravevik.opc.module.mine.ui.activity.EncodeActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.SystemUtils
import org.syririx.openconnect.VPNManager
import org.syririx.openconnect.utils.StatsUtils
import org.infradead.libopenconnect.LibOpenConnect

class InternetDetailActivity : BaseEmptyActivity<ActivityInternetDetailBinding>() {

    /**
     * Must be launched through start, which stores the DeviceBean under KEY_BEAN.
     */
    private val mBean: DeviceBean by lazy {
        intent.getSerializableExtra(KEY_BEAN) as DeviceBean
    }

    override fun getViewBinding(): ActivityInternetDetailBinding =
        ActivityInternetDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)
        mBind.btnBack.setOnClickListener { finish() }
        // Each null or empty text field falls back to the shared unknown label.
        mBind.tvDeviceName.text =
            if (mBean.deviceName.isNullOrEmpty()) getString(R.string.content_unknown) else mBean.deviceName
        mBind.tvDeviceLocation.text =
            if (mBean.address.isNullOrEmpty()) getString(R.string.content_unknown) else mBean.address
        mBind.tvDeviceIp.text =
            if (mBean.ip.isNullOrEmpty()) getString(R.string.content_unknown) else mBean.ip
        // A status of 0 counts as offline; any other value counts as online, and each gets its own
        // text and color.
        if (mBean.status == 0) {
            mBind.tvDeviceStatus.setText(R.string.internet_list_item_device_status_offline)
            mBind.tvDeviceStatus.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.cr_F8555F
                )
            )
        } else {
            mBind.tvDeviceStatus.setText(R.string.internet_list_item_device_status_online)
            mBind.tvDeviceStatus.setTextColor(
                ContextCompat.getColor(
                    this, R.color.cr_00CC33
                )
            )
        }
        // A useCa of 0 reads as no verification; any other value reads as verified.
        mBind.tvDeviceCa.setText(
            if (mBean.useCa == 0) R.string.internet_detail_device_ca_no_verify else R.string.internet_detail_device_ca_verify)
        // ConnectActivity sets the tag. A tunnel that is up for another device, or that has no
        // tag, leaves this screen idle.
        if (VPNManager.getInstance().enable && VPNManager.getInstance().tag != null) {
            if ((VPNManager.getInstance().tag as DeviceBean).id == mBean.id) {
                onVPNStart()
            } else {
                onVPNStop()
            }
        } else {
            onVPNStop()
        }
        // RESULT_SUCCESS starts the live view only for a matching device. RESULT_STATISTICS carries
        // VPNStats for the byte counters. RESULT_DISCONNECT resets every field.
        VPNManager.getInstance().bind(this) { what, obj ->
            when (what) {
                VPNManager.RESULT_SUCCESS -> {
                    if (VPNManager.getInstance().tag != null && (VPNManager.getInstance().tag as DeviceBean).id == mBean.id) onVPNStart()
                }

                VPNManager.RESULT_STATISTICS -> {
                    if (obj is LibOpenConnect.VPNStats) {
                        // Sent bytes fill the upload field and received bytes fill the download
                        // field.
                        mBind.tvStatisticsUp.text = StatsUtils.humanReadableByteCount(obj.txBytes, false)
                        mBind.tvStatisticsDown.text = StatsUtils.humanReadableByteCount(obj.rxBytes, false)
                    }
                }

                VPNManager.RESULT_DISCONNECT -> {
                    onVPNStop()
                }
            }
        }
    }

    override fun onDestroy() {
        // Unbound before the base class teardown runs, so no callback reaches this screen
        // afterwards.
        VPNManager.getInstance().unbind(this)
        super.onDestroy()
    }

    private fun onVPNStart() {
        // Ticks every second, starting at once, as long as the disposable lasts.
        addDisposable(
            Flowable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Each tick asks the manager for fresh numbers, which come back as
                // RESULT_STATISTICS in the bound callback.
                VPNManager.getInstance().requestStatistics(this)
                // A connectTime of -1 means no start time is known, so the label keeps its
                // placeholder.
                if (VPNManager.getInstance().connectTime != -1L) {
                    // Elapsed seconds are split into hours, minutes and seconds. For example, 3725
                    // s gives hour 1, min (3725-3600)/60 = 2 and sec 3725-3600-120 = 5.
                    val curConnectTime = (System.currentTimeMillis() - VPNManager.getInstance().connectTime) / 1000
                    val hour = curConnectTime / 3600
                    val min = (curConnectTime - hour * 3600) / 60
                    val sec = curConnectTime - hour * 3600 - min * 60
                    mBind.tvConnectTime.text = getString(R.string.internet_detail_connect_time_format, hour, min, sec)
                }
            }
        )
        // These placeholders are set after subscribing. Each tick is delivered through the main
        // thread, so even the immediate first tick runs after this method returns and overwrites
        // them.
        mBind.tvConnectTime.setText(R.string.internet_detail_connect_statistics_no_data)
        mBind.tvConnectDeviceStatus.setText(R.string.internet_detail_connect_device_status_on)
        // The encryption row comes from EncodeActivity's saved setting, not from the tunnel.
        mBind.tvConnectEncode.setText(if (EncodeActivity.getEncodeState()) R.string.internet_detail_connect_encode_on else R.string.internet_detail_connect_encode_off)
        mBind.tvStatisticsUp.setText(R.string.internet_detail_connect_statistics_no_data)
        mBind.tvStatisticsDown.setText(R.string.internet_detail_connect_statistics_no_data)
    }

    /**
     * Resets every live field to the no-data text, including the encryption row.
     */
    private fun onVPNStop() {
        mBind.tvConnectTime.setText(R.string.internet_detail_connect_statistics_no_data)
        mBind.tvConnectDeviceStatus.setText(R.string.internet_detail_connect_device_status_off)
        mBind.tvConnectEncode.setText(R.string.internet_detail_connect_statistics_no_data)
        mBind.tvStatisticsUp.setText(R.string.internet_detail_connect_statistics_no_data)
        mBind.tvStatisticsDown.setText(R.string.internet_detail_connect_statistics_no_data)
    }

    override fun hideStatusBar(): Boolean = true

    companion object {
        private const val KEY_BEAN = "key_bean"
        /**
         * Packs the device into the intent that mBean reads lazily.
         */
        fun start(context: Context, bean: DeviceBean) {
            context.startActivity(Intent(context, InternetDetailActivity::class.java).apply {
                putExtra(KEY_BEAN, bean)
            })
        }
    }
}
