/*
 * Turns device records into list rows: onCreateViewHolder inflates an ItemDeviceBinding row
 * without attaching it, and NormalHolder.setData writes the model and Android version and decides
 * whether the tag view shows.
 */
package cn.com.bravevik.opc.module.mine.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.bravevik.opc.databinding.ItemDeviceBinding
import cn.com.bravevik.opc.entity.DeviceEntity

import org.syririx.baselib.base.recycler.BaseAdapter
import org.syririx.baselib.base.recycler.BaseHolder

/**
 * 设备管理列表适配器
 *
 */
class DeviceInfoAdapter(rvList: RecyclerView) : BaseAdapter<DeviceEntity.Response.Info, ItemDeviceBinding>(rvList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return NormalHolder(binding)
    }

    inner class NormalHolder(bind: ItemDeviceBinding) : BaseHolder<DeviceEntity.Response.Info, ItemDeviceBinding>(bind) {
        override fun setData(data: DeviceEntity.Response.Info, position: Int) {
            mBind.tvName.text = data.phoneModel
            mBind.tvType.text = data.androidVersion
            // Shown unless sn is non-empty and id is not -1: sn "A1" with id 7 hides it, while an
            // empty sn or an id of -1 shows it.
            mBind.tvMainTag.visibility = if (!data.sn.isNullOrEmpty() && -1L != data.id) View.GONE else View.VISIBLE
        }
    }
}
