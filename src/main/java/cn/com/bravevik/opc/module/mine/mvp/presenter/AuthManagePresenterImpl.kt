/*
 * Drives the authorized-device screen. Each call takes a Flowable from AuthManageModelImpl, runs
 * it on the io scheduler and delivers the results to the view on the Android main thread. A
 * response with isSuccess true goes to the success callback, any other response passes hintMsg to
 * the error callback, and a transport error shows the error_network string. Each subscription is
 * registered through addDisposable.
 */
package cn.com.bravevik.opc.module.mine.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.mine.mvp.contract.AuthManageContract
import cn.com.bravevik.opc.module.mine.mvp.model.AuthManageModelImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.base.BasePresenter

class AuthManagePresenterImpl(view: AuthManageContract.View) :
    BasePresenter<AuthManageContract.Model, AuthManageContract.View>(view), AuthManageContract.Presenter {
    override fun getDeviceList() {
        // doOnError sits above doOnTerminate, so on failure the view gets getDeviceListError
        // first, then getDeviceEnd, and the printStackTrace handler runs last; there is no start
        // callback because there is no doOnSubscribe.
        addDisposable(
            mModel.getDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { mView.getDeviceListError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.getDeviceEnd() }
                .subscribe({
                    if (it.isSuccess) {
                        mView.getDeviceListSuccess(it.data)
                    } else {
                        mView.getDeviceListError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun unbindDevice(id: Long) {
        addDisposable(
            mModel.unbindDevice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // This runs on the thread that calls unbindDevice, since subscribeOn only
                    // moves the upstream work to io, so unbindDeviceStart comes before any result.
                    mView.unbindDeviceStart()
                }
                .doOnError { mView.unbindDeviceError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.unbindDeviceEnd() }
                .subscribe({
                    if (it.isSuccess) {
                        // Passes back the id argument rather than any data from the response.
                        mView.unbindDeviceSuccess(id)
                    } else {
                        mView.unbindDeviceError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun bindModel(): AuthManageModelImpl {
        return AuthManageModelImpl()
    }
}
