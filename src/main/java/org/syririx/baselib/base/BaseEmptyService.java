/*
 * Base started service that binds to EventBus in onCreate when useEventBus returns true; onDestroy
 * unbinds it and clears the Rx disposables collected through addDispose, then runs the framework
 * teardown.
 */
package org.syririx.baselib.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.syririx.baselib.utils.EventBusUtils;

public abstract class BaseEmptyService extends Service {
    /**
     * 管理所有请求
     */
    protected CompositeDisposable mDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        if (useEventBus()) EventBusUtils.bind(this);
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) EventBusUtils.unBind(this);
        if (mDisposable != null) mDisposable.clear();
        super.onDestroy();
    }

    protected void addDispose(Disposable disposable) {
        if (mDisposable == null)
            mDisposable = new CompositeDisposable();
        // The composite is created on the first add, so mDisposable stays null in services that
        // never add one.
        mDisposable.add(disposable);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so this service can only be started.
        return null;
    }

    protected boolean useEventBus() {
        return false;
    }
}
