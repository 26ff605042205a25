/*
 * Base MVP presenter: the constructor stores the view, registers as a lifecycle observer when the
 * view is a LifecycleOwner, takes a Context from the view, then builds the model with bindModel.
 * Requests collected by addDisposable are cleared when the lifecycle event chosen through
 * mLifeState arrives, ON_DESTROY by default.
 */
package org.syririx.baselib.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.syririx.baselib.mvp.IModel;
import org.syririx.baselib.mvp.IPresenter;
import org.syririx.baselib.mvp.IView;

public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected M mModel;
    protected V mView;
    protected Context mContext;
    // Lifecycle event (ON_CREATE..ON_DESTROY) at which pending requests are cleared
    private int mLifeState = ON_DESTROY;
    private CompositeDisposable mDisposable;

    public BasePresenter(V view) {
        mView = view;
        if (mView instanceof LifecycleOwner) {
            ((LifecycleOwner) mView).getLifecycle().addObserver(this);
        }
        if (mView instanceof Context) {
            mContext = ((Context) mView);
        }
        // Checked after the Context case; requireContext throws IllegalStateException if the
        // fragment is not attached, so a Fragment view must build its presenter only once it is
        // attached.
        if (mView instanceof Fragment) {
            mContext = ((Fragment) mView).requireContext();
        }
        // Called from the constructor, before a subclass's own field initializers run, so
        // bindModel must not rely on subclass fields.
        mModel = bindModel();
    }

    protected abstract M bindModel();

    public String getString(int stringId) {
        // mContext stays null when the view is neither a Context nor a Fragment; these lookups
        // then throw NullPointerException.
        return mContext.getString(stringId);
    }

    public String getString(int stringId, Object... args) {
        return mContext.getString(stringId, args);
    }

    public void addDisposable(Disposable disposable) {
        if (null == mDisposable) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * Only the matching event clears requests. A value outside ON_CREATE..ON_DESTROY means requests are never
     * cleared automatically.
     */
    public void setLifeState(int lifeState) {
        mLifeState = lifeState;
    }

    private void clearRequest() {
        // Unlike dispose, clear leaves the composite usable, so requests added after a clearing
        // event are still tracked.
        if (mDisposable != null)
            mDisposable.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (mLifeState == ON_CREATE) {
            clearRequest();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (mLifeState == ON_START) {
            clearRequest();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mLifeState == ON_RESUME) {
            clearRequest();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // For example, after setLifeState(ON_PAUSE), each pause clears pending requests and
        // onDestroy no longer does.
        if (mLifeState == ON_PAUSE) {
            clearRequest();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (mLifeState == ON_STOP) {
            clearRequest();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mLifeState == ON_DESTROY) {
            clearRequest();
        }
    }

}
