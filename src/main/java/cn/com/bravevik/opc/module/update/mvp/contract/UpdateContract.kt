/*
 * Declares the MVP roles for the update check: the model returns the server response as a
 * Flowable, the presenter takes the showDialog flag, and the view receives start, success, error
 * and end callbacks that mirror UpdateManager's listener.
 */
package cn.com.bravevik.opc.module.update.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.CheckUpdateEntity
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

interface UpdateContract {
    interface Model : IModel {
        fun checkUpdate(): Flowable<BaseJson<CheckUpdateEntity.Response>>
    }

    interface View : IView {
        fun checkUpdateSuccess(showDialog: Boolean, response: CheckUpdateEntity.Response)
        fun checkUpdateStart()
        fun checkUpdateError(msg: String)
        fun checkUpdateEnd()
    }

    interface Presenter : IPresenter {
        fun checkUpdate(showDialog: Boolean)
    }
}
