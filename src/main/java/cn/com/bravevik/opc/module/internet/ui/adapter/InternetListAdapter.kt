/*
 * Shows a RecyclerView list that mixes device rows with a footer, picking a view type from each
 * item's class and inflating the matching holder. Device rows draw name, IP and online status in
 * setData, while setChangeData only toggles the selected mark and the recent tag, which it reads
 * from the shared UserBean instance. Taps on a row's card or more button pass the row position and
 * its DeviceBean to the onItemClick and onItemMoreClick callbacks. getSelectedIndex and
 * clearRecent scan the data list for the selected device or the device with a given id.
 */
package cn.com.bravevik.opc.module.internet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.databinding.ItemInternetBinding
import cn.com.bravevik.opc.databinding.ItemInternetFooterBinding
import org.syririx.baselib.base.recycler.BaseAdapter
import org.syririx.baselib.base.recycler.BaseHolder

class InternetListAdapter(rvList: RecyclerView) : BaseAdapter<Any, ViewBinding>(rvList) {

    companion object {
        /**
         * Empty marker type: placing an instance in the data list makes that position a footer
         * row.
         */
        class FooterBean
        private const val TYPE_DEVICE = 1
        private const val TYPE_FOOTER = 2
    }

    var onItemClick: ((Int, DeviceBean) -> Unit)? = null
    var onItemMoreClick: ((Int, DeviceBean) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return when {
            data[position] is DeviceBean -> TYPE_DEVICE
            data[position] is FooterBean -> TYPE_FOOTER
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<Any, ViewBinding> {
        val holder = when (viewType) {
            TYPE_DEVICE -> {
                NormalHolder(ItemInternetBinding.inflate(LayoutInflater.from(mContext), parent, false))
            }
            TYPE_FOOTER -> {
                FooterHolder(ItemInternetFooterBinding.inflate(LayoutInflater.from(mContext), parent, false))
            }
            else -> throw RuntimeException()
        }
        // The cast is needed because each holder is typed to its own bean and binding, but the
        // adapter works with Any and ViewBinding.
        @Suppress("UNCHECKED_CAST")
        return holder as BaseHolder<Any, ViewBinding>
    }

    /**
     * Returns the position of the first DeviceBean whose selected flag is set, or null if none is
     * selected or the list is empty.
     */
    fun getSelectedIndex(): Int? {
        var index: Int? = null
        for (i in data.indices) {
            val item = data[i]
            if (item is DeviceBean && item.selected) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Notifies only the first row whose device id equals lastRecentId, so its recent tag can be
     * redrawn; if no row matches, nothing happens.
     */
    fun clearRecent(lastRecentId: Long) {
        for (i in data.indices) {
            val item = data[i]
            if (item is DeviceBean && item.id == lastRecentId) {
                notifyItemChangedNoAnim(i)
                break
            }
        }
    }

    inner class FooterHolder(bind: ItemInternetFooterBinding) : BaseHolder<FooterBean, ItemInternetFooterBinding>(bind) {
        override fun setData(data: FooterBean, position: Int) {
        }
    }

    inner class NormalHolder(bind: ItemInternetBinding) : BaseHolder<DeviceBean, ItemInternetBinding>(bind) {
        override fun setChangeData(data: DeviceBean, position: Int) {
            mBind.ivSelectedTag.visibility = if (data.selected) View.VISIBLE else View.GONE

            val recentId = UserBean.instance.lastAccessInternetID
            // The tag shows only when the stored id is not -1 and equals this device's id. For
            // example, a stored id of 7 shows the tag on device 7 only.
            mBind.tvRecent.visibility = if (recentId == -1L || recentId != data.id) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        override fun setData(data: DeviceBean, position: Int) {
            mBind.tvName.text = if (data.deviceName.isNullOrEmpty()) {
                mContext.getString(R.string.content_unknown)
            } else {
                data.deviceName
            }
            mBind.tvDeviceIp.text = mContext.getString(
                R.string.internet_list_item_device_ip_format,
                if (data.ip.isNullOrEmpty()) mContext.getString(R.string.content_unknown) else data.ip
            )
            // A status of 0 means offline; every other value, such as 1, is shown as online.
            if (data.status == 0) {
                mBind.tvDeviceStatus.setText(R.string.internet_list_item_device_status_offline)
                mBind.tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.cr_F8555F))
            } else {
                mBind.tvDeviceStatus.setText(R.string.internet_list_item_device_status_online)
                mBind.tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.cr_00CC33))
            }
        }

        init {
            mBind.card.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created,
                // because the holder is reused for other rows.
                val index = bindingAdapterPosition
                onItemClick?.invoke(index, this@InternetListAdapter.data[index] as DeviceBean)
            }
            mBind.btnMore.setOnClickListener {
                val index = bindingAdapterPosition
                onItemMoreClick?.invoke(index, this@InternetListAdapter.data[index] as DeviceBean)
            }
        }
    }
}
