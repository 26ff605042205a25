// Stand-in for AutoSize's AutoSizeUtils (me.jessyan.autosize, not served): pt to px as AutoSize's pt
// subunit does, scaled so that the design width (the manifest's design_width_in_dp meta-data) fills
// the screen's width.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AutoSizeUtils {
    public static int pt2px(Context context, float value) {
        try {
            int designWidth = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("design_width_in_dp");
            return (int) (value * context.getResources().getDisplayMetrics().widthPixels / designWidth + 0.5f);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
