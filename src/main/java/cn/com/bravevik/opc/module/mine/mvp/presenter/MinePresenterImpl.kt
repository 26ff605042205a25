/*
 * Binds a device through the model, using the scanned QR code data and a location string, and
 * drives the view through start, success or error, and end callbacks. The request runs on the IO
 * scheduler, results are observed on the main thread, and the subscription is handed to
 * addDisposable.
 */
package cn.com.bravevik.opc.module.mine.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.bean.QRCodeBean
import cn.com.bravevik.opc.module.mine.mvp.contract.MineContract
import cn.com.bravevik.opc.module.mine.mvp.model.MineModelImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.syririx.baselib.base.BasePresenter

/**
 * 描述：我的模块Presenter
 *
 **/
class MinePresenterImpl (view: MineContract.View?): BasePresenter<MineContract.Model,MineContract.View>(view),MineContract.Presenter {
    override fun bindModel(): MineModelImpl = MineModelImpl()

    override fun bindDevice(location: String, bean: QRCodeBean) {
        addDisposable(mModel.bindDevice(location,bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                // Fires as soon as the subscription begins, before any result arrives, so the view
                // can show progress.
                mView.bindDeviceStart()
            }
            .doOnError {
                mView.bindDeviceError(mContext.getString(R.string.error_network))
            }
            .doOnTerminate {
                mView.bindDeviceEnd()
            }
            .subscribe({
                if(it.isSuccess){
                    mView.bindDeviceSuccess()
                }else{
                    mView.bindDeviceError(it.hintMsg)
                }
            },{
                it.printStackTrace()
            })
        )
    }
}
