/*
 * Copies each top-level asset file into filesDir under the same name and marks every copy
 * executable, overwriting files already there.
 */
package org.syririx.openconnect.core

import android.content.Context
import java.io.File
import java.io.IOException

object AssetExtractor {

    /**
     * 把APK根目录下的assets文件复制到filesDir并设为可执行；没有assets时不复制任何文件。
     * 复制出错返回false
     */
    fun extractAll(context: Context): Boolean {
        val assets = context.assets
        val names = assets.list("") ?: return true
        try {
            for (name in names) {
                // 目录打不开，跳过
                val input = try {
                    assets.open(name)
                } catch (e: IOException) {
                    continue
                }
                val file = File(context.filesDir, name)
                // An IOException while copying ends the whole loop, so earlier files stay copied
                // and later ones are skipped.
                input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
                file.setExecutable(true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
