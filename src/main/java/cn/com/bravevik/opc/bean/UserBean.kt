/*
 * Keeps the user's agreement flag, token, account, real name and last internet-access ID in one
 * shared object whose setters write each change straight to the default MMKV store. getInstance
 * builds that object on first use by reading every key back from MMKV, so later reads come from
 * memory while writes keep the store in step.
 */
package cn.com.bravevik.opc.bean

import com.tencent.mmkv.MMKV

/**
 * 持久化存储的字段（agree、token、account、realName）封装
 */
class UserBean {
    // 是否同意协议
    var agree: Boolean = false
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("agree", value)
        }
    var token: String = ""
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("token", value)
        }
    var account: String = ""
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("account", value)
        }
    var realName: String = ""
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("realName", value)
        }
    var lastAccessInternetID: Long = -1
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("lastAccessInternetID", value)
        }

    /**
     * Resets the session fields to their defaults and persists them; the agree flag is left as it
     * was.
     */
    fun clear() {
        token = ""
        account = ""
        realName = ""
        lastAccessInternetID = -1
    }

    companion object {
        private var sInstance: UserBean? = null
        val instance: UserBean @JvmName("instance") get() = getInstance()

        fun getInstance(): UserBean {
            synchronized(this) {
                if (sInstance == null) {
                    // Values are assigned through the setters, so each loaded value is also
                    // written back to its key.
                    sInstance = UserBean().apply {
                        MMKV.defaultMMKV().run {
                            agree = decodeBool("agree", false)
                            token = decodeString("token", "")!!
                            account = decodeString("account", "")!!
                            realName = decodeString("realName", "")!!
                            lastAccessInternetID = decodeLong("lastAccessInternetID", -1)
                        }
                    }
                }
            }
            return sInstance!!
        }
    }
}
