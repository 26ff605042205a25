/*
 * Vibrates the device once for a number of milliseconds, with an amplitude on API 26 and later and
 * a duration-only call before that; the app needs the VIBRATE permission.
 */
package org.syririx.baselib.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/*
<!-- Required for vibrating when interacting with buttons -->
<uses-permission android:name="android.permission.VIBRATE" />
*/
@SuppressWarnings("JavadocReference")
public class VibratorUtils {

    public static int DEFAULT_AMPLITUDE = VibrationEffect.DEFAULT_AMPLITUDE;

    private static Vibrator getVibratorService(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrator(Context context, long milliseconds, int amplitude) {
        Vibrator vb = getVibratorService(context);
        if (vb.hasVibrator()) {
            // Cancels any running vibration first, so the new one replaces it rather than
            // following it.
            vb.cancel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createOneShot throws unless the duration is above 0 and the amplitude is 1 to
                // 255 or DEFAULT_AMPLITUDE.
                vb.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            } else {
                // Older releases take no amplitude, so that argument is ignored here.
                vb.vibrate(milliseconds);
            }
        }
    }
}
