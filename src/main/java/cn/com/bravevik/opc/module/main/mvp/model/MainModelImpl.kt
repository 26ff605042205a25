/*
 * Builds a device-report request and sends it through ApiService with a bearer header. The request
 * holds the device's brand and model, a fixed platform string, the caller's location and the value
 * of SNUtils.getSN().
 */
package cn.com.bravevik.opc.module.main.mvp.model

import android.os.Build
import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.DeviceEntity
import cn.com.bravevik.opc.module.main.mvp.contract.MainContract
import cn.com.bravevik.opc.utils.SNUtils
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseModel

class MainModelImpl : BaseModel(), MainContract.Model {
    override fun reportDevice(
        token: String,
        location: String
    ): Flowable<BaseJson<Any>> {
        // The brand and model are joined with one space, so brand "A" and model "B1" give "A B1".
        // The token is sent as "Bearer " followed by the token.
        return ApiService.getInstance().reportDevice(
            "Bearer $token",
            DeviceEntity.InfoRequest(
                "${Build.BRAND} ${Build.MODEL}",
                "Android",
                location,
                SNUtils.getSN()
            )
        )
    }
}
