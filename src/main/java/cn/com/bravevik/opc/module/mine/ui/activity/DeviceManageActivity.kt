/*
 * Menu screen with no logic of its own. Back and close both finish it, and each of the two rows
 * starts another screen without extras, so this activity stays on the back stack beneath it.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.com.bravevik.opc.databinding.ActivityDeviceManageBinding

import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.SystemUtils

class DeviceManageActivity : BaseEmptyActivity<ActivityDeviceManageBinding>() {
    override fun getViewBinding(): ActivityDeviceManageBinding {
        return ActivityDeviceManageBinding.inflate(layoutInflater)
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
        mBind.llAuthManage.setOnClickListener {
            startActivity(Intent(this,AuthManageActivity::class.java))
        }
        mBind.llDeviceAuth.setOnClickListener {
            startActivity(Intent(this,DeviceAuthActivity::class.java))
        }
    }

}
