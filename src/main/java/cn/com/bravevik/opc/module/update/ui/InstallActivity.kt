/*
 * Opens the system package installer for an APK whose path comes in the start intent. On Android O
 * and later it first checks whether this app may install packages. If it may not, it opens the
 * settings page for that permission and waits for the result. onActivityResult checks the
 * permission again and either installs or shows a toast and finishes. install builds a VIEW intent
 * for the file and finishes; any exception in it shows an error toast instead.
 */
package cn.com.bravevik.opc.module.update.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.FileProvider
import cn.com.bravevik.opc.R
import java.io.File
import org.syririx.baselib.utils.ToastUtils

class InstallActivity : Activity() {
    companion object {
        private const val INSTALL_PERMISSION_CODE = 10001

        private const val KEY_FILE_PATH = "key_file_path"

        /**
         * The path goes into the extras under KEY_FILE_PATH, where install reads it back.
         */
        fun start(context: Context, filePath: String) {
            val intent = Intent(context, InstallActivity::class.java)
            intent.putExtra(KEY_FILE_PATH, filePath)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                install()
            } else {
                // The package: URI opens the unknown-sources setting for this app alone rather
                // than the full list.
                val packageURI = Uri.parse("package:$packageName")
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                startActivityForResult(intent, INSTALL_PERMISSION_CODE)
            }
        } else {
            install()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings page is left with back, so its result code is not RESULT_OK even when
        // installs were allowed.
        if (requestCode == INSTALL_PERMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Installs only if the user switched the permission on while on the settings page.
                if (packageManager.canRequestPackageInstalls()) {
                    install()
                } else {
                    ToastUtils.show(R.string.update_install_no_permission)
                    finish()
                }
            }
        }
    }

    private fun install() {
        try {
            val filePath = intent.getStringExtra(KEY_FILE_PATH)
            // A missing extra makes the !! throw, and the catch below turns that into the error
            // toast.
            val file = File(filePath!!)
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces the flags and the later addFlags keeps this one, so the
                // installer can read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // getUriForFile throws if the file lies outside the provider's configured paths,
                // which also ends in the catch.
                FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // This activity finishes once the installer is launched, so it does not stay on the
            // back stack.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(R.string.update_install_error)
            finish()
        }
    }
}
