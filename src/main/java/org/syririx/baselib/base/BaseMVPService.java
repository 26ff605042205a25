/*
 * Service counterpart of the MVP base: bindPresenter runs after the EventBus binding in onCreate,
 * and showHint shows toasts.
 */
package org.syririx.baselib.base;

import org.syririx.baselib.mvp.IPresenter;
import org.syririx.baselib.mvp.IView;
import org.syririx.baselib.utils.ToastUtils;

public abstract class BaseMVPService<P extends IPresenter> extends BaseEmptyService implements IView {

    /**
     * Presenter 对象
     */
    protected P mPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // A Service is a Context, so BasePresenter uses the service as its context; unless a
        // subclass implements LifecycleOwner, the presenter gets no lifecycle events to clear
        // requests.
        mPresenter = bindPresenter();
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
}
