/*
 * Shows a list of devices and lets the user either pick one to connect through the VPN or open its
 * details. onViewCreated wires the click and refresh listeners, binds a VPNManager state callback
 * that keeps the status icon in sync, and schedules the first load 500 ms later. The presenter
 * then calls back through the start, success or error, and end hooks. Each start hook shows the
 * shared progress dialog and each end hook dismisses it. A successful load rebuilds the adapter
 * data as the devices plus a trailing footer, and tries to keep the earlier selection. The VPN
 * callback bound here is released in onDestroy.
 */
package cn.com.bravevik.opc.module.internet.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.FragmentInternetListBinding
import cn.com.bravevik.opc.module.internet.mvp.contract.InternetListContract
import cn.com.bravevik.opc.module.internet.mvp.presenter.InternetListPresenterImpl
import cn.com.bravevik.opc.module.internet.ui.activity.ConnectActivity
import cn.com.bravevik.opc.module.internet.ui.activity.InternetDetailActivity
import cn.com.bravevik.opc.module.internet.ui.adapter.InternetListAdapter
import cn.com.bravevik.opc.view.ProgressDialog

import org.syririx.baselib.base.BaseMVPFragment
import org.syririx.baselib.utils.SystemUtils
import org.syririx.openconnect.VPNManager

/**
 * 互联设备列表
 */
class InternetListFragment: BaseMVPFragment<FragmentInternetListBinding, InternetListPresenterImpl>(), InternetListContract.View {

    /**
     * Lazy, so requireActivity is only called on first show, after the fragment is attached.
     */
    private val mProgressDialog by lazy { ProgressDialog(requireActivity()) }

    /**
     * The first access to this lazy adapter also installs the layout manager and the adapter on
     * rvList, so it must not happen before mBind exists.
     */
    private val mAdapter by lazy {
        InternetListAdapter(mBind.rvList).apply {
            mBind.rvList.layoutManager = LinearLayoutManager(mContext)
            mBind.rvList.adapter = this
            // With VPN off, this keeps a single selection: tapping an unselected device clears
            // every other device and selects it. Tapping the device that is already selected does
            // nothing.
            onItemClick = { index, bean ->
                if (VPNManager.instance.enable) {
                    //VPN已开启时显示详情页面
                    InternetDetailActivity.start(requireContext(), bean)
                } else {
                    //VPN未开启时进行选择
                    if (!bean.selected) {
                        // Every DeviceBean row is redrawn, not just the one that was selected.
                        // Rows of other types, such as the footer, are skipped.
                        data.forEachIndexed { i, item ->
                            when (item) {
                                is DeviceBean -> {
                                    //取消之前已选中的设备
                                    if (item.selected) {
                                        item.selected = false
                                    }
                                    notifyItemChangedNoAnim(i)
                                }
                            }
                        }
                        //选中
                        bean.selected = true
                        notifyItemChangedNoAnim(index)
                    }
                }
            }
            // Opens details whatever the VPN state is, unlike the row tap.
            onItemMoreClick = { index, bean ->
                //显示详情
                InternetDetailActivity.start(requireContext(), bean)
            }
        }
    }

