/*
 * Runs the reset-password model calls on the IO scheduler, delivers their results on the Android
 * main thread and turns each result into view callbacks. A response is split on isSuccess: on
 * success the view's success method runs, otherwise its error method gets the server's hintMsg. A
 * thrown error shows the error_network string instead.
 */
package cn.com.bravevik.opc.module.login.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.login.mvp.contract.ForgetPasswordContract
import cn.com.bravevik.opc.module.login.mvp.model.ForgetPasswordModelImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.syririx.baselib.base.BasePresenter

class ForgetPasswordPresenterImpl(view: ForgetPasswordContract.View) : BasePresenter<ForgetPasswordContract.Model, ForgetPasswordContract.View>(view), ForgetPasswordContract.Presenter {

    override fun bindModel(): ForgetPasswordModelImpl {
        return ForgetPasswordModelImpl()
    }

    override fun getCodeForResetPassword(account: String) {
        addDisposable(mModel.getCodeForResetPassword(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.getCodeStart() }
            .doOnError { mView.getCodeError(mContext.getString(R.string.error_network)) }
            .subscribe({
                if (it.isSuccess) {
                    mView.getCodeSuccess()
                } else {
                    mView.getCodeError(it.hintMsg)
                }
            }, { throwable ->
                throwable.printStackTrace()
            })
        )
    }

    override fun resetPassword(account: String, password: String, code: String) {
        addDisposable(mModel.resetPassword(account, password, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.resetPasswordStart() }
            .doOnError { mView.resetPasswordError(mContext.getString(R.string.error_network)) }
            .doOnTerminate { mView.resetPasswordEnd() }
            .subscribe({
                if (it.isSuccess) {
                    mView.resetPasswordSuccess()
                } else {
                    mView.resetPasswordError(it.hintMsg)
                }
            }, { throwable ->
                throwable.printStackTrace()
            }))
    }
}
