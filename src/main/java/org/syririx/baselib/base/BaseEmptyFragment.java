/*
 * Base fragment that inflates its ViewBinding through a subclass hook, caches the root until
 * onDestroyView, and binds EventBus after each view creation when useEventBus returns true.
 * onResume calls onFirstResume on the first call and onNotFirstResume afterwards; onDestroy clears
 * the Rx disposables gathered by addDisposable and unbinds EventBus.
 */
package org.syririx.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.syririx.baselib.utils.EventBusUtils;
import org.syririx.baselib.utils.SystemUtils;

public abstract class BaseEmptyFragment<VB extends ViewBinding> extends Fragment {

    /**
     * fragment视图
     */
    private View mFragmentView;
    /**
     * ViewBinding 对象
     */
    protected VB mBind = null;
    /**
     * fragment的上下文
     */
    protected Context mContext;
    /**
     * 此fragment是否第一次初始化
     */
    private boolean mIsInit;
    /**
     * 管理网络请求
     */
    private CompositeDisposable mDisposable;

    /**
     * Creates the composite on first use; added requests last until onDestroy, not onDestroyView.
     */
    public void addDisposable(Disposable disposable) {
        if (null == mDisposable) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on each attach, so subclasses can use it from onAttach onward.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is created once per view and reused on later onCreateView calls until
        // onDestroyView.
        if (mFragmentView == null) {
            mBind = getViewBinding(inflater, container);
            // If getViewBinding returns null, onCreateView returns null, the fragment has no view,
            // and onViewCreated is not called.
            if (mBind != null) {
                mFragmentView = mBind.getRoot();
                if (addGroupStatusBarPadding()) {
                    SystemUtils.addStatusBarPadding(mFragmentView);
                }
            }
        }
        return mFragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useEventBus()) {
            EventBusUtils.bind(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the binding and the root so a recreated view gets a new binding.
        mBind = null;
        mFragmentView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsInit survives onDestroyView, so a fragment that returns from the back stack with a
        // new view still takes the not-first branch.
        if (!this.mIsInit) {
            mIsInit = true;
            onFirstResume();
        } else {
            onNotFirstResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposables outlive view recreation and are cleared only when the fragment itself is
        // destroyed.
        if (mDisposable != null) mDisposable.clear();
        // 如果启用了 EventBus，则取消与 EventBus 的绑定
        if (useEventBus()) {
            EventBusUtils.unBind(this);
        }
    }

    /**
     * 获取ViewBinding
     */
    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 是否隐藏状态栏
     */
    protected boolean hideStatus() {
        return false;
    }

    /**
     * 是否添加状态栏高度padding
     */
    protected boolean addGroupStatusBarPadding() {
        return false;
    }

    /**
     * 是否启用 EventBus
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 第一次 onResume 时回调
     */
    protected void onFirstResume() {
    }

    /**
     * 只有第一次不会被回调的 onResume，切回到界面，该方法才会被回调
     */
    protected void onNotFirstResume() {
    }
}
