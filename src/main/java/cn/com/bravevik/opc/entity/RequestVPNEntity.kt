/*
 * Request body whose id property is sent under the JSON key dev_id, alongside sn.
 */
package cn.com.bravevik.opc.entity

import com.google.gson.annotations.SerializedName

class RequestVPNEntity private constructor() {

    data class Request(
            @SerializedName("dev_id")
            val id: Long,
            val sn: String
    )

}
