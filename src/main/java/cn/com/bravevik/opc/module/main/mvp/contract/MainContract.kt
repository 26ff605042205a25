/*
 * Declares the main screen's device-report contract. The model returns the server reply as a
 * Flowable, the presenter's method returns nothing, and the view declares no callbacks of its own.
 */
package cn.com.bravevik.opc.module.main.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

/**
 * 主界面相关类
 *
 */
interface MainContract {
    interface Model : IModel {
        fun reportDevice(token: String, location: String): Flowable<BaseJson<Any>>
    }

    interface View : IView {}
    interface Presenter : IPresenter {
        /**
         * 设备上报
         */
        fun reportDevice(token: String, location: String)
    }
}
