/*
 * Holds answerPermission, which other tests also use, and the PermissionManageActivity tests
 * reached through AboutUsActivity. answerPermission takes the request the activity launched, sets
 * grant and rationale state as the system would and hands back a matching result. click resets
 * toasts first so lastToast() reports only that click, and idles the main looper so its handlers
 * have run.
 */
package cn.com.bravevik.opc

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import cn.com.bravevik.opc.module.mine.ui.activity.AboutUsActivity
import cn.com.bravevik.opc.module.mine.ui.activity.PermissionManageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/** 回答 RxPermission 经 ActivityResultRegistry 弹出的系统权限框（像系统一样交回结果）；askAgain = 拒绝后系统还会再问 */
fun answerPermission(activity: Activity, grant: Boolean, askAgain: Boolean = true) {
    val request = shadowOf(activity).nextStartedActivity
    // Fails at once if the click started something other than a permission request.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
    val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
    val app = RuntimeEnvironment.getApplication()
    if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
    // With a denial, askAgain = false sets no rationale; the tests expect this to count as a
    // permanent refusal that leads to the app-details settings page.
    permissions.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, askAgain) }
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    // The results array has one code per name, all equal: two denied names give
    // [PERMISSION_DENIED, PERMISSION_DENIED].
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
    // Runs the result callback before the caller checks toasts or started activities.
    shadowOf(Looper.getMainLooper()).idle()
}

/** J20：权限管理（关于 -> 权限管理） */
class PermissionManageTest : AppTestCase() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(): PermissionManageActivity {
        login()
        val about = launch(AboutUsActivity::class.java)
        about.findViewById<View>(R.id.ll_permission_manage).performClick()
        return follow(about, PermissionManageActivity::class.java)
    }

    private fun click(activity: Activity, id: Int) {
        ShadowToast.reset()
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraVpnAndNotificationAllowed() {
        val activity = open()
        val ok = app.getString(R.string.request_permission_result_ok)
        click(activity, R.id.ll_camera)
        answerPermission(activity, grant = true)
        assertEquals(ok, lastToast())
        // VPN：未授权时打开系统确认页，已授权时提示
        val consent = Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
        // A non-null prepare result means VPN consent is still needed, so the click must open that
        // consent screen; null means consent is already held, and only the ok toast follows.
        ShadowVpnService.setPrepareResult(consent)
        click(activity, R.id.ll_vpn)
        assertEquals(consent.component, shadowOf(activity).nextStartedActivity.component)
        ShadowVpnService.setPrepareResult(null)
        click(activity, R.id.ll_vpn)
        assertEquals(ok, lastToast())
        click(activity, R.id.ll_notification)
        answerPermission(activity, grant = true)
        assertEquals(ok, lastToast())
    }

    /** 拒绝、永久拒绝（去应用设置页）、通知权限有但通知被关（去通知设置页） */
    @Test
    fun refusedPermissionsLeadToHintsAndSettings() {
        val activity = open()
        click(activity, R.id.ll_camera)
        answerPermission(activity, grant = false, askAgain = true)
        assertEquals(app.getString(R.string.request_permission_result_no), lastToast())
        click(activity, R.id.ll_camera)
        answerPermission(activity, grant = false, askAgain = false)
        assertEquals(app.getString(R.string.request_permission_result_never), lastToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // With the permission granted but notifications switched off, the click must skip the
        // permission request and open this app's notification settings, named by
        // EXTRA_APP_PACKAGE.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        click(activity, R.id.ll_notification)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
