/*
 * Shows a guide screen inflated from ActivityGuideBinding and adds no behaviour beyond the base
 * activity. MainActivity opens it only on the first launch.
 */
package cn.com.bravevik.opc.module.main.ui.activity

import android.os.Bundle
import cn.com.bravevik.opc.databinding.ActivityGuideBinding
import org.syririx.baselib.base.BaseEmptyActivity

/**
 * 引导页
 *
 */
class GuideActivity : BaseEmptyActivity<ActivityGuideBinding>() {
    override fun getViewBinding() = ActivityGuideBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
