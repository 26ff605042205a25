/*
 * Times a block with wall-clock milliseconds from System.currentTimeMillis, logs the elapsed time
 * under a fixed Timber tag after the caller's label, and returns it.
 */
package cn.com.bravevik.baselib.utils

import timber.log.Timber

object PerformanceUtils {
    private val TAG = "PerformanceUtils"

    /*
     * 统计某段代码执行时间
     */
    fun statsActionTake(tag: String = "", action: () -> Unit): Long {
        val startTime = System.currentTimeMillis()
        action()
        val endTime = System.currentTimeMillis()
        val time = endTime - startTime
        Timber.tag(TAG).d("$tag statsActionTake : $time")
        return time
    }
}
