/*
 * Fetches the privacy policy and user agreement content from ApiService. Each request sends a
 * Bearer header built from the UserBean token at call time, and both return the same
 * ContentEntity.Response shape.
 */
package cn.com.bravevik.opc.module.mine.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.ContentEntity
import cn.com.bravevik.opc.module.mine.mvp.contract.ContentContract
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseModel

class ContentModelImpl : BaseModel(), ContentContract.Model {
    override fun getPrivacy(): Flowable<BaseJson<ContentEntity.Response>> {
        return ApiService.getInstance().getPrivacy("Bearer ${UserBean.getInstance().token}")
    }

    override fun getUserAgreement(): Flowable<BaseJson<ContentEntity.Response>> {
        return ApiService.getInstance().getUserAgreement("Bearer ${UserBean.getInstance().token}")
    }
}
