/*
 * Launches LoginMainActivity with consent reset, waits for the privacy dialog and saves a PNG
 * screenshot. screenshot draws the activity's decor view into a bitmap of the same size. If the
 * latest dialog is showing, draw dims that bitmap and paints the dialog's decor view centred on
 * it.
 */
package cn.com.bravevik.opc

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.module.login.ui.activity.LoginMainActivity
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * 启动命令（README）：像 Android 一样启动应用（MyApplication，再打开清单里的启动界面），
 * 连上本机的后台替身，首次打开时显示隐私政策对话框，截图保存到 target/screen-start.png。
 * 类名不以 Test 结尾，mvn test 不会运行它。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestCase() {
    @Test
    fun start() {
        println("OPC backend stand-in: " + server.baseUrl())
        UserBean.instance.agree = false
        val activity = launch(LoginMainActivity::class.java)
        waitFor("privacy dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        screenshot(activity, File("target/screen-start.png"))
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { draw(canvas, it, bitmap) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }

    private fun draw(canvas: Canvas, dialog: View, bitmap: Bitmap) {
        // A semi-transparent black fill dims the page behind the dialog.
        canvas.drawColor(0x99000000.toInt())
        // Centring example: a 1080-wide screen and a 900-wide dialog shift the dialog right by
        // (1080 - 900) / 2 = 90 pixels.
        canvas.translate((bitmap.width - dialog.width) / 2f, (bitmap.height - dialog.height) / 2f)
        dialog.draw(canvas)
    }
}
