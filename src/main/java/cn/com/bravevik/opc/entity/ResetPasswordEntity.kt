/*
 * Holds the account, password and code sent for a password reset.
 */
package cn.com.bravevik.opc.entity

class ResetPasswordEntity private constructor() {
    data class Send(val account: String, val password: String, val code: String)
}
