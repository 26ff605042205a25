/*
 * Both paths end in onActivityResult: the path through the system consent dialog and the path
 * where consent is already held. onActivityResult is the single place that starts VPNService or
 * reports failure to VPNManager, and it always finishes the activity without a transition
 * afterwards.
 */
package org.syririx.openconnect

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import org.syririx.openconnect.bean.VPNBean

/**
 * 申请VPN权限，同意后用传入的VPNBean启动VPNService；拒绝时通知RESULT_ERROR和RESULT_END
 */
class VPNPermissionActivity : Activity() {

    companion object {
        private const val REQUEST_CODE_VPN = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the consent request is already pending and its result is still
        // delivered to onActivityResult, so it is not launched again.
        if (savedInstanceState != null) return
        // prepare返回null表示已经授权
        val intent = VpnService.prepare(this)
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_VPN)
        } else {
            // Calling onActivityResult directly sends the already-granted case through the same
            // start path.
            onActivityResult(REQUEST_CODE_VPN, RESULT_OK, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_VPN) return
        if (resultCode == RESULT_OK) {
            // The launching intent must carry a VPNBean under KEY_VPN_BEAN, or this cast throws.
            val bean = intent.getSerializableExtra(VPNManager.KEY_VPN_BEAN) as VPNBean
            startService(Intent(this, VPNService::class.java).putExtra(VPNManager.KEY_VPN_BEAN, bean))
        } else {
            VPNManager.getInstance().onNotify(VPNManager.RESULT_ERROR)
            VPNManager.getInstance().onNotify(VPNManager.RESULT_END)
        }
        finish()
        // Zero animation ids remove the close transition.
        overridePendingTransition(0, 0)
    }
}
