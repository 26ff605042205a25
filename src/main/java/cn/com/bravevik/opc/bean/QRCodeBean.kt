package cn.com.bravevik.opc.bean

import com.google.gson.annotations.SerializedName

/**
 * description：二维码相关数据
 */
data class QRCodeBean(
    val code: String, val sn: String,
    @SerializedName("phone_model")
    val phoneModel: String,
    @SerializedName("device_version")
    val deviceVersion: String
)
