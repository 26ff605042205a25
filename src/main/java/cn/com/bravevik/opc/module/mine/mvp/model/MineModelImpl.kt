/*
 * Binds a device by sending a DeviceEntity.InfoRequest to ApiService under the current user's
 * Bearer token. The request merges fields taken from a QRCodeBean with the caller's location and
 * the value returned by SNUtils.getSN().
 */
package cn.com.bravevik.opc.module.mine.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.QRCodeBean
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.DeviceEntity
import cn.com.bravevik.opc.module.mine.mvp.contract.MineContract
import cn.com.bravevik.opc.utils.SNUtils
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseModel

class MineModelImpl : BaseModel(), MineContract.Model {
    override fun bindDevice(location: String, bean: QRCodeBean): Flowable<BaseJson<Any>> {
        // The fields are passed by position, and bean.sn and SNUtils.getSN() are separate
        // arguments, so their order must match the InfoRequest constructor.
        return ApiService.getInstance().bindDevice(
            "Bearer ${UserBean.getInstance().token}",
            DeviceEntity.InfoRequest(
                bean.phoneModel,
                bean.deviceVersion,
                location,
                bean.sn,
                SNUtils.getSN(),
                bean.code
            )
        )
    }
}
