/*
 * Sends the device-list and VPN requests through the shared ApiService instance, turning the raw
 * token into a bearer credential string, so token abc is sent as "Bearer abc".
 */
package cn.com.bravevik.opc.module.internet.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.RequestVPNEntity
import cn.com.bravevik.opc.module.internet.mvp.contract.InternetListContract
import cn.com.bravevik.opc.utils.SNUtils

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.base.BaseModel

class InternetListModelImpl : BaseModel(), InternetListContract.Model {

    override fun getDeviceList(token: String): Flowable<BaseJson<List<DeviceBean>>> {
        return ApiService.getInstance().getDeviceList("Bearer $token")
    }

    override fun requestVPN(token: String, id: Long): Flowable<BaseJson<Any>> {
        // Pairs the device id with the value from SNUtils.getSN() in the request body.
        return ApiService.getInstance().requestVPN("Bearer $token", RequestVPNEntity.Request(id, SNUtils.getSN()))
    }
}
