/*
 * Requests a new device authorization code from ApiService, sending the current UserBean token as
 * a Bearer header. It returns the Flowable unsubscribed so the presenter can schedule it.
 */
package cn.com.bravevik.opc.module.mine.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.DeviceEntity
import cn.com.bravevik.opc.module.mine.mvp.contract.DeviceAuthContract
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseModel

class DeviceAuthModelImpl : BaseModel(), DeviceAuthContract.Model {
    override fun createAuthCode(): Flowable<BaseJson<DeviceEntity.Response.AuthCode>> {
        return ApiService.getInstance().createAuthCode("Bearer ${UserBean.getInstance().token}")
    }
}
