/*
 * Wraps a server response: only code 20000 counts as success, and hintMsg swaps in fixed text for
 * the expired-login and unknown-error codes, otherwise returning the server's msg.
 */
package cn.com.bravevik.opc.entity

import java.io.Serializable

/**
 * 基础的响应数据类
 */
data class BaseJson<T>(val code: Int, val msg: String = "", val data: T) : Serializable {
    val isSuccess get() = code == 20000
    val hintMsg get() = when (code) {
        CODE_TOKEN_EXPIRED -> "登录信息过期，请重新登录"
        CODE_UNKNOWN_ERROR -> "未知错误，请联系管理员"
        else -> msg
    }

    companion object {

        //登录信息过期的错误码
        const val CODE_TOKEN_EXPIRED = 40101

        //未知错误的错误码
        const val CODE_UNKNOWN_ERROR = 201

        const val CODE_UNBIND_WECHAT = 20002
    }
}
