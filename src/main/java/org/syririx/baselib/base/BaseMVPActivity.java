/*
 * Adds a presenter to the base activity: bindPresenter runs after the base onCreate has set the
 * content and registrations, and both showHint methods forward to ToastUtils to meet the IView
 * contract.
 */
package org.syririx.baselib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import org.syririx.baselib.mvp.IPresenter;
import org.syririx.baselib.mvp.IView;
import org.syririx.baselib.utils.ToastUtils;

public abstract class BaseMVPActivity<VB extends ViewBinding, P extends IPresenter> extends BaseEmptyActivity<VB> implements IView {

    /**
     * Presenter 对象
     */
    protected P mPresenter;

    /**
     * 显示加载进度条
     */
    private AlertDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so mBind and the content view are already in place when the
        // presenter is constructed.
        mPresenter = bindPresenter();
    }

    /**
     * 绑定 Presenter
     *
     * @return Presenter
     */
    protected abstract P bindPresenter();

    @Override
    public void showHint(@Nullable String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showHint(int resId) {
        ToastUtils.show(resId);
    }
}
