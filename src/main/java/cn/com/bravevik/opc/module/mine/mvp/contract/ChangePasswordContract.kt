/*
 * Declares the change-password flow. The presenter and model take the old and new password; the
 * model returns the server reply as a Flowable. The view gets start, success, error and end
 * callbacks, and the success callback carries a password string.
 */
package cn.com.bravevik.opc.module.mine.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

interface ChangePasswordContract {
    interface Model : IModel {
        /**
         * 修改密码
         */
        fun changePassword(oldPassword: String, password: String): Flowable<BaseJson<Any>>
    }

    interface View : IView {
        /**
         * 修改密码开始
         */
        fun changePasswordStart()

        /**
         * 修改密码成功
         */
        fun changePasswordSuccess(password: String)

        /**
         * 修改密码失败
         */
        fun changePasswordError(msg: String)

        /**
         * 修改密码结束
         */
        fun changePasswordEnd()

    }

    interface Presenter : IPresenter {
        /**
         * 修改密码
         */
        fun changePassword(oldPassword: String, password: String)
    }
}
