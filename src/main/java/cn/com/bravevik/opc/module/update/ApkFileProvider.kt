/*
 * Subclasses FileProvider without overriding anything, so it behaves exactly like the library
 * provider.
 */
package cn.com.bravevik.opc.module.update

import androidx.core.content.FileProvider

class ApkFileProvider : FileProvider()
