/*
 * Declares creation of a device authorization code. The model returns a
 * DeviceEntity.Response.AuthCode wrapped in BaseJson, while the view's success callback receives
 * the code as a plain string. The view has success, error and end callbacks but no start callback.
 */
package cn.com.bravevik.opc.module.mine.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.DeviceEntity
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

/**
 * 设备授权
 *
 */
interface DeviceAuthContract {
    interface Model : IModel {
        /**
         * 创建授权码
         */
        fun createAuthCode(): Flowable<BaseJson<DeviceEntity.Response.AuthCode>>
    }

    interface View : IView {
        /**
         * 创建授权码成功
         *
         * @param code 授权码
         */
        fun createAuthCodeSuccess(code: String)

        /**
         * 创建授权码失败
         */
        fun createAuthCodeError(msg: String)

        /**
         * 创建授权码结束
         */
        fun createAuthCodeEnd()
    }

    interface Presenter : IPresenter {
        /**
         * 创建授权码
         */
        fun createAuthCode()
    }
}
