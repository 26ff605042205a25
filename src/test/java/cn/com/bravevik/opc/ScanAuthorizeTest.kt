/*
 * Tests scanning, on the Mine tab, the QR code a DeviceAuthActivity shows. authQr takes that
 * bitmap, and showToCamera saves a bitmap as a temporary PNG that CaptureActivity.imagePath points
 * at. scanButton opens the tab and drains started activities, and scan runs the CaptureActivity
 * the main screen started and returns its result. Native graphics mode gives the bitmaps real
 * pixels to encode and decode.
 */
package cn.com.bravevik.opc

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import cn.com.bravevik.opc.module.main.ui.activity.MainActivity
import cn.com.bravevik.opc.module.mine.ui.activity.DeviceAuthActivity
import cn.com.bravevik.opc.view.ProgressDialog
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.encode.CodeCreator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J14：我的 -> 扫一扫，扫的是另一部手机设备授权页画出的二维码 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanAuthorizeTest : AppTestCase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** 另一部手机：设备授权页上的二维码 */
    private fun authQr(): Bitmap {
        val auth = launch(DeviceAuthActivity::class.java)
        // The progress bar going GONE is taken as the sign that the code image is in place.
        waitFor("auth code") { auth.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        return (auth.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
    }

    /** 存成 PNG，作为扫码界面的摄像头看到的画面 */
    private fun showToCamera(bitmap: Bitmap) {
        val file = File.createTempFile("scan", ".png")
        // PNG at quality 100 is lossless, so the scanner sees exactly the pixels that were drawn.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        CaptureActivity.imagePath = file.path
    }

    /** 本机：主界面切到“我的”，返回扫一扫按钮 */
    private fun scanButton(main: MainActivity): View {
        main.findViewById<View>(R.id.ll_mine).performClick()
        waitFor("mine page") { main.findViewById<View>(R.id.btn_scan)?.isShown == true }
        // Calls nextStartedActivity until it returns null, removing every queued start.
        while (shadowOf(main).nextStartedActivity != null) Unit // 首次打开的引导页
        ShadowToast.reset()
        return main.findViewById(R.id.btn_scan)
    }

    /** 打开扫码界面，把它的结果交回 */
    private fun scan(main: MainActivity) {
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, intent.component?.className)
        val capture = launch(CaptureActivity::class.java, intent)
        // The result is delivered against the exact intent MainActivity started, as the system
        // would.
        shadowOf(main).receiveResult(intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
    }

    @Test
    fun scanAuthQrOfOtherPhoneBindsIt() {
        login()
        showToCamera(authQr())
        val main = launch(MainActivity::class.java)
        scanButton(main).performClick()
        answerPermission(main, grant = true)
        scan(main)
        waitForToast(app.getString(R.string.mine_auth_success))
    }

    /** 拒绝/永久拒绝摄像头权限；不是授权 JSON 的二维码不发请求；授权码只能用一次 */
    @Test
    fun refusalsWrongQrAndUsedCode() {
        login()
        val qr = authQr()
        val main = launch(MainActivity::class.java)
        val button = scanButton(main)
        button.performClick()
        answerPermission(main, grant = false, askAgain = true)
        assertEquals(app.getString(R.string.request_permission_result_no), lastToast())
        // After a plain denial nothing is started: no scanner and no settings page.
        assertNull(shadowOf(main).nextStartedActivity)
        button.performClick()
        answerPermission(main, grant = false, askAgain = false)
        assertEquals(app.getString(R.string.request_permission_result_never), lastToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)

        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // A QR code holding a plain URL must give the auth-error toast, and no progress dialog may
        // ever be shown.
        showToCamera(CodeCreator.createQRCode("https://example.com/opc", 400, 400, null))
        button.performClick()
        scan(main)
        waitForToast(app.getString(R.string.mine_auth_error))
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog })

        showToCamera(qr)
        button.performClick()
        scan(main)
        waitForToast(app.getString(R.string.mine_auth_success))
        // Scanning the same code a second time must be refused, with the server's message as the
        // toast.
        button.performClick()
        scan(main)
        waitForToast("授权码无效或已使用")
    }
}
