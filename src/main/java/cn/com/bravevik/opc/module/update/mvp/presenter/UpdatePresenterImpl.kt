/*
 * Runs the model's update request on an IO thread and delivers results on the main thread. Each
 * stage goes to the view: start on subscribe, success or a server error depending on the response
 * flag, a network error on failure, and end when the stream terminates. The subscription is handed
 * to addDisposable.
 */
package cn.com.bravevik.opc.module.update.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.update.mvp.contract.UpdateContract
import cn.com.bravevik.opc.module.update.mvp.model.UpdateModelImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.base.BasePresenter

class UpdatePresenterImpl(view: UpdateContract.View) :
    BasePresenter<UpdateContract.Model, UpdateContract.View>(view),
    UpdateContract.Presenter {

    override fun bindModel(): UpdateModelImpl {
        return UpdateModelImpl()
    }

    override fun checkUpdate(showDialog: Boolean) {
        addDisposable(mModel.checkUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                mView.checkUpdateStart()
            }
            .doOnError {
                // On failure the view already gets the localized network message here, so the
                // subscriber's error handler below only prints the stack trace.
                mView.checkUpdateError(mContext.getString(R.string.error_network))
            }
            .doOnTerminate {
                mView.checkUpdateEnd()
            }
            .subscribe({
                // A response flagged unsuccessful sends its hintMsg as the error, and
                // checkUpdateEnd still follows once the stream completes.
                if (it.isSuccess) {
                    mView.checkUpdateSuccess(showDialog, it.data)
                } else {
                    mView.checkUpdateError(it.hintMsg)
                }
            }, {
                it.printStackTrace()
            }))
    }
}
