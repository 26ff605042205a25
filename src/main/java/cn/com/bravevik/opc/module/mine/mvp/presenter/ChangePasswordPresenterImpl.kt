/*
 * Submits a password change and reports each stage to the view: changePasswordStart on subscribe,
 * then success or an error message on the main thread, then changePasswordEnd after completion or
 * error. The request runs on the io scheduler, and its subscription is registered through
 * addDisposable.
 */
package cn.com.bravevik.opc.module.mine.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.mine.mvp.contract.ChangePasswordContract
import cn.com.bravevik.opc.module.mine.mvp.model.ChangePasswordModelImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.base.BasePresenter

class ChangePasswordPresenterImpl(view: ChangePasswordContract.View) :
    BasePresenter<ChangePasswordContract.Model, ChangePasswordContract.View>(view),
    ChangePasswordContract.Presenter {
    override fun changePassword(
        oldPassword: String,
        password: String
    ) {
        addDisposable(
            mModel.changePassword(oldPassword, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView.changePasswordStart()
                }
                .doOnError {
                    // This covers transport errors only; a response with isSuccess false still
                    // arrives through onNext and reports hintMsg instead.
                    mView.changePasswordError(mContext.getString(R.string.error_network))
                }
                .doOnTerminate {
                    mView.changePasswordEnd()
                }
                .subscribe({
                    if (it.isSuccess) {
                        // Passes the new password taken from the argument, not anything from the
                        // response body.
                        mView.changePasswordSuccess(password)
                    } else {
                        mView.changePasswordError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun bindModel(): ChangePasswordModelImpl {
        return ChangePasswordModelImpl()
    }
}
