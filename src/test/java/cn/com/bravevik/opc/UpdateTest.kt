/*
 * Tests the About page's update flow. Before each test it logs in, clears the ignored version,
 * allows package installs, opens AboutUsActivity and runs the check that opening it started.
 * Robolectric only records started services, so runService builds UpdateService for the latest
 * started-service intent and delivers it. Each click that starts a check or a download needs a
 * runService after it.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import cn.com.bravevik.opc.module.mine.ui.activity.AboutUsActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ContentActivity
import cn.com.bravevik.opc.module.mine.ui.activity.PermissionManageActivity
import cn.com.bravevik.opc.module.update.service.UpdateService
import cn.com.bravevik.opc.module.update.ui.InstallActivity
import cn.com.bravevik.opc.view.UpdateDialog
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J19：关于（版本、检查更新、更新对话框、忽略、下载安装） */
class UpdateTest : AppTestCase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var about: AboutUsActivity

    @Before
    fun openAbout() {
        login()
        MMKV.defaultMMKV().remove("key_ignore_version")
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        about = launch(AboutUsActivity::class.java)
        runService() // 打开时的自动检查
    }

    /** 运行 UpdateManager 最近交给 UpdateService 的命令 */
    private fun runService() =
        Robolectric.buildService(UpdateService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

    /**
     * Read as text so waitFor can compare it with string resources.
     */
    private fun result() = about.findViewById<TextView>(R.id.tv_check_update_result).text.toString()

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun checkForDialog(): UpdateDialog {
        click(about, R.id.ll_check_update)
        runService()
        waitFor("update dialog") { (ShadowDialog.getLatestDialog() as? UpdateDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as UpdateDialog
    }

    @Test
    fun checkUpdateDownloadInstallAndIgnore() {
        assertEquals(about.getString(R.string.about_us_version_name_format, "v1.0.5"),
            about.findViewById<TextView>(R.id.tv_version_name).text.toString())
        // The automatic check on opening must report the new version through the label and the
        // hint dot, but must open no dialog.
        waitFor("auto check") { result() == about.getString(R.string.about_us_check_has_new_version) }
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.view_check_update_hint).visibility)
        assertNull(ShadowDialog.getLatestDialog())
        // Each row must start its own screen; taking nextStartedActivity also clears it before the
        // next row.
        for ((id, cls) in listOf(R.id.ll_privacy_policy to ContentActivity::class.java,
                R.id.ll_user_agreement to ContentActivity::class.java, R.id.ll_permission_manage to PermissionManageActivity::class.java)) {
            click(about, id)
            assertEquals(cls.name, shadowOf(about).nextStartedActivity.component?.className)
        }

        val dialog = checkForDialog()
        assertEquals("v1.0.6", dialog.findViewById<TextView>(R.id.tv_new_version)!!.text.toString())
        dialog.findViewById<View>(R.id.btn_update)!!.performClick()
        runService()
        // peekNextStartedActivity waits without consuming the intent, leaving it for follow below.
        waitFor("install") { shadowOf(app).peekNextStartedActivity()?.component?.className == InstallActivity::class.java.name }
        // 还不能安装未知应用：去设置页允许后按返回回来（结果不是 RESULT_OK），接着安装
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val installer = follow(about, InstallActivity::class.java)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Permission is given back before the cancelled result arrives, so InstallActivity must
        // finish and still start the APK view intent.
        shadowOf(installer).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertTrue(installer.isFinishing)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(Uri.parse("content://cn.com.bravevik.opc.fileprovider/apk/app.apk"), install.data)
        // The file in the external cache must equal the server's APK byte for byte.
        assertArrayEquals(URL(server.baseUrl() + "/files/opc-v1.0.6.apk").readBytes(),
            File(app.externalCacheDir, "app.apk").readBytes())

        val second = checkForDialog()
        // Ignoring makes the next manual check report no new version and open no dialog, so the
        // latest dialog is still this one.
        second.findViewById<View>(R.id.btn_ignore)!!.performClick()
        click(about, R.id.ll_check_update)
        runService()
        waitFor("ignored") { result() == about.getString(R.string.about_us_check_no_new_version) }
        assertSame(second, ShadowDialog.getLatestDialog())
    }

    @Test
    fun failedDownloadShowsError() {
        checkForDialog().findViewById<View>(R.id.btn_update)!!.performClick()
        // Stopping the server after the click but before runService makes the download fail.
        server.stop()
        runService()
        waitForToast(about.getString(R.string.update_install_error))
    }
}
