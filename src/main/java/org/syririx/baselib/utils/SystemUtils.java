/*
 * Window and status-bar helpers. hideStatusBar lets content draw under a transparent status bar.
 * Two helpers then push content down by the platform status_bar_height dimension, either as extra
 * top padding or as a spacer's height. The others switch the status-bar icon colour and hide the
 * soft keyboard.
 */
package org.syririx.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SystemUtils {

    /**
     * 沉浸式：状态栏透明，内容延伸到状态栏下（用 addStatusBarPadding / setStatusBarHeight 让出高度）
     */
    public static void hideStatusBar(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏图标变为黑色（dark 为 false 时恢复白色）
     */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // setAppearanceLightStatusBars(true) declares a light bar background, which the system
        // pairs with dark icons.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }

    private static int getStatusBarHeight(Context context) {
        // Looks the platform dimen up by name at runtime; if it is absent, resId is 0 and the
        // height falls back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 顶部增加状态栏高度的 padding
     */
    public static void addStatusBarPadding(View view) {
        // Adds to the current top padding, so each call stacks another bar height: 10px padding
        // with a 63px bar gives 73px, and a second call gives 136px.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 占位 View 的高度设为状态栏高度
     */
    public static void setStatusBarHeight(View view) {
        // The view must already have layout params, for example a view inflated inside a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(view.getContext());
        view.setLayoutParams(params);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyBord(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
