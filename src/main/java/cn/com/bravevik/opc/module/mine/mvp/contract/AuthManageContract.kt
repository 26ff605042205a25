/*
 * Declares device authorization management. The model fetches the device list and unbinds a device
 * by id, each returning a Flowable of BaseJson. The view gets success, error and end callbacks for
 * listing, and start, success, error and end callbacks for unbinding. Listing has no start
 * callback, and its end callback is named getDeviceEnd.
 */
package cn.com.bravevik.opc.module.mine.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.DeviceEntity
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

/**
 * 授权管理
 *
 */
interface AuthManageContract {
    /**
     * Neither call takes a token parameter, unlike MainContract.Model.reportDevice.
     */
    interface Model : IModel {
        /**
         * 获取设备列表
         */
        fun getDeviceList(): Flowable<BaseJson<List<DeviceEntity.Response.Info>>>

        /**
         * 解绑设备
         */
        fun unbindDevice(id: Long):Flowable<BaseJson<Any>>
    }

    /**
     * unbindDeviceSuccess receives the device id, so the view can remove that entry without
     * reloading the whole list.
     */
    interface View : IView {
        /**
         * 获取设备列表成功
         */
        fun getDeviceListSuccess(list: List<DeviceEntity.Response.Info>)

        /**
         * 获取设备列表失败
         */
        fun getDeviceListError(msg: String)

        /**
         * 获取设备列表结束
         */
        fun getDeviceEnd()

        /**
         * 解绑设备开始
         */
        fun unbindDeviceStart()

        /**
         * 解绑设备成功
         *
         * @param id 设备ID
         */
        fun unbindDeviceSuccess(id:Long)
        /**
         * 解绑设备失败
         */
        fun unbindDeviceError(msg:String)
        /**
         * 解绑设备结束
         */
        fun unbindDeviceEnd()
    }

    interface Presenter : IPresenter {
        /**
         * 获取设备列表
         */
        fun getDeviceList()
        /**
         * 解绑设备
         */
        fun unbindDevice(id: Long)
    }
}
