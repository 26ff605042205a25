/*
 * Settings page where each row checks or requests one permission and gives the result in a toast.
 * The camera and notification rows use RxPermission and handle the same result codes in the same
 * way: a grant toasts success, a plain denial toasts a refusal, and a permanent denial opens the
 * app settings and toasts. The VPN row uses the platform's consent flow instead. Subscriptions go
 * through addDisposable.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.Manifest
import android.net.VpnService
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityPermissionManageBinding

import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.SettingUtils
import org.syririx.baselib.utils.SystemUtils
import org.syririx.baselib.utils.ToastUtils
import org.syririx.rxpermission.RxPermission

class PermissionManageActivity : BaseEmptyActivity<ActivityPermissionManageBinding>() {
    override fun getViewBinding(): ActivityPermissionManageBinding {
        return ActivityPermissionManageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)
        mBind.btnBack.setOnClickListener {
            finish()
        }
        mBind.tvClose.setOnClickListener {
            finish()
        }
        //摄像头权限
        mBind.llCamera.setOnClickListener {
            addDisposable(
                RxPermission.addPermissions(Manifest.permission.CAMERA)
                    .request(this)
                    .subscribe { t ->
                        when (t) {
                            // OK and OK_LAST are treated the same here, so the toast shows
                            // whichever of the two comes back.
                            RxPermission.RESULT.OK, RxPermission.RESULT.OK_LAST -> ToastUtils.show(
                                R.string.request_permission_result_ok
                            )

                            RxPermission.RESULT.NO -> ToastUtils.show(R.string.request_permission_result_no)
                            // After a permanent denial the system prompt no longer shows, so the
                            // user is sent to the settings page to grant the permission by hand.
                            RxPermission.RESULT.NEVER -> {
                                SettingUtils.openSetting(this)
                                ToastUtils.show(R.string.request_permission_result_never)
                            }
                        }
                    }
            )
        }
        //VPN权限
        mBind.llVpn.setOnClickListener {
            // VpnService.prepare returns an Intent when the user still has to consent and null
            // when this app is already prepared, so a null result counts as granted.
            val prepare = VpnService.prepare(this)
            if (prepare != null) {
                // The consent screen is started without asking for a result, so its outcome is not
                // reported here; tapping the row again shows the success toast once consent was
                // given.
                startActivity(prepare)
            } else {
                ToastUtils.show(R.string.request_permission_result_ok)
            }
        }
        //通知权限
        mBind.llNotification.setOnClickListener {
            val notificationManager = NotificationManagerCompat.from(this)
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that there is
            // nothing to request, so only the enabled state is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                addDisposable(
                    RxPermission.addPermissions(Manifest.permission.POST_NOTIFICATIONS)
                        .request(this)
                        .subscribe { t ->
                            when (t) {
                                RxPermission.RESULT.OK, RxPermission.RESULT.OK_LAST -> {
                                    // A granted permission does not mean notifications are on,
                                    // since the user can still switch them off, so the enabled
                                    // state is checked again and the notification settings open if
                                    // they are off.
                                    if (notificationManager.areNotificationsEnabled()) {
                                        ToastUtils.show(R.string.request_permission_result_ok)
                                    } else {
                                        SettingUtils.openNotificationSetting(this)
                                    }
                                }

                                RxPermission.RESULT.NO -> ToastUtils.show(R.string.request_permission_result_no)
                                RxPermission.RESULT.NEVER -> {
                                    SettingUtils.openSetting(this)
                                    ToastUtils.show(R.string.request_permission_result_never)
                                }
                            }
                        }
                )
            } else {
                // On older versions the notification settings page is the only way to turn
                // notifications on.
                if (notificationManager.areNotificationsEnabled()) {
                    ToastUtils.show(R.string.request_permission_result_ok)
                } else {
                    SettingUtils.openNotificationSetting(this)
                }
            }

        }
        mBind.llDeviceInfo.setOnClickListener {

        }
    }

}
