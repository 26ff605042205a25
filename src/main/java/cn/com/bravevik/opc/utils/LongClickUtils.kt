/*
 * Gives a long press with a caller-chosen delay by posting a Runnable on DOWN and removing it on
 * UP or CANCEL.
 */
package cn.com.bravevik.opc.utils

import android.os.Handler
import android.view.MotionEvent
import android.view.View

object LongClickUtils {

    /**
     * 自定义时长的长按：按下保持 longClickTime 毫秒后回调，提前抬起则取消。
     * 回调返回 true 时，这次抬起不再触发点击。
     */
    fun setLongClick(handler: Handler, view: View, longClickTime: Long, listener: View.OnLongClickListener) {
        // Shared by the Runnable and the touch listener, and reset on each DOWN so one press's
        // result never carries into the next.
        var consumed = false
        val runnable = Runnable { consumed = listener.onLongClick(view) }
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    consumed = false
                    handler.postDelayed(runnable, longClickTime)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(runnable)
                    if (consumed) {
                        v.isPressed = false
                        return@setOnTouchListener true
                    }
                }
            }
            // Returning false on DOWN and on unconsumed releases lets the view keep its normal
            // press and click handling.
            false
        }
    }
}
