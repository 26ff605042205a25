/*
 * Holds the Gson request bodies for each login method (password, WeChat code, phone code, email
 * code) plus WeChat binding, and the shared login response. Each of the four login requests
 * carries sn, while the binding request sends account, code and openid instead.
 */
package cn.com.bravevik.opc.entity

import com.google.gson.annotations.SerializedName

class LoginEntity private constructor() {
    class Request private constructor() {
        data class Password(
                val username: String,
                val password: String,
                val sn: String
        )

        data class Wechat(
                val code: String,
                val sn: String
        )

        // 绑定微信的请求体
        data class BindWechat(
                val account: String,
                val code: String,
                val openid: String
        )

        data class CodePhone(
                val phone: String,
                val code: String,
                val sn: String
        )

        /**
         * The JSON key is "mail", taken directly from the property name.
         */
        data class CodeEmail(
                val mail: String,
                val code: String,
                val sn: String
        )
    }

    /**
     * Every field defaults to an empty string, and realName maps to the JSON key real_name.
     */
    data class Response(
            val token: String = "",
            val account: String = "",
            val openid: String = "",
            @SerializedName("real_name")
            val realName: String = ""
    )
}
