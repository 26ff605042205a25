/*
 * Wraps the bind-WeChat inputs in request objects and passes them to the shared ApiService
 * instance. Each Flowable is returned unchanged, so BindWechatPresenterImpl chooses the threads
 * and reads the result.
 */
package cn.com.bravevik.opc.module.login.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.CodeEntity
import cn.com.bravevik.opc.entity.LoginEntity
import cn.com.bravevik.opc.module.login.mvp.contract.BindWechatContract

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.base.BaseModel

class BindWechatModelImpl : BaseModel(), BindWechatContract.Model {

    override fun getCode(account: String): Flowable<BaseJson<Any>> {
        // The code is requested through the bind-specific phone-code call, with the input wrapped
        // as an account request.
        return ApiService.getInstance().getPhoneCodeForBindWechat(CodeEntity.Request.Account(account))
    }

    override fun bindWechat(account: String, code: String, openid: String): Flowable<BaseJson<LoginEntity.Response>> {
        return ApiService.getInstance().bindWechat(LoginEntity.Request.BindWechat(account, code, openid))
    }
}
