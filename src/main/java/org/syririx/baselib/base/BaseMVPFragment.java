package org.syririx.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import org.syririx.baselib.R;
import org.syririx.baselib.mvp.IPresenter;
import org.syririx.baselib.mvp.IView;
import org.syririx.baselib.utils.ToastUtils;

public abstract class BaseMVPFragment<VB extends ViewBinding, P extends IPresenter> extends BaseEmptyFragment<VB> implements IView {

    /**
     * Presenter 对象
     */
    protected P mPresenter;

    /**
     * 显示加载进度条
     */
    private AlertDialog mProgressDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built with the first view and kept for the fragment's life, as it
        // observes the fragment's lifecycle. The fragment is attached here, so the presenter's
        // requireContext succeeds.
        if (mPresenter == null) mPresenter = bindPresenter();
    }

    /**
     * 绑定 Presenter
     *
     * @return Presenter
     */
    protected abstract P bindPresenter();

    @Override
    public void showHint(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showHint(int resId) {
        ToastUtils.show(resId);
    }

    /**
     * The dialog is built once and reused. Because it is not cancelable, hideProgressDialog must
     * be called to close it.
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(requireContext())
                    .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_progress, null))
                    .setCancelable(false)
                    .create();
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // Calling this when nothing is shown does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
