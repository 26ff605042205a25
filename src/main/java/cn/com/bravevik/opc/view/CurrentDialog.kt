/*
 * Shows a two-button prompt whose title, body text and button actions are stored by init and
 * applied when the dialog is created. The text is copied into the views only in onCreate, so init
 * must run before the first show, and later init calls do not change the text shown.
 */
package cn.com.bravevik.opc.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import cn.com.bravevik.baselib.base.BaseDialog
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.DialogCurrentBinding

class CurrentDialog(context: Context) : BaseDialog<DialogCurrentBinding>(context, R.style.DialogStyle) {

    private var mTitle: String? = null
    private var mContent: String? = null

    private var mOnLeftClick: (() -> Unit)? = null
    private var mOnRightClick: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogCurrentBinding {
        return DialogCurrentBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBind?.tvTitle?.text = mTitle
        mBind?.tvContent?.text = mContent

        // Neither button dismisses the dialog in this code, and each listener reads its callback
        // field at click time, so a later init swaps the action and a null callback makes the
        // click do nothing.
        mBind?.tvLeft?.setOnClickListener {
            mOnLeftClick?.invoke()
        }

        mBind?.tvRight?.setOnClickListener {
            mOnRightClick?.invoke()
        }
    }

    fun init(
        title: String, content: String,
        onLeftClick: (() -> Unit)? = null, onRightClick: (() -> Unit)? = null
    ) {
        mTitle = title
        mContent = content
        mOnLeftClick = onLeftClick
        mOnRightClick = onRightClick
    }
}
