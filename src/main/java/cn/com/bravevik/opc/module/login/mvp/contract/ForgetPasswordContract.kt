/*
 * Declares the model, view and presenter roles for resetting a forgotten password. A code is
 * requested for the account first, then the account, new password and code are submitted together,
 * and the view is told when each call starts, fails or succeeds.
 */
package cn.com.bravevik.opc.module.login.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IView

interface ForgetPasswordContract {

    interface Model : IModel {

        fun getCodeForResetPassword(account: String): Flowable<BaseJson<Any>>
        fun resetPassword(account: String, password: String, code: String): Flowable<BaseJson<Any>>
    }

    interface View : IView {

        fun getCodeStart()
        fun getCodeError(msg: String)
        fun getCodeSuccess()

        fun resetPasswordStart()
        fun resetPasswordError(msg: String)
        fun resetPasswordSuccess()
        fun resetPasswordEnd()
    }

    interface Presenter {

        fun getCodeForResetPassword(account: String)
        fun resetPassword(account: String, password: String, code: String)
    }
}
