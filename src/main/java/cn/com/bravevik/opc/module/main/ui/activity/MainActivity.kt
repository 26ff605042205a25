/*
 * Hosts the two-page main screen: a ViewPager2 with the internet-list and mine pages, plus a
 * bottom bar with two items. checkNav restyles the bar and is called from both the page callback
 * and the item clicks, so swipes and taps stay in sync. On creation the activity closes other
 * activities, sends a device report with the stored token and an empty location, and opens the
 * guide page once, tracked by an MMKV flag.
 */
package cn.com.bravevik.opc.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ActivityMainBinding
import cn.com.bravevik.opc.module.main.mvp.contract.MainContract
import cn.com.bravevik.opc.module.main.mvp.presenter.MainPresenterImpl
import cn.com.bravevik.opc.module.main.ui.adapter.ViewPagerFragmentAdapter
import com.tencent.mmkv.MMKV
import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.ActivityUtils

class MainActivity : BaseMVPActivity<ActivityMainBinding, MainPresenterImpl>(), MainContract.View {
    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
    override fun bindPresenter() = MainPresenterImpl(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.destroyOtherActivity()
        mBind.viewPager.adapter = ViewPagerFragmentAdapter(this)
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This callback covers swipes. The click handlers below also set currentItem,
                // which can fire this callback again, so one tap may run checkNav twice.
                checkNav(position)
            }
        })
        mBind.llInternet.setOnClickListener {
            checkNav(0)
            mBind.viewPager.currentItem = 0
        }
        mBind.llMine.setOnClickListener {
            checkNav(1)
            mBind.viewPager.currentItem = 1
        }
        //默认显示第一个
        checkNav(0)
        // The location is always passed as an empty string here. The presenter ignores a
        // successful reply and only prints an error, so the user sees nothing either way.
        mPresenter.reportDevice(UserBean.getInstance().token, "")
        //首次进入显示引导页
        if (!MMKV.defaultMMKV().decodeBool(KEY_GUIDE_TAG, false)) {
            MMKV.defaultMMKV().encode(KEY_GUIDE_TAG, true)
            startActivity(Intent(this, GuideActivity::class.java))
        }
    }

    /**
     * 切换底部导航样式
     */
    private fun checkNav(position: Int) {
        // Only positions 0 and 1 are valid, matching the adapter's two pages, and any other value
        // throws. The selected item gets main_color text and an untinted icon; the other item gets
        // cr_D8D8D8 on both icon and text.
        when (position) {
            0 -> {
                mBind.ivNavInternet.clearColorFilter()
                mBind.tvNavInternet.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                mBind.ivNavMine.setColorFilter(ContextCompat.getColor(this, R.color.cr_D8D8D8))
                mBind.tvNavMine.setTextColor(ContextCompat.getColor(this, R.color.cr_D8D8D8))
            }
            1 -> {
                mBind.ivNavMine.clearColorFilter()
                mBind.tvNavMine.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                mBind.ivNavInternet.setColorFilter(ContextCompat.getColor(this, R.color.cr_D8D8D8))
                mBind.tvNavInternet.setTextColor(ContextCompat.getColor(this, R.color.cr_D8D8D8))
            }
            else -> {
                throw RuntimeException()
            }
        }
    }

    companion object {
        private const val KEY_GUIDE_TAG = "key_guide_tag"
    }

    override fun hideStatusBar() = true
    override fun isDarkStatusBarIcon() = false
}
