/*
 * Keeps an append-only log of LogBean entries in the default MMKV store. The count is kept under
 * "log_size" and each entry under "log_item_<index>". saveLog writes at the current count and
 * raises it, getLogList reads indexes 0 until the count, and clear zeroes the count and removes
 * those keys.
 */
package cn.com.bravevik.opc.utils

import cn.com.bravevik.opc.bean.LogBean
import com.tencent.mmkv.MMKV

object LogUtils {

    fun getLogList(): List<LogBean> {
        val mkv = MMKV.defaultMMKV()
        val size = mkv.decodeInt("log_size", 0)
        val result = mutableListOf<LogBean>()
        for (i in 0 until size) {
            val value = mkv.decodeString("log_item_$i", "")!!
            // Empty entries and entries without a separator are skipped instead of failing.
            if (value.isNotEmpty() && value.contains("|")) {
                val split = value.split("|", limit = 2)
                // Entries are stored as "time|detail"; the detail may hold "|" itself. The first part
                // must parse as a Long.
                result.add(LogBean(split[0].toLong(), split[1]))
            }
        }
        return result
    }

    fun saveLog(bean: LogBean) {
        val mkv = MMKV.defaultMMKV()
        val size = mkv.decodeInt("log_size", 0)
        mkv.encode("log_size", size + 1)
        // With log_size 2, the new entry goes to log_item_2 and the count becomes 3.
        mkv.encode("log_item_$size", "${bean.time}|${bean.detail}")
    }

    fun clear() {
        val mkv = MMKV.defaultMMKV()
        val size = mkv.decodeInt("log_size", 0)
        mkv.encode("log_size", 0)
        for (i in 0 until size) {
            mkv.remove("log_item_$i")
        }
    }
}
