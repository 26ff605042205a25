/*
 * Animates views in three ways: fading alpha, sliding vertically, and changing width. Each group
 * has varargs, single-view and explicit-duration overloads that all reach the duration version,
 * with a 300 ms default. Every animation starts from the view's current alpha, translationY or
 * width, so a repeated call continues from where the view is rather than jumping. Fading also
 * switches visibility: a view becomes VISIBLE when fade-in starts and INVISIBLE when fade-out
 * ends, so a hidden view stops taking touches but keeps its layout space.
 */
package org.syririx.baselib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimUtils {
    private static final String ALPHA_KEY = "alpha"; // 透明
    private static final String TRANSLATION_Y = "translationY";
    /**
     * Milliseconds; used by every overload that takes no duration.
     */
    private static final long DEFAULT_DURATION = 300;

    /**
     * 可绘制透明变化、点击事件可触发
     */
    public static void showWithAlpha(View... viewAry) {
        for (View view : viewAry) {
            showWithAlpha(view);
        }
    }

    /**
     * 可绘制透明变化、点击事件可触发
     */
    public static void showWithAlpha(View view) {
        showWithAlpha(view, DEFAULT_DURATION);
    }

    /**
     * 可绘制透明变化、点击事件不可触发
     */
    public static void hideWithAlpha(View... viewAry) {
        for (View view : viewAry) {
            hideWithAlpha(view);
        }
    }

    /**
     * 可绘制透明变化、点击事件不可触发
     */
    public static void hideWithAlpha(View view) {
        hideWithAlpha(view, DEFAULT_DURATION);
    }

    /**
     * 可绘制透明变化、点击事件可触发
     */
    public static void showWithAlpha(View view, long duration) {
        view.clearAnimation();
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, ALPHA_KEY, view.getAlpha(), 1);
        oa.setDuration(duration);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set at the start so the view can be seen while alpha rises; e.g.
                // from alpha 0 it becomes VISIBLE, then reaches 1 over 300 ms.
                view.setVisibility(View.VISIBLE);
            }
        });
        oa.start();
    }

    /**
     * 可绘制透明变化、结束后INVISIBLE点击事件不可触发
     */
    public static void hideWithAlpha(View view, long duration) {
        view.clearAnimation();
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, ALPHA_KEY, view.getAlpha(), 0);
        oa.setDuration(duration);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set only at the end so the fade itself stays visible; INVISIBLE keeps the layout
                // slot, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }
        });
        oa.start();
    }

    /**
     * 上下平移 正移原位 ↓↓↑↑
     */
    public static void showWithTranslationY(View... ary) {
        for (View view : ary) {
            showWithTranslationY(view);
        }
    }

    /**
     * 上下平移 正移原位 ↓↓↑↑
     */
    public static void showWithTranslationY(View view) {
        showWithTranslationY(view, DEFAULT_DURATION);
    }

    /**
     * 上下平移 正移原位 ↓↓↑↑
     */
    public static void showWithTranslationY(View view, long duration) {
        // Returns the view to its laid-out position, translationY 0, from wherever it was pushed.
        ObjectAnimator.ofFloat(view, TRANSLATION_Y, view.getTranslationY(), 0).setDuration(duration)
                .start();
    }

    /**
     * 上下平移 正移原位 ↓↓↑↑
     *
     * @param isDown true下移,false上移
     */
    public static void hideWithTranslationY(boolean isDown, View... ary) {
        for (View view : ary) {
            hideWithTranslationY(view, isDown, DEFAULT_DURATION);
        }
    }


    /**
     * 上下平移 正移原位 ↓↓↑↑
     *
     * @param isDown true下移,false上移
     */
    public static void hideWithTranslationY(View view, boolean isDown) {
        hideWithTranslationY(view, isDown, DEFAULT_DURATION);
    }

    /**
     * 上下平移 正移原位 ↓↓↑↑
     *
     * @param isDown true下移,false上移
     */
    public static void hideWithTranslationY(View view, boolean isDown, long duration) {
        // Moves by one full view height; e.g. a 120 px tall view goes to +120 when isDown is true
        // or -120 when false. Before layout getHeight is 0, so the view stays put.
        ObjectAnimator
                .ofFloat(view, TRANSLATION_Y, view.getTranslationY(),
                        isDown ? view.getHeight() : -view.getHeight())
                .setDuration(duration).start();
    }

    /**
     * 伸缩
     */
    public static void showWithWidth(View view, int endWidth) {
        showWithWidth(view, endWidth, DEFAULT_DURATION);
    }

    /**
     * 伸缩 当前宽度-endWidth
     */
    public static void showWithWidth(View view, int endWidth, long duration) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Animates integer widths from the current measured width to endWidth, e.g. 200 down to 50
        // over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), endWidth).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the new width into the view's LayoutParams, and requestLayout
                // is what makes the parent lay the view out again at that width.
                lp.width = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.start();
    }

    public static void hideWithWidth(View... ary) {
        for (View view : ary) {
            hideWithWidth(view, DEFAULT_DURATION);
        }
    }

    /**
     * 伸缩
     */
    public static void hideWithWidth(View view) {
        hideWithWidth(view, DEFAULT_DURATION);
    }

    /**
     * 伸缩 原位-0
     */
    public static void hideWithWidth(View view, long duration) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Same per-frame layout update as showWithWidth, ending at width 0; visibility is left
        // unchanged.
        ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), 0).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.width = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.start();
    }

    public static void moveToY(View view, long dur, float endY) {
        // endY is an offset from the laid-out position, not a screen coordinate.
        ObjectAnimator oa =
                ObjectAnimator.ofFloat(view, TRANSLATION_Y, view.getTranslationY(),
                        endY);
        oa.setDuration(dur).start();
    }

    public static void moveResetY(View view, long dur) {
        // Same as showWithTranslationY but with a required duration.
        ObjectAnimator oa = ObjectAnimator
                .ofFloat(view, TRANSLATION_Y, view.getTranslationY(), 0);
        oa.setDuration(dur).start();
    }

}
