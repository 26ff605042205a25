package cn.com.bravevik.opc.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 设备信息
 */
class DeviceBean(
    @SerializedName("address")
    var address: String? = "",
    @SerializedName("ca_path")
    var caPath: String? = "",
    @SerializedName("device_name")
    var deviceName: String? = "",
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("ip_port")
    var ipPort: String? = "",
    @SerializedName("ip")
    var ip: String? = "",
    @SerializedName("is_user")
    var isUser: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("use_ca")
    var useCa: Int = 0,
    @Expose
    var selected: Boolean = false
) : Serializable
