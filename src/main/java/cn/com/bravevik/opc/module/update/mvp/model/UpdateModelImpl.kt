/*
 * Fetches the update response from ApiService and sends the current user's token as a Bearer
 * value; no thread is chosen here, because the presenter does the scheduling.
 */
package cn.com.bravevik.opc.module.update.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.CheckUpdateEntity
import cn.com.bravevik.opc.module.update.mvp.contract.UpdateContract
import io.reactivex.rxjava3.core.Flowable

class UpdateModelImpl : UpdateContract.Model {
    override fun checkUpdate(): Flowable<BaseJson<CheckUpdateEntity.Response>> {
        return ApiService.getInstance().checkUpdate("Bearer ${UserBean.instance.token}")
    }
}
