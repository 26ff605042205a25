/*
 * Owns the list behind a RecyclerView and binds each row through a BaseHolder in two layers:
 * setData for a full bind and setChangeData for the parts that change. A full bind calls both, in
 * that order. A bind that carries any payload calls only setChangeData, and
 * notifyItemChangedNoAnim is the method that produces such a payload. Each mutator changes mData
 * first and then notifies.
 */
package org.syririx.baselib.base.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类列表适配器，子类只需创建对应的 BaseHolder
 */
public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseHolder<T, VB>> {

    /**
     * 局部刷新标记：只走 setChangeData，且不播放变更动画
     */
    private static final Object PAYLOAD_NO_ANIM = new Object();

    protected Context mContext;

    /**
     * Never replaced, only cleared and refilled, so the list getData returns stays valid; edits
     * made through it are not notified.
     */
    private final List<T> mData = new ArrayList<>();

    public BaseAdapter(RecyclerView rvList) {
        mContext = rvList.getContext();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(List<T> data) {
        mData.clear();
        // A null list leaves the adapter empty.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        // An index outside 0..size-1 throws here, before anything is notified.
        mData.remove(index);
        notifyItemRemoved(index);
    }

    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新单行（setChangeData），无动画
     */
    public void notifyItemChangedNoAnim(int index) {
        // With DefaultItemAnimator, a non-empty payload lets the existing holder be reused, so no
        // change crossfade runs.
        notifyItemChanged(index, PAYLOAD_NO_ANIM);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, VB> holder, int position) {
        holder.setData(mData.get(position), position);
        holder.setChangeData(mData.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, VB> holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind; any non-empty payload, not only PAYLOAD_NO_ANIM,
        // takes the partial path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.setChangeData(mData.get(position), position);
        }
    }
}
