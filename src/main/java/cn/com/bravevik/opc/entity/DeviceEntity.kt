/*
 * Groups the Gson-mapped bodies for device endpoints. There is an info request carrying phone,
 * Android version, location and sn details, two response shapes (an auth code and stored device
 * info), and an unbind request keyed by id. The private constructors leave the outer classes as
 * plain namespaces.
 */
package cn.com.bravevik.opc.entity

import com.google.gson.annotations.SerializedName

class DeviceEntity private constructor() {
    /**
     * masterSN and authCode default to empty strings, so callers may omit them, but the keys are
     * still sent with empty values.
     */
    data class InfoRequest(
            @SerializedName("phone_model") val phoneModel: String,
            @SerializedName("android_version") val androidVersion: String,
            @SerializedName("login_location") val location: String,
            @SerializedName("sn") val sn: String,
            @SerializedName("master_sn") val masterSN: String = "",
            @SerializedName("auth_code") val authCode: String = ""
    )

    class Response private constructor() {
        data class AuthCode(
                val code: String
        )

        data class Info(
                @SerializedName("id")         val id: Long = -1,
                @SerializedName("phone_model")   val phoneModel: String,
                @SerializedName("android_version")  val androidVersion: String,
                @SerializedName("login_location") val loginLocation: String,
                @SerializedName("sn") val sn: String? = ""
        )
    }

    data class UnbindRequest(
            val id: Long
    )
}
