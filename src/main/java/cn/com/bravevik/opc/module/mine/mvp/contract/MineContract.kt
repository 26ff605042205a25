/*
 * Declares binding a device from a QRCodeBean. The presenter and model both take a location string
 * and the bean, and the model returns the server reply as a Flowable. The view gets start,
 * success, error and end callbacks, and bindDeviceSuccess carries no data.
 */
package cn.com.bravevik.opc.module.mine.mvp.contract

import cn.com.bravevik.opc.bean.QRCodeBean
import cn.com.bravevik.opc.entity.BaseJson
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

interface MineContract {
    interface Model : IModel {
        /**
         * 绑定设备
         */
        fun bindDevice(location:String, bean: QRCodeBean): Flowable<BaseJson<Any>>
    }

    interface View : IView {
        /**
         * 绑定设备开始
         */
        fun bindDeviceStart()

        /**
         * 绑定设备成功
         */
        fun bindDeviceSuccess()

        /**
         * 绑定设备失败
         */
        fun bindDeviceError(msg: String)

        /**
         * 绑定设备结束
         */
        fun bindDeviceEnd()
    }

    interface Presenter : IPresenter {
        /**
         * 绑定设备
         */
        fun bindDevice(location:String,bean: QRCodeBean)
    }
}
