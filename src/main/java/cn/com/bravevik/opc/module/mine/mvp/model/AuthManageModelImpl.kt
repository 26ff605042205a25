/*
 * Wraps two authorized-device requests on the shared ApiService singleton: fetching the device
 * list and unbinding a device by id. Each builds its Bearer header from the UserBean token when
 * the method runs, not when the returned Flowable is subscribed.
 */
package cn.com.bravevik.opc.module.mine.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.DeviceEntity
import cn.com.bravevik.opc.module.mine.mvp.contract.AuthManageContract
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseModel

class AuthManageModelImpl : BaseModel(), AuthManageContract.Model {
    override fun getDeviceList(): Flowable<BaseJson<List<DeviceEntity.Response.Info>>> {
        return ApiService.getInstance().getAuthDeviceList("Bearer ${UserBean.getInstance().token}")
    }

    override fun unbindDevice(id: Long): Flowable<BaseJson<Any>> {
        return ApiService.getInstance().unbindDevice(
            "Bearer ${UserBean.getInstance().token}",
            DeviceEntity.UnbindRequest(id)
        )
    }
}
