/*
 * Turns log entries into list rows: onCreateViewHolder inflates an ItemLogBinding row, and
 * NormalHolder.setData writes the formatted time and detail text, reading the adapter's data list
 * to hide the divider on the final row.
 */
package cn.com.bravevik.opc.module.mine.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.bravevik.opc.bean.LogBean
import cn.com.bravevik.opc.databinding.ItemLogBinding

import java.text.SimpleDateFormat
import java.util.Locale

import org.syririx.baselib.base.recycler.BaseAdapter
import org.syririx.baselib.base.recycler.BaseHolder

/**
 * 日志列表适配器
 *
 */
class LogAdapter(rvList: RecyclerView) : BaseAdapter<LogBean, ItemLogBinding>(rvList) {
    /**
     * One formatter, in the device's default locale, is shared by every holder of this adapter.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalHolder {
        val binding = ItemLogBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return NormalHolder(binding)
    }

    inner class NormalHolder(bind: ItemLogBinding) : BaseHolder<LogBean, ItemLogBinding>(bind) {
        override fun setData(data: LogBean, position: Int) {
            mBind.tvTime.text = sdf.format(data.time)
            mBind.tvDetail.text = data.detail
            // With 5 entries, position 4 hides the line and positions 0 to 3 show it.
            mBind.viewLine.visibility = if (position == this@LogAdapter.data.size - 1) View.GONE else View.VISIBLE
        }
    }
}
