/*
 * Runs the bind-WeChat model calls on the IO scheduler, delivers their results on the Android main
 * thread and turns each result into view callbacks. A response is split on isSuccess: on success
 * the view's success method runs, otherwise its error method gets hintMsg. A thrown error shows
 * the error_network string instead.
 */
package cn.com.bravevik.opc.module.login.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.login.mvp.contract.BindWechatContract
import cn.com.bravevik.opc.module.login.mvp.model.BindWechatModelImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.syririx.baselib.base.BasePresenter

class BindWechatPresenterImpl(view: BindWechatContract.View) : BasePresenter<BindWechatContract.Model, BindWechatContract.View>(view), BindWechatContract.Presenter {

    override fun bindModel(): BindWechatModelImpl {
        return BindWechatModelImpl()
    }

    override fun getCode(account: String) {
        // Unlike bindWechat, this chain has no end callback, so the view leaves its loading state
        // from getCodeSuccess or getCodeError.
        addDisposable(mModel.getCode(account)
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

    override fun bindWechat(account: String, code: String, openid: String) {
        addDisposable(mModel.bindWechat(account, code, openid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.bindWechatStart() }
            .doOnError { mView.bindWechatError(mContext.getString(R.string.error_network)) }
            .doOnTerminate { mView.bindWechatEnd() }
            .subscribe({
                if (it.isSuccess) {
                    mView.bindWechatSuccess(it.data)
                } else {
                    mView.bindWechatError(it.hintMsg)
                }
            }, { throwable ->
                throwable.printStackTrace()
            }))
    }
}
