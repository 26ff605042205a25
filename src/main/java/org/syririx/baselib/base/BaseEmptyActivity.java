/*
 * Base activity whose onCreate applies orientation and status-bar options chosen by overridable
 * hooks, sets the subclass's ViewBinding root as content, and registers with ActivityUtils and,
 * optionally, EventBus; onDestroy undoes those registrations and clears the Rx disposables
 * gathered by addDisposable. When autoCloseKeyboard returns true, dispatchTouchEvent inspects each
 * touch-down and hides the soft keyboard if a focused EditText is touched outside its area and the
 * touch did not land on another EditText.
 */
package org.syririx.baselib.base;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.syririx.baselib.utils.ActivityUtils;
import org.syririx.baselib.utils.EventBusUtils;
import org.syririx.baselib.utils.SystemUtils;
import org.syririx.baselib.utils.UiUtils;

public abstract class BaseEmptyActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until onCreate runs getViewBinding, and stays null if that returns null.
     */
    public VB mBind;
    /**
     * 管理网络请求
     */
    private CompositeDisposable mDisposable;

    /**
     * Creates the composite on first use; everything added here is disposed by the clear in
     * onDestroy.
     */
    public void addDisposable(Disposable disposable) {
        if (null == mDisposable) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By default (UNSPECIFIED) the requested orientation is left alone.
        if (setScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            setRequestedOrientation(setScreenOrientation());
        UiUtils.init(this);
        // The default is true, so subclasses that want the status bar shown must override
        // hideStatusBar.
        if (hideStatusBar()) SystemUtils.hideStatusBar(this);
        if (isDarkStatusBarIcon()) SystemUtils.setDarkStatusIcon(this, isDarkStatusBarIcon());
        mBind = getViewBinding();
        // A null binding skips setContentView entirely, so this class sets no content and adds no
        // status-bar padding.
        if (mBind != null) {
            View rootView = mBind.getRoot();
            setContentView(rootView);
            if (addGroupStatusBarPadding()) {
                SystemUtils.addStatusBarPadding(rootView);
            }
        }
        ActivityUtils.add(this);
        if (useEventBus()) {
            EventBusUtils.bind(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes pending requests while leaving the composite reusable.
        if (mDisposable != null) mDisposable.clear();
        ActivityUtils.remove(this);
        if (useEventBus()) {
            EventBusUtils.unBind(this);
        }
    }

    /**
     * 设置屏幕方向
     */
    protected int setScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * 拿到系统状态栏并隐藏
     */
    protected boolean hideStatusBar() {
        return true;
    }

    /**
     * 实现沉浸式状态栏，将顶部图标变为黑色
     */
    protected boolean isDarkStatusBarIcon() {
        return false;
    }

    /**
     * 是否添加状态栏高度padding
     */
    protected boolean addGroupStatusBarPadding() {
        return false;
    }

    /**
     * 获取ViewBinding
     */
    protected abstract VB getViewBinding();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoCloseKeyboard()) {
            // Only ACTION_DOWN is examined; move and up events go straight to super.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                ViewGroup viewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
                if (view instanceof EditText) {
                    View touchedView = findViewFocus(viewGroup, ev);
                    // A touch on any other EditText keeps the keyboard open, so focus can move
                    // between fields.
                    if (touchedView instanceof EditText) {
                        return super.dispatchTouchEvent(ev);
                    }
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    // Raw screen coordinates are tested against the focused field's visible
                    // rectangle; a touch inside it keeps the keyboard.
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        SystemUtils.closeKeyBord(this, viewGroup);
                        onKeyboardClose();
                    }
                }
            }
        }
        // Every path hands the event to super, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Descends into the deepest view whose visible area holds the touch point. If no child holds
     * it, null is returned.
     */
    private View findViewFocus(ViewGroup viewGroup, MotionEvent event) {
        // 返回找到的焦点View
        View focusView = null;
        // Children are tried in index order and the first whose rectangle holds the point wins;
        // once a child group holds it, its siblings are not tried, so a group with no matching
        // child yields null.
        for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
            focusView = viewGroup.getChildAt(i);
            // 定义一个矩形框
            Rect rect = new Rect();
            // 获取view的显示区域
            focusView.getGlobalVisibleRect(rect);
            // 触摸点在focusView内,说明获得焦点的是它(包含了子view，一直递归返回)
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (focusView instanceof ViewGroup) {
                    return findViewFocus((ViewGroup) focusView, event);
                } else {
                    return focusView;
                }
            }
        }
        return null;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean autoCloseKeyboard() {
        return false;
    }

    /**
     * 软键盘隐藏时的子类回调
     */
    protected void onKeyboardClose() {
    }


}
