/*
 * Opens system settings screens for this app, selected by its package name.
 */
package org.syririx.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class SettingUtils {

    /**
     * 打开本应用的系统设置页（权限等）
     */
    public static void openSetting(Context context) {
        // The package: Uri carrying this app's package name selects whose details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotificationSetting(Context context) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26 (O); older devices get the
        // general app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
        } else {
            openSetting(context);
        }
    }
}
