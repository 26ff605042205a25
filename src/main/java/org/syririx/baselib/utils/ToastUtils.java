package org.syririx.baselib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import timber.log.Timber;

/**
 * Shows short toasts while ActivityUtils tracks a front activity, either through one shared
 * custom-layout toast set up by init or a plain text toast. init must run first for the custom
 * layout to be used, and the listener is what writes each message into that layout's view.
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";
    private static Toast toast;
    private static SetMessageListener setMessageListener;


    public static void init(Context context, int layoutId, int gravity, int xOffset, int yOffset, final SetMessageListener listener) {
        setMessageListener = listener;
        toast = new Toast(context);
        toast.setView(LayoutInflater.from(context).inflate(layoutId, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * The string is resolved through the front activity; with no tracked activity nothing is shown
     * and only a warning is logged.
     */
    public static void show(int textResId) {
        if (ActivityUtils.getCurrentActivity() == null) {
            Timber.tag(TAG).w("getCurrentActivity()==null when ToastUtils.show()");
        } else {
            show(ActivityUtils.getCurrentActivity().getString(textResId));
        }
    }

    public static void show(String text) {
        if (ActivityUtils.getCurrentActivity() == null) {
            Timber.tag(TAG).w("getCurrentActivity()==null when ToastUtils.show()");
            return;
        }
        // Without a listener the text cannot be set in a custom view, so a plain text toast is made.
        // It holds the application context, not the activity.
        if (toast == null || setMessageListener == null) {
            toast = Toast.makeText(ActivityUtils.getCurrentActivity().getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            // The same Toast instance is reused, so a new message replaces the text in the shared
            // view.
            setMessageListener.setMessage(toast.getView(), text);
        }
        toast.show();
    }

    /**
     * 自定义布局时由调用方设置文字
     */
    public interface SetMessageListener {
        void setMessage(View view, String text);
    }


}
