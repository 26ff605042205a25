/*
 * Presents an available update from a CheckUpdateEntity.Response, showing its version and
 * description with update, ignore and close buttons. init stores the response and two callbacks,
 * and onCreate wires them to the views. If init has not run before the dialog is first created, no
 * text or click handler is set at all.
 */
package cn.com.bravevik.opc.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import cn.com.bravevik.baselib.base.BaseDialog
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.DialogUpadteBinding
import cn.com.bravevik.opc.entity.CheckUpdateEntity

class UpdateDialog(context: Context) : BaseDialog<DialogUpadteBinding>(context, R.style.DialogStyle) {

    private var mResponse: CheckUpdateEntity.Response? = null
    private var mUpdateCallback: ((CheckUpdateEntity.Response) -> Unit)? = null
    private var mIgnoreCallback: ((CheckUpdateEntity.Response) -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogUpadteBinding {
        return DialogUpadteBinding.inflate(inflater)
    }

    fun init(response: CheckUpdateEntity.Response,
             updateCallback: (CheckUpdateEntity.Response) -> Unit,
             ignoreCallback: (CheckUpdateEntity.Response) -> Unit) {
        mResponse = response
        mUpdateCallback = updateCallback
        mIgnoreCallback = ignoreCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The response captured here is what every button passes on, even if init later stores a
        // different one.
        mResponse?.let { response ->
            mBind?.tvNewVersion?.text = response.currentVersion
            mBind?.tvContent?.text = response.description

            // The callback runs before dismiss. Update and ignore both close the dialog after
            // their callback, while close only dismisses and calls neither callback.
            mBind?.btnUpdate?.setOnClickListener {
                mUpdateCallback?.invoke(response)
                dismiss()
            }

            mBind?.btnIgnore?.setOnClickListener {
                mIgnoreCallback?.invoke(response)
                dismiss()
            }

            mBind?.btnClose?.setOnClickListener {
                dismiss()
            }
        }
    }
}
