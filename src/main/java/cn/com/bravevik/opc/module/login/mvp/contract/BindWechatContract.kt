/*
 * Declares the model, view and presenter roles for linking a WeChat openid to an account. The
 * presenter first requests a code for the account, then submits the account, code and openid
 * together, and reports start, error and success to the view.
 */
package cn.com.bravevik.opc.module.login.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.LoginEntity

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IView

interface BindWechatContract {

    interface Model : IModel {

        fun getCode(account: String): Flowable<BaseJson<Any>>
        fun bindWechat(account: String, code: String, openid: String): Flowable<BaseJson<LoginEntity.Response>>
    }

    interface View : IView {

        fun getCodeStart()
        fun getCodeError(msg: String)
        fun getCodeSuccess()

        fun bindWechatStart()
        fun bindWechatError(msg: String)
        fun bindWechatSuccess(response: LoginEntity.Response)
        fun bindWechatEnd()
    }

    interface Presenter {

        fun getCode(account: String)
        fun bindWechat(account: String, code: String, openid: String)
    }
}
