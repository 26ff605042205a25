/*
 * Runs the two InternetList requests from the model on an IO thread and delivers their results to
 * the view on the Android main thread, handing each subscription to addDisposable. Both methods
 * have the same shape, so the view gets Start on subscribe, then Success or Error, then End when
 * the stream completes or fails.
 */
package cn.com.bravevik.opc.module.internet.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.internet.mvp.contract.InternetListContract
import cn.com.bravevik.opc.module.internet.mvp.model.InternetListModelImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.syririx.baselib.base.BasePresenter

class InternetListPresenterImpl(view: InternetListContract.View) : BasePresenter<InternetListContract.Model,
        InternetListContract.View>(view), InternetListContract.Presenter {

    override fun bindModel(): InternetListModelImpl {
        return InternetListModelImpl()
    }

    override fun getDeviceList(token: String) {
        addDisposable(mModel.getDeviceList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.getDeviceListStart() }
                .doOnError { mView.getDeviceListError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.getDeviceListEnd() }
                .subscribe({
                    // A reply that arrives but reports failure shows the server's hintMsg instead.
                    if (it.isSuccess) {
                        mView.getDeviceListSuccess(it.data)
                    } else {
                        mView.getDeviceListError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                }))
    }

    override fun requestVPN(token: String, id: Long) {
        addDisposable(mModel.requestVPN(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.requestVPNStart() }
                .doOnError { mView.requestVPNError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.requestVPNEnd() }
                .subscribe({
                    if (it.isSuccess) {
                        mView.requestVPNSuccess(id)
                    } else {
                        mView.requestVPNError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                }))
    }

}
