/*
 * Subscribes to the device report on an IO thread and handles the result on the Android main
 * thread. The Disposable is registered through addDisposable. A successful reply is ignored and an
 * error is only printed.
 */
package cn.com.bravevik.opc.module.main.mvp.presenter

import cn.com.bravevik.opc.module.main.mvp.contract.MainContract
import cn.com.bravevik.opc.module.main.mvp.model.MainModelImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.base.BasePresenter

class MainPresenterImpl(view: MainContract.View) :
    BasePresenter<MainContract.Model, MainContract.View>(view),
    MainContract.Presenter {
    /**
     * Returns a new MainModelImpl as the model this presenter binds to. reportDevice then calls it
     * through mModel.
     */
    override fun bindModel() = MainModelImpl()
    override fun reportDevice(token: String, location: String) {
        addDisposable(
            mModel.reportDevice(token, location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // 上报结果无需处理
                    },
                    { e -> e.printStackTrace() }
                )
        )
    }
}
