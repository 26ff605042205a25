/*
 * Groups the change-password request body, sending old_password and password as JSON fields.
 */
package cn.com.bravevik.opc.entity

import com.google.gson.annotations.SerializedName

/**
 * 修改密码相关数据类
 */
class ChangePasswordEntity private constructor() {

    data class Send(@SerializedName("old_password") val oldPassword: String, @SerializedName("password") val password: String)

}
