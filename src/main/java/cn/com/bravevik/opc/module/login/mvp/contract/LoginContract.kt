/*
 * Declares the model, view and presenter roles for signing in by phone code, email code, password
 * or a WeChat code. Each presenter method mirrors a model method of the same name, the model
 * returns a Flowable of BaseJson, and the view gets start, error, success and end callbacks.
 */
package cn.com.bravevik.opc.module.login.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.LoginEntity

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IView

interface LoginContract {

    interface Model : IModel {

        fun getCodeFromPhone(phone: String): Flowable<BaseJson<Any>>
        fun getCodeFromEmail(email: String): Flowable<BaseJson<Any>>

        fun loginUseCodeFromPhone(phone: String, code: String): Flowable<BaseJson<LoginEntity.Response>>
        fun loginUseCodeFromEmail(email: String, code: String): Flowable<BaseJson<LoginEntity.Response>>
        fun loginUsePassword(username: String, password: String): Flowable<BaseJson<LoginEntity.Response>>
        fun loginFromWechat(code: String): Flowable<BaseJson<LoginEntity.Response>>
    }

    interface View : IView {

        fun getCodeStart()
        fun getCodeError(msg: String)
        fun getCodeSuccess()

        fun loginStart()
        fun loginError(msg: String)
        fun loginSuccess(response: LoginEntity.Response)
        fun loginEnd()
        /**
         * Takes an openid, which BindWechatContract later sends together with an account and code
         * to link WeChat to that account.
         */
        fun toBindWechat(openid: String)
    }

    interface Presenter {

        fun getCodeFromPhone(phone: String)
        fun getCodeFromEmail(email: String)

        fun loginUseCodeFromPhone(phone: String, code: String)
        fun loginUseCodeFromEmail(email: String, code: String)
        fun loginUsePassword(username: String, password: String)
        fun loginFromWechat(code: String)
    }
}
