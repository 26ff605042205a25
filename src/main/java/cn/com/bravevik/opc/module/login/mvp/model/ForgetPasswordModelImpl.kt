/*
 * Wraps the reset-password inputs in request objects and passes them to the shared ApiService
 * instance. Each Flowable is returned unchanged, so ForgetPasswordPresenterImpl chooses the
 * threads and reads the result.
 */
package cn.com.bravevik.opc.module.login.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.CodeEntity
import cn.com.bravevik.opc.entity.ResetPasswordEntity
import cn.com.bravevik.opc.module.login.mvp.contract.ForgetPasswordContract

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.base.BaseModel

class ForgetPasswordModelImpl : BaseModel(), ForgetPasswordContract.Model {

    override fun getCodeForResetPassword(account: String): Flowable<BaseJson<Any>> {
        return ApiService.getInstance().getCodeForResetPassword(CodeEntity.Request.Account(account))
    }

    override fun resetPassword(account: String, password: String, code: String): Flowable<BaseJson<Any>> {
        // The code argument is the one the caller obtained through getCodeForResetPassword; this
        // class keeps no state linking the two calls.
        return ApiService.getInstance().resetPassword(ResetPasswordEntity.Send(account, password, code))
    }
}
