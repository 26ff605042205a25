/*
 * Shows a busy indicator that cannot be cancelled by the user, with an image spinning nonstop
 * while the dialog is showing. The binding and the animator are both created lazily, then reused.
 * The animator starts on each show and is cancelled when the window detaches, so repeated show and
 * dismiss cycles keep working.
 */
package cn.com.bravevik.opc.view

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.LinearInterpolator
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.DialogProgressBinding

class ProgressDialog(context: Context) : Dialog(context, R.style.DialogProgressStyle) {

    private val mProgressAnim by lazy {
        // One full turn each second at constant speed, repeating until it is cancelled.
        ObjectAnimator.ofFloat(mBind.ivProgress, "rotation", 0f, 360f).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    private val mBind by lazy { DialogProgressBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches cannot close it, so only a dismiss call from code ends
        // it.
        setCancelable(false)
        setContentView(mBind.root)
    }

    override fun show() {
        super.show()
        mProgressAnim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mProgressAnim.cancel()
    }
}
