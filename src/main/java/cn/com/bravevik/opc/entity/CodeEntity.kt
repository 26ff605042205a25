/*
 * Groups verification-code request bodies, keyed by account, phone or email (sent as mail).
 */
package cn.com.bravevik.opc.entity

/**
 * 验证码相关
 * @request 发送数据类
 */
class CodeEntity private constructor() {

    class Request private constructor() {

        data class Account(val account: String)

        data class Phone(val phone: String)

        data class Email(val mail: String)
    }
}
