/*
 * Keeps a URL and two callbacks set through init. onCreate then loads the URL into the bound
 * WebView once and wires the two text buttons to run those callbacks.
 */
package cn.com.bravevik.opc.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import cn.com.bravevik.baselib.base.BaseDialog
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.DialogPrivacyBinding

/**
 * 隐私政策弹框：WebView 显示隐私政策，左按钮不同意，右按钮同意
 */
class PrivacyDialog(context: Context) : BaseDialog<DialogPrivacyBinding>(context, R.style.PrivacyDialogStyle) {

    private var mUrl: String? = null
    private var mOnDisagree: (() -> Unit)? = null
    private var mOnAgree: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogPrivacyBinding {
        return DialogPrivacyBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null URL, which means init was not called before the dialog was created, leaves the
        // WebView blank.
        mUrl?.let { mBind?.webViewPrivacy?.loadUrl(it) }

        mBind?.tvLeft?.setOnClickListener {
            mOnDisagree?.invoke()
        }

        mBind?.tvRight?.setOnClickListener {
            mOnAgree?.invoke()
        }
    }

    /**
     * Call this before the dialog is shown, because the URL is read only in onCreate. The
     * callbacks are looked up on each click, so replacing them later still takes effect.
     */
    fun init(url: String, onDisagree: () -> Unit, onAgree: () -> Unit) {
        mUrl = url
        mOnDisagree = onDisagree
        mOnAgree = onAgree
    }
}