    /**
     * attachToRoot is false because the fragment itself places the returned view in its container.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentInternetListBinding {
        return FragmentInternetListBinding.inflate(inflater, viewGroup, false)
    }

    override fun bindPresenter(): InternetListPresenterImpl {
        return InternetListPresenterImpl(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)
        //VPN默认显示选项
        mBind.ivStatus.setTag(VPNManager.instance.enable)
        mBind.ivStatus.setImageResource(if (VPNManager.instance.enable) R.drawable.icon_switch_connect else R.drawable.icon_switch_un_connect)
        //绑定VPN状态变化回调
        VPNManager.instance.bind(this) { state, tag ->
            //状态 -2、-1、0 显示未连接，1 显示已连接
            when (state) {
                VPNManager.RESULT_AUTH_ERROR,
                VPNManager.RESULT_ERROR,
                VPNManager.RESULT_DISCONNECT -> {
                    // The view tag mirrors the connection state. Other states leave the
                    // icon and tag unchanged.
                    mBind.ivStatus.setTag(false)
                    mBind.ivStatus.setImageResource(R.drawable.icon_switch_un_connect)
                }
                VPNManager.RESULT_SUCCESS -> {
                    mBind.ivStatus.setTag(true)
                    mBind.ivStatus.setImageResource(R.drawable.icon_switch_connect)
                }
            }
        }
        //VPN点击操作
        mBind.ivStatus.setOnClickListener {
            // The cast assumes the manager's tag holds the DeviceBean that was connected.
            if (VPNManager.instance.enable && VPNManager.instance.tag != null) {
                //已连接则进入连接页面
                ConnectActivity.start(requireContext(), VPNManager.instance.tag as DeviceBean)
            } else {
                //未连接则调用VPN请求
                mAdapter.getSelectedIndex()?.let {
                    val bean = mAdapter.data[it]
                    if (bean is DeviceBean) {
                        mPresenter.requestVPN(UserBean.instance.token, bean.id)
                    }
                }
            }
        }
        //刷新操作
        mBind.btnRefresh.setOnClickListener {
            mPresenter.getDeviceList(UserBean.instance.token)
        }
        //设置下拉刷新的颜色
        mBind.srlList.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.main_color))
        //设置刷新回调操作
        mBind.srlList.setOnRefreshListener {
            // The swipe spinner is cleared at once, and loading is shown by the progress dialog
            // from getDeviceListStart instead.
            mPresenter.getDeviceList(UserBean.instance.token)
            mBind.srlList.isRefreshing = false
        }
        //延时0.5s执行
        mBind.srlList.postDelayed({
            //加载数据
            mPresenter.getDeviceList(UserBean.instance.token)
        }, 500)
    }

    override fun getDeviceListStart() {
        mProgressDialog.show()
    }

    override fun getDeviceListSuccess(list: List<DeviceBean>) {
        // An empty result shows the no-content placeholder with the tips hidden. The error path
        // shows the tips.
        if (list.isEmpty()) {
            mBind.srlList.visibility = View.INVISIBLE
            mBind.clPlaceholder.visibility = View.VISIBLE
            mBind.ivPlaceholder.setImageResource(R.drawable.img_no_content)
            mBind.tvPlaceholderTitle.setText(R.string.internet_list_placeholder_no_content_title)
            mBind.tvPlaceholderSubtitle.setText(R.string.internet_list_placeholder_no_content_subtitle)
            mBind.tvPlaceholderTipsHeader.visibility = View.GONE
            mBind.tvPlaceholderTips.visibility = View.GONE
        } else {
            //还原选中数据
            if (mAdapter.data.isNotEmpty()) {
                // Restores the selection by id. For example, if old data had device id 7 selected
                // and the new list contains id 7, that device is selected. If id 7 is gone, or
                // nothing was selected, the first device is selected instead.
                mAdapter.data.filterIsInstance<DeviceBean>().firstOrNull { it.selected }.let { selected ->
                    if (selected == null) {
                        list.first().selected = true
                    } else {
                        val bean = list.find { it.id == selected.id }
                        if (bean == null) {
                            list.first().selected = true
                        } else {
                            bean.selected = true
                        }
                    }
                }
            } else {
                // No earlier data, as on the first load, so the first device becomes the default
                // selection.
                list.first().selected = true
            }
            //填充数据
            mBind.srlList.visibility = View.VISIBLE
            mBind.clPlaceholder.visibility = View.INVISIBLE
            // The adapter data is replaced wholesale, and the footer item is always placed last,
            // after the devices.
            mutableListOf<Any>().apply {
                addAll(list)
                add(InternetListAdapter.Companion.FooterBean())
                mAdapter.data = this
            }
        }
    }

    /**
     * A failed load shows a hint and the no-internet placeholder, with its tips visible.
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

    override fun getDeviceListEnd() {
        mProgressDialog.dismiss()
    }

    override fun requestVPNStart() {
        mProgressDialog.show()
    }

    /**
     * Finds the row whose id the server confirmed. It clears the recent mark from the previously
     * stored id, stores this id as the last accessed, redraws the row and opens the connecting
     * screen. If no row matches, nothing happens.
     */
    override fun requestVPNSuccess(id: Long) {
        //跳转连接中页面
        mAdapter.data.let {
            it.forEachIndexed { index, item ->
                when (item) {
                    is DeviceBean -> {
                        if (item.id == id) {
                            mAdapter.clearRecent(UserBean.instance.lastAccessInternetID)
                            UserBean.instance.lastAccessInternetID = item.id
                            mAdapter.notifyItemChangedNoAnim(index)
                            ConnectActivity.start(requireContext(), item)
                            // forEachIndexed is inline, so this returns from requestVPNSuccess
                            // itself and stops at the first match.
                            return
                        }
                    }
                }
            }
        }
    }

    override fun requestVPNError(msg: String) {
        showHint(msg)
    }

    override fun requestVPNEnd() {
        mProgressDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        //解绑VPN状态变化回调
        VPNManager.instance.unbind(this)
    }
}
