/*
 * Lists the stored log entries, newest first, and can wipe them after the user confirms. The list
 * and the "no data" text are shown alternately: one is visible and the other gone, whether the
 * screen opens with entries, opens empty or has just been cleared.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityLogBinding
import cn.com.bravevik.opc.module.mine.ui.adapter.LogAdapter
import cn.com.bravevik.opc.utils.LogUtils
import cn.com.bravevik.opc.view.CurrentDialog

import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.SystemUtils

class LogActivity : BaseEmptyActivity<ActivityLogBinding>() {

    /**
     * Created on first use. That first access also attaches a layout manager and this adapter to
     * the RecyclerView, so a list that opens empty gets no adapter until a clear is confirmed.
     */
    private val mAdapter by lazy {
        LogAdapter(mBind.rvLog).apply {
            mBind.rvLog.layoutManager = LinearLayoutManager(this@LogActivity)
            mBind.rvLog.adapter = this
        }
    }

    override fun hideStatusBar() = true

    override fun getViewBinding(): ActivityLogBinding {
        return ActivityLogBinding.inflate(layoutInflater)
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
        mBind.btnClear.setOnClickListener {
            val dialog = CurrentDialog(this)
            dialog.init(getString(R.string.auth_manage_unbind_dialog_title),
                getString(R.string.log_clear_hint),
                {
                    dialog.cancel()
                },
                {
                    dialog.cancel()

                    // The stored logs are cleared first, then the adapter rows, and then the empty
                    // view is shown, so the screen matches storage afterwards.
                    LogUtils.clear()

                    mAdapter.removeAll()

                    mBind.rvLog.visibility = View.GONE
                    mBind.tvNoData.visibility = View.VISIBLE
                })
            dialog.show()
        }

        val logList = LogUtils.getLogList()

        if (logList.isEmpty()) {
            mBind.rvLog.visibility = View.GONE
            mBind.tvNoData.visibility = View.VISIBLE
        } else {
            mBind.rvLog.visibility = View.VISIBLE
            mBind.tvNoData.visibility = View.GONE

            // The list is reversed so the last stored entry appears at the top; for example,
            // entries [a, b, c] show as c, b, a.
            mAdapter.setData(logList.reversed())
        }
    }
}
