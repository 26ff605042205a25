/*
 * Response maps the JSON key "url" through Gson, and the outer class cannot be instantiated.
 */
package cn.com.bravevik.opc.entity

import com.google.gson.annotations.SerializedName

/**
 * 内容（隐私政策、用户协议）相关数据类
 */
class ContentEntity private constructor() {

    data class Response(
        @SerializedName("url")
        var url: String = ""
    )
}
