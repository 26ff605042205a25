/*
 * Converts an HTML string into a styled Spanned, picking the Html.fromHtml overload by platform
 * version.
 */
package org.syririx.baselib.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * 正文HTML化
 */

public class HtmlUtils {

    /**
     * 将HTML文本转为带有样式Spanned
     *
     * @param source HTML
     * @return Spanned
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a mode flag is required; FROM_HTML_MODE_LEGACY keeps the behaviour of
            // the one-argument call.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
