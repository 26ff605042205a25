/*
 * Runs the login screen's network calls. Each public method takes a Flowable from the
 * LoginModelImpl built in bindModel, runs it on the IO scheduler and delivers results on the
 * Android main thread. Progress goes to the view through its start, success and error callbacks.
 * The two code-request methods share one pipeline shape, and the four login methods all go through
 * the private login. That method adds an end callback and sends an unbound WeChat account to the
 * bind screen. Each subscription is passed to addDisposable from the base presenter.
 */
package cn.com.bravevik.opc.module.login.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.LoginEntity
import cn.com.bravevik.opc.module.login.mvp.contract.LoginContract
import cn.com.bravevik.opc.module.login.mvp.model.LoginModelImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.base.BasePresenter

class LoginPresenterImpl(view: LoginContract.View) :
    BasePresenter<LoginContract.Model, LoginContract.View>(view),
    LoginContract.Presenter {
    override fun bindModel(): LoginModelImpl {
        return LoginModelImpl()
    }

    /**
     * doOnError shows the generic network message for any stream error, and the subscriber's own
     * error handler only prints the stack trace. A reply that arrives but is not a success shows
     * the server's hintMsg instead.
     */
    override fun getCodeFromPhone(phone: String) {
        addDisposable(
            mModel.getCodeFromPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.getCodeStart() }
                .doOnError { mView.getCodeError(mContext.getString(R.string.error_network)) }
                .subscribe(
                    { if (it.isSuccess) mView.getCodeSuccess() else mView.getCodeError(it.hintMsg) },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * Same pipeline as getCodeFromPhone; only the model call differs.
     */
    override fun getCodeFromEmail(email: String) {
        addDisposable(
            mModel.getCodeFromEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.getCodeStart() }
                .doOnError { mView.getCodeError(mContext.getString(R.string.error_network)) }
                .subscribe(
                    { if (it.isSuccess) mView.getCodeSuccess() else mView.getCodeError(it.hintMsg) },
                    { it.printStackTrace() }
                )
        )
    }

    override fun loginUseCodeFromPhone(phone: String, code: String) {
        login(mModel.loginUseCodeFromPhone(phone, code))
    }

    override fun loginUseCodeFromEmail(email: String, code: String) {
        login(mModel.loginUseCodeFromEmail(email, code))
    }

    override fun loginUsePassword(username: String, password: String) {
        login(mModel.loginUsePassword(username, password))
    }

    override fun loginFromWechat( code: String) {
        login(mModel.loginFromWechat( code))
    }

    /**
     * All four login entry points share this method, so the view gets the same loginStart,
     * loginError and loginEnd sequence whatever the credential type. doOnTerminate fires on
     * completion and also on error, so loginEnd follows either a handled reply or the
     * network-error message.
     */
    private fun login(flowable: Flowable<BaseJson<LoginEntity.Response>>) {
        addDisposable(
            flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.loginStart() }
                .doOnError { mView.loginError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.loginEnd() }
                .subscribe(
                    {
                        // CODE_UNBIND_WECHAT: the WeChat account is not bound yet
                        if (it.code == BaseJson.CODE_UNBIND_WECHAT) {
                            // This check runs before isSuccess, so an unbound account goes to
                            // the bind screen with its openid instead of being reported as a login
                            // error.
                            mView.toBindWechat(it.data.openid)
                            mView.showHint(it.hintMsg)
                        } else if(it.isSuccess)
                            mView.loginSuccess(it.data)
                        else
                            mView.loginError(it.hintMsg)
                    },
                    { it.printStackTrace() }
                )
        )
    }
}
