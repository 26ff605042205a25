/*
 * Eight static one-line wrappers, each doing a single member access. Three write fields of
 * BitmapFactory.Options, one writes EditorInfo.contentMimeTypes, one constructs a
 * TouchDelegateInfo, and three call a method on a view: DrawerLayout, ViewPager2 or AppBarLayout.
 * No wrapper adds a check or a fallback, so whatever the underlying member does on the current
 * device is what the caller gets.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Map;

/**
 * Each method makes one framework call and does no API-level check, so callers must confirm the
 * device level before calling.
 */
public final class ApiModelOutline {
    /**
     * Returns whatever the drawer's view reports at the moment of the call, with no null handling
     * added.
     */
    public static WindowInsets getRootWindowInsets(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    /**
     * TouchDelegateInfo exists only from API 29.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        // The raw Map is passed on unchecked, so wrong key or value types only fail inside the
        // framework.
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * outConfig and outColorSpace are fields the decoder normally fills in; these setters
     * overwrite them directly.
     */
    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * inPreferredColorSpace exists only from API 26.
     */
    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        // The array reference is stored as is, so later writes to mimeTypes show through
        // editorInfo.
        editorInfo.contentMimeTypes = mimeTypes;
    }

    /**
     * saveAttributeDataForStyleable exists only from API 29.
     */
    public static void saveAttributeDataForStyleable(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        // All six arguments are forwarded unchanged and in the same order.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static void setKeyboardNavigationCluster(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
