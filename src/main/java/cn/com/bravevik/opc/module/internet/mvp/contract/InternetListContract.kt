/*
 * Defines the device-list and VPN-request flow: the presenter takes a token, the model returns a
 * Flowable of BaseJson, and the view is called in the order Start, then Success or Error, then
 * End. requestVPNSuccess passes back the id that was requested.
 */
package cn.com.bravevik.opc.module.internet.mvp.contract

import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.entity.BaseJson

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IView

interface InternetListContract {
    interface Model : IModel {
        fun getDeviceList(token: String): Flowable<BaseJson<List<DeviceBean>>>

        fun requestVPN(token: String, id: Long): Flowable<BaseJson<Any>>
    }

    interface View : IView {
        fun getDeviceListStart()

        fun getDeviceListSuccess(list: List<DeviceBean>)

        fun getDeviceListError(msg: String)

        fun getDeviceListEnd()

        fun requestVPNStart()

        fun requestVPNSuccess(id: Long)

        fun requestVPNError(msg: String)

        fun requestVPNEnd()
    }

    interface Presenter {
        fun getDeviceList(token: String)

        fun requestVPN(token: String, id: Long)
    }
}
