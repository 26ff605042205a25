/*
 * Keeps the application Context derived from whatever Context init receives, replacing any earlier
 * one.
 */
package org.syririx.baselib.utils;

import android.content.Context;

public class UiUtils {

    private static Context sContext;

    /**
     * 保存应用 Context（Application 与每个页面创建时调用）
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
