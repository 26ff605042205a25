/*
 * Lets the user switch one persisted boolean setting through a confirm dialog. The current value
 * lives in the ImageView's tag, which is loaded from MMKV before the first refresh, and each
 * confirmed toggle writes storage and the tag together.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.os.Bundle

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityEncodeBinding
import cn.com.bravevik.opc.view.CurrentDialog

import com.tencent.mmkv.MMKV

import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.SystemUtils

class EncodeActivity : BaseEmptyActivity<ActivityEncodeBinding>() {
    override fun getViewBinding(): ActivityEncodeBinding {
        return ActivityEncodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)
        mBind.btnBack.setOnClickListener {
            finish()
        }
        mBind.ivState.setOnClickListener {
            val dialog = CurrentDialog(this)
            // The hint depends on the current value: when it is on, the dialog shows the "turn
            // off" text. The first lambda only closes the dialog, and the second also flips the
            // state.
            dialog.init(getString(R.string.auth_manage_unbind_dialog_title),
                if (mBind.ivState.tag as Boolean) getString(R.string.encode_dialog_off_hint) else getString(R.string.encode_dialog_on_hint),
                {
                    dialog.cancel()
                },
                {
                    dialog.cancel()
                    // The negated value is stored before the tag flips, so storage and tag end up
                    // holding the same new value.
                    MMKV.defaultMMKV().encode(KEY_ENCODE_STATE, !(mBind.ivState.tag as Boolean))
                    mBind.ivState.tag = !(mBind.ivState.tag as Boolean)
                    refreshState()
                })
            dialog.show()
        }
        // The tag has to hold a Boolean before refreshState or any click runs, because the `as
        // Boolean` casts throw on a null tag.
        mBind.ivState.tag = getEncodeState()
        refreshState()
    }

    private fun refreshState() {
        mBind.ivState.setImageResource(if (mBind.ivState.tag as Boolean) R.drawable.iv_encode_state_on else R.drawable.iv_encode_state_off)
    }

    companion object {
        private const val KEY_ENCODE_STATE = "encode_state"
        /**
         * Other code can read the setting without an instance; when nothing has been stored yet it
         * reads as true.
         */
        fun getEncodeState(): Boolean {
            return MMKV.defaultMMKV().decodeBool(KEY_ENCODE_STATE, true)
        }
    }
}
