/*
 * Base dialog that builds its content from a view binding: onCreate asks the subclass for one
 * through getViewBinding, using the dialog's own layout inflater, and installs the binding's root
 * as the content view.
 */
package cn.com.bravevik.baselib.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * 基类Dialog
 */

abstract class BaseDialog<VB : ViewBinding> : AppCompatDialog {
    /**
     * Stays null until onCreate runs, and stays null if getViewBinding returns null, in which case
     * no content view is set.
     */
    protected var mBind: VB? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = getViewBinding(layoutInflater)
        mBind?.let { setContentView(it.root) }
    }

    abstract fun getViewBinding(inflater: LayoutInflater): VB?
}
