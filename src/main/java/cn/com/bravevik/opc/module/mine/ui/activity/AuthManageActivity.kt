/*
 * Shows the devices linked to the current account, lets the user refresh the list and unbind a
 * device by swiping its row. The activity only drives the UI: list loading and unbinding are
 * handed to AuthManagePresenterImpl, and the results come back through the AuthManageContract.View
 * callbacks below. A list load is started by the refresh button, by pull-to-refresh, or once
 * automatically shortly after creation. Its result either fills DeviceInfoAdapter or swaps the
 * list for a placeholder, and getDeviceEnd stops the refresh spinner. An unbind is confirmed in a
 * dialog, runs with a progress dialog open, and on success the matching row is removed from the
 * adapter.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityAuthManageBinding
import cn.com.bravevik.opc.entity.DeviceEntity
import cn.com.bravevik.opc.module.mine.mvp.contract.AuthManageContract
import cn.com.bravevik.opc.module.mine.mvp.presenter.AuthManagePresenterImpl
import cn.com.bravevik.opc.module.mine.ui.adapter.DeviceInfoAdapter
import cn.com.bravevik.opc.view.CurrentDialog
import cn.com.bravevik.opc.view.ProgressDialog
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import me.jessyan.autosize.utils.AutoSizeUtils
import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils

class AuthManageActivity : BaseMVPActivity<ActivityAuthManageBinding, AuthManagePresenterImpl>(), AuthManageContract.View {

    /**
     * 设备列表适配器
     */
    private val mAdapter: DeviceInfoAdapter by lazy { DeviceInfoAdapter(mBind.rvList) }

    /**
     * 进度条对话框
     */
    private val mProgressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    override fun getViewBinding(): ActivityAuthManageBinding = ActivityAuthManageBinding.inflate(layoutInflater)

    override fun bindPresenter(): AuthManagePresenterImpl = AuthManagePresenterImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 沉浸式状态栏
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)

        // 返回按钮
        mBind.btnBack.setOnClickListener { finish() }

        // 关闭按钮
        mBind.tvClose.setOnClickListener { finish() }

        // 刷新按钮
        mBind.btnRefresh.setOnClickListener { mPresenter.getDeviceList() }

        // 设备列表
        mBind.rvList.run {
            // 设置布局管理器
            layoutManager = LinearLayoutManager(this@AuthManageActivity)

            // 设置禁用加载更多控件
            setAutoLoadMore(false)

            // 设置左滑菜单
            setSwipeMenuCreator { _, rightMenu, position ->
                val info = mAdapter.data[position]
                // Only rows with a non-empty sn and an id other than -1 get an unbind item; any
                // other row gets no swipe menu at all, so it cannot be unbound from here.
                if (!info.sn.isNullOrEmpty() && info.id != -1L) {
                    val item = SwipeMenuItem(this@AuthManageActivity).apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        // The width is 194 pt, converted to pixels through AutoSizeUtils so the
                        // button scales with the screen like the rest of the layout.
                        width = AutoSizeUtils.pt2px(this@AuthManageActivity, 194f)
                        setBackgroundColorResource(R.color.cr_F8555F)
                        setText(R.string.auth_manage_unbind)
                        setTextColorResource(R.color.white)
                        textSize = 24
                    }
                    rightMenu.addMenuItem(item)
                }
            }
            // The swiped row is not removed here. The first lambda given to the dialog only
            // dismisses it, and the second confirms the unbind.
            setOnItemMenuClickListener { menuBridge, position ->

                val dialog = CurrentDialog(this@AuthManageActivity)
                val title = getString(R.string.auth_manage_unbind_dialog_title)
                val content = getString(R.string.auth_manage_unbind_dialog_content)
                dialog.init(title, content, { dialog.cancel() }) {
                    dialog.cancel()
                    menuBridge.closeMenu()
                    // Only the id is sent; the row leaves the list later, in unbindDeviceSuccess,
                    // once that id is reported back.
                    mPresenter.unbindDevice(mAdapter.data[position].id)
                }
                dialog.show()
            }

            // 分隔线
            addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this@AuthManageActivity, R.color.transparent), 0, AutoSizeUtils.pt2px(this@AuthManageActivity, 24f)))

            // 设置适配器
            adapter = mAdapter

        }
        mBind.srlList.run {
            // 设置下拉进度的主题颜色
            setColorSchemeColors(ContextCompat.getColor(this@AuthManageActivity, R.color.main_color))
            // 下拉监听
            setOnRefreshListener {
                // The layout shows its own spinner on a pull, and getDeviceEnd clears it when the
                // request finishes.
                mPresenter.getDeviceList()
            }
        }

        // Setting isRefreshing from code does not fire the OnRefreshListener, so the first load
        // turns the spinner on and calls getDeviceList itself, 500 ms after creation.
        mBind.srlList.postDelayed({
            mBind.srlList.isRefreshing = true
            mPresenter.getDeviceList()
        }, 500)
    }

    /**
     * A failed load hides the list and shows the no-internet placeholder, including the tips
     * header and tips text.
     */
    override fun getDeviceListError(msg: String) {
        showHint(msg)
        mBind.srlList.visibility = View.INVISIBLE
        mBind.clPlaceholder.visibility = View.VISIBLE
        mBind.ivPlaceholder.setImageResource(R.drawable.img_no_internet)
        mBind.tvPlaceholderTitle.setText(R.string.internet_list_placeholder_no_internet_title)
        mBind.tvPlaceholderSubtitle.setText(R.string.internet_list_placeholder_no_internet_subtitle)
        mBind.tvPlaceholderTipsHeader.visibility = View.VISIBLE
        mBind.tvPlaceholderTips.visibility = View.VISIBLE
    }

    /**
     * An empty result shows the no-content placeholder. The tips are set to GONE rather than
     * INVISIBLE so they leave no blank space.
     */
    override fun getDeviceListSuccess(list: List<DeviceEntity.Response.Info>) {
        if (list.isEmpty()) {
            mBind.srlList.visibility = View.INVISIBLE
            mBind.clPlaceholder.visibility = View.VISIBLE
            mBind.ivPlaceholder.setImageResource(R.drawable.img_no_content)
            mBind.tvPlaceholderTitle.setText(R.string.internet_list_placeholder_no_content_title)
            mBind.tvPlaceholderSubtitle.setText(R.string.internet_list_placeholder_no_content_subtitle)
            mBind.tvPlaceholderTipsHeader.visibility = View.GONE
            mBind.tvPlaceholderTips.visibility = View.GONE
        } else {
            mBind.srlList.visibility = View.VISIBLE
            mBind.clPlaceholder.visibility = View.INVISIBLE
            mAdapter.data = list
        }
    }

    /**
     * Called after either outcome, so the spinner stops on success and on error alike.
     */
    override fun getDeviceEnd() {
        mBind.srlList.isRefreshing = false
    }

    override fun unbindDeviceStart() {
        mProgressDialog.show()
    }

    override fun unbindDeviceError(msg: String) {
        showHint(msg)
    }

    /**
     * The return inside forEachIndexed leaves the whole method once the first row with this id is
     * removed, so the loop never continues over the changed list. An id that is not in the list
     * changes nothing.
     */
    override fun unbindDeviceSuccess(id: Long) {
        mAdapter.data.forEachIndexed { index, info ->
            if (info.id == id) {
                mAdapter.removeData(index)
                return
            }
        }
    }

    override fun unbindDeviceEnd() {
        mProgressDialog.dismiss()
    }
}
