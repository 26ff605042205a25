/*
 * Builds a code or login request from the user's input and sends it through the shared ApiService
 * instance, returning the Flowable unchanged for the presenter to schedule. Each of the four login
 * calls adds the value from SNUtils.getSN() to its request. The two code requests carry only the
 * phone number or the email address.
 */
package cn.com.bravevik.opc.module.login.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.CodeEntity
import cn.com.bravevik.opc.entity.LoginEntity
import cn.com.bravevik.opc.module.login.mvp.contract.LoginContract
import cn.com.bravevik.opc.utils.SNUtils

import io.reactivex.rxjava3.core.Flowable

import org.syririx.baselib.base.BaseModel

class LoginModelImpl : BaseModel(), LoginContract.Model {

    override fun getCodeFromPhone(phone: String): Flowable<BaseJson<Any>> {
        return ApiService.getInstance().getPhoneCode(CodeEntity.Request.Phone(phone))
    }

    override fun getCodeFromEmail(email: String): Flowable<BaseJson<Any>> {
        return ApiService.getInstance().getEmailCode(CodeEntity.Request.Email(email))
    }

    override fun loginUseCodeFromPhone(phone: String, code: String): Flowable<BaseJson<LoginEntity.Response>> {
        // SNUtils.getSN() is called again on every login request rather than being stored here, so
        // each request carries whatever it returns at that moment.
        return ApiService.getInstance().loginUseCodeFromPhone(LoginEntity.Request.CodePhone(phone, code, SNUtils.getSN()))
    }

    override fun loginUseCodeFromEmail(email: String, code: String): Flowable<BaseJson<LoginEntity.Response>> {
        return ApiService.getInstance().loginUseCodeFromEmail(LoginEntity.Request.CodeEmail(email, code, SNUtils.getSN()))
    }

    override fun loginUsePassword(username: String, password: String): Flowable<BaseJson<LoginEntity.Response>> {
        return ApiService.getInstance().loginUsePassword(LoginEntity.Request.Password(username, password, SNUtils.getSN()))
    }

    override fun loginFromWechat(code: String): Flowable<BaseJson<LoginEntity.Response>> {
        return ApiService.getInstance().loginFromWechat(LoginEntity.Request.Wechat(code, SNUtils.getSN()))
    }
}
