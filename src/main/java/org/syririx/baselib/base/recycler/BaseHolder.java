/*
 * Base row holder that keeps the binding and its root view's Context for subclasses; subclasses
 * must implement setData, while setChangeData does nothing unless overridden.
 */
package org.syririx.baselib.base.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseHolder<T, VB extends ViewBinding> extends RecyclerView.ViewHolder {

    protected VB mBind;
    protected Context mContext;

    public BaseHolder(VB bind) {
        super(bind.getRoot());
        mBind = bind;
        mContext = bind.getRoot().getContext();
    }

    /**
     * 完整绑定一行数据
     */
    public abstract void setData(T data, int position);

    /**
     * 只刷新会变化的部分（如选中状态），完整绑定时也会调用
     */
    public void setChangeData(T data, int position) {
    }
}
