/*
 * Formats byte counts with one decimal place, using the default locale.
 */
package org.syririx.openconnect.utils

import kotlin.math.ln
import kotlin.math.pow

object StatsUtils {

    /**
     * 字节数转成可读文本，si为true按1000进位（kB），否则按1024进位（KiB）
     */
    fun humanReadableByteCount(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) return "$bytes B"
        // Example: 1536 with si=false gives exp 1, prefix "Ki" and "1.5 KiB"; values below unit,
        // negatives included, print as plain bytes.
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
        val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1] + if (si) "" else "i"
        return String.format("%.1f %sB", bytes / unit.toDouble().pow(exp), pre)
    }
}
