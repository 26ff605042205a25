/*
 * Declares the backend's POST endpoints for Retrofit, each returning an RxJava Flowable that wraps
 * a BaseJson envelope, plus a lazily created shared service instance. Code, login, WeChat and
 * password-reset calls send no token header, while the remaining calls take an OPC-Authorization
 * header value from the caller. The companion holds the mutable base URL and a map from endpoint
 * path to a log title, which MyApplication's log listener uses to name requests. clear drops the
 * cached service so that the next getInstance builds a new one from RetrofitManager.
 */
package cn.com.bravevik.opc.api

import cn.com.bravevik.opc.bean.DeviceBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.ChangePasswordEntity
import cn.com.bravevik.opc.entity.CheckUpdateEntity
import cn.com.bravevik.opc.entity.CodeEntity
import cn.com.bravevik.opc.entity.ContentEntity
import cn.com.bravevik.opc.entity.DeviceEntity
import cn.com.bravevik.opc.entity.LoginEntity
import cn.com.bravevik.opc.entity.RequestVPNEntity
import cn.com.bravevik.opc.entity.ResetPasswordEntity
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.http.RetrofitManager
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {

    /**
     * The unauthenticated code requests differ only in their body type: Phone, Account or Email.
     */
    @POST("/api/opc/phone_code/")
    fun getPhoneCode(@Body request: CodeEntity.Request.Phone): Flowable<BaseJson<Any>>

    @POST("/api/opc/reset_password_check/")
    fun getCodeForResetPassword(@Body request: CodeEntity.Request.Account): Flowable<BaseJson<Any>>

    @POST("/api/opc/binding_check/")
    fun getPhoneCodeForBindWechat(@Body request: CodeEntity.Request.Account): Flowable<BaseJson<Any>>

    @POST("/api/opc/mail_code/")
    fun getEmailCode(@Body request: CodeEntity.Request.Email): Flowable<BaseJson<Any>>

    /**
     * All four login calls and bindWechat decode the same LoginEntity.Response payload.
     */
    @POST("/api/opc/phone_login/")
    fun loginUseCodeFromPhone(@Body request: LoginEntity.Request.CodePhone): Flowable<BaseJson<LoginEntity.Response>>

    @POST("/api/opc/mail_login/")
    fun loginUseCodeFromEmail(@Body request: LoginEntity.Request.CodeEmail): Flowable<BaseJson<LoginEntity.Response>>

    @POST("/api/opc/login/")
    fun loginUsePassword(@Body request: LoginEntity.Request.Password): Flowable<BaseJson<LoginEntity.Response>>

    @POST("/api/opc/wx_login/")
    fun loginFromWechat(@Body request: LoginEntity.Request.Wechat): Flowable<BaseJson<LoginEntity.Response>>

    @POST("/api/opc/wx_binding/")
    fun bindWechat(@Body request: LoginEntity.Request.BindWechat): Flowable<BaseJson<LoginEntity.Response>>

    /**
     * bindDevice and reportDevice send the same InfoRequest body to different paths.
     */
    @POST("/api/opc/phone_mounting/")
    fun bindDevice(
            @Header("OPC-Authorization") header: String,
            @Body request: DeviceEntity.InfoRequest
    ): Flowable<BaseJson<Any>>

    @POST("/api/opc/device_info/")
    fun reportDevice(
            @Header("OPC-Authorization") header: String,
            @Body request: DeviceEntity.InfoRequest
    ): Flowable<BaseJson<Any>>

    /**
     * Header-only call; the payload is a list of DeviceEntity.Response.Info.
     */
    @POST("/api/opc/phone_list/")
    fun getAuthDeviceList(
            @Header("OPC-Authorization") header: String
    ): Flowable<BaseJson<List<DeviceEntity.Response.Info>>>

    @POST("/api/opc/delete_mounting/")
    fun unbindDevice(
            @Header("OPC-Authorization") header: String,
            @Body request: DeviceEntity.UnbindRequest
    ): Flowable<BaseJson<Any>>

    @POST("/api/opc/set_auth_code/")
    fun createAuthCode(
            @Header("OPC-Authorization") header: String
    ): Flowable<BaseJson<DeviceEntity.Response.AuthCode>>

    /**
     * Unlike changePassword, resetPassword carries no OPC-Authorization header.
     */
    @POST("/api/opc/reset_password/")
    fun resetPassword(@Body request: ResetPasswordEntity.Send): Flowable<BaseJson<Any>>

    @POST("/api/opc/set_password/")
    fun changePassword(
            @Header("OPC-Authorization") header: String,
            @Body request: ChangePasswordEntity.Send
    ): Flowable<BaseJson<Any>>

    @POST("/api/opc/device/")
    fun getDeviceList(
            @Header("OPC-Authorization") header: String
    ): Flowable<BaseJson<List<DeviceBean>>>

    /**
     * The data type is Any, so callers get no typed payload, only the envelope's fields.
     */
    @POST("/api/opc/link_VPN/")
    fun requestVPN(
            @Header("OPC-Authorization") header: String,
            @Body request: RequestVPNEntity.Request
    ): Flowable<BaseJson<Any>>

    @POST("/api/opc/privacy_policy/")
    fun getPrivacy(
            @Header("OPC-Authorization") header: String
    ): Flowable<BaseJson<ContentEntity.Response>>

    @POST("/api/opc/user_agreement/")
    fun getUserAgreement(
            @Header("OPC-Authorization") header: String
    ): Flowable<BaseJson<ContentEntity.Response>>


    @POST("/api/opc/check_version/")
    fun checkUpdate(
            @Header("OPC-Authorization") header: String
    ): Flowable<BaseJson<CheckUpdateEntity.Response>>

    companion object {

        // Being a var, it can be reassigned at runtime; MyApplication reads it both for
        // RetrofitManager.init and to strip request URLs before the logTitleMap lookup.
        var BASE_URL = "https://api.example"

        // Keys must match the @POST paths exactly, including leading and trailing slashes, or the
        // request goes unlogged; each of the 21 endpoints above has an entry.
        val logTitleMap = hashMapOf(
                "/api/opc/phone_code/" to "获取手机登录验证码",
                "/api/opc/reset_password_check/" to "获取重置密码验证码",
                "/api/opc/binding_check/" to "获取绑定微信验证码",
                "/api/opc/mail_code/" to "获取邮箱登录验证码",
                "/api/opc/phone_login/" to "手机验证码登录",
                "/api/opc/mail_login/" to "邮箱验证码登录",
                "/api/opc/login/" to "用户名密码登录",
                "/api/opc/wx_login/" to "微信登录",
                "/api/opc/device_info/" to "上报设备信息",
                "/api/opc/phone_mounting/" to "外挂设备",
                "/api/opc/phone_list/" to "外挂设备列表",
                "/api/opc/delete_mounting/" to "删除外挂设备",
                "/api/opc/set_auth_code/" to "外挂设备授权码获取",
                "/api/opc/wx_binding/" to "微信绑定",
                "/api/opc/reset_password/" to "重置密码",
                "/api/opc/set_password/" to "修改密码",
                "/api/opc/device/" to "获取设备列表",
                "/api/opc/link_VPN/" to "请求使用VPN",
                "/api/opc/privacy_policy/" to "获取隐私协议",
                "/api/opc/user_agreement/" to "获取用户许可协议",
                "/api/opc/check_version/" to "检测更新"
        )

        // Cached service, created on the first getInstance call and reset to null by clear.
        private var instance: ApiService? = null
        fun getInstance(): ApiService {
            // Locking on the companion makes concurrent first calls create a single service.
            synchronized(this) {
                if (instance == null) {
                    instance =
                            RetrofitManager.getInstance().create(ApiService::class.java)
                }
            }

            return instance!!
        }

        // Drops the cached service; the next getInstance creates a new one from
        // RetrofitManager.getInstance().
        fun clear() {
            instance = null
        }
    }

}
