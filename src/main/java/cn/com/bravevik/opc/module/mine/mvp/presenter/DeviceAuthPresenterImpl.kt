/*
 * Requests a device authorization code from the model on the IO scheduler and handles the result
 * on the main thread. A successful response passes its code to the view, a response flagged
 * unsuccessful passes its hint message, and a thrown error passes the generic network error text;
 * the end callback fires in every case.
 */
package cn.com.bravevik.opc.module.mine.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.mine.mvp.contract.DeviceAuthContract
import cn.com.bravevik.opc.module.mine.mvp.model.DeviceAuthModelImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.syririx.baselib.base.BasePresenter

/**
 * 描述：设备授权Presenter实现类
 *
 **/
class DeviceAuthPresenterImpl(view: DeviceAuthContract.View?) :
    BasePresenter<DeviceAuthContract.Model, DeviceAuthContract.View>(view), DeviceAuthContract.Presenter {

    override fun bindModel(): DeviceAuthModelImpl = DeviceAuthModelImpl()

    override fun createAuthCode() {
        addDisposable(mModel.createAuthCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                mView.createAuthCodeError(mContext.getString(R.string.error_network))
            }
            .doOnTerminate {
                mView.createAuthCodeEnd()
            }
            .subscribe({
                // isSuccess separates a refusal reported in the response body from a thrown
                // failure, which doOnError handles instead.
                if (it.isSuccess) {
                    mView.createAuthCodeSuccess(it.data.code)
                }else{
                    mView.createAuthCodeError(it.hintMsg)
                }
            },{
                it.printStackTrace()
            })
        )
    }
}
