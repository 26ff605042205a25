/*
 * Holds the update-check reply fields: current version, description and download link, each
 * starting as an empty string.
 */
package cn.com.bravevik.opc.entity

import com.google.gson.annotations.SerializedName

/**
 * 检测更新相关数据类
 */
class CheckUpdateEntity private constructor() {

    data class Response(
        @SerializedName("current_version")
        var currentVersion: String = "",
        @SerializedName("description")
        var description: String = "",
        @SerializedName("down_link")
        var downLink: String = ""
    )
}
