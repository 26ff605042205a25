/*
 * Holds one VPN connection's settings: server url, login name, password and an optional
 * certificate authority given as a path or a url. The companion factories set the credentials plus
 * at most one CA source, and unset fields stay empty or false.
 */
package org.syririx.openconnect.bean

import java.io.Serializable

/**
 * The private constructor means instances come only from the companion factories.
 */
class VPNBean private constructor() : Serializable {

    var url: String = ""
    var loginName: String = ""
    var password: String = ""
    var caUrl: String = ""
    var caPath: String = ""
    var caCache: Boolean = false

    override fun toString(): String {
        // Masks the password so logging an instance hides it; caCache is left out.
        return "VPNBean(url='$url', loginName='$loginName', password='***', caUrl='$caUrl', caPath='$caPath')"
    }

    companion object {

        fun fromUser(url: String, loginName: String, password: String): VPNBean {
            return VPNBean().apply {
                this.url = url
                this.loginName = loginName
                this.password = password
            }
        }

        fun fromCA(url: String, loginName: String, password: String, caPath: String): VPNBean {
            return VPNBean().apply {
                this.url = url
                this.loginName = loginName
                this.password = password
                this.caPath = caPath
            }
        }

        /**
         * caCache is false unless the caller passes true.
         */
        fun fromCAUrl(url: String, loginName: String, password: String, caUrl: String, caCache: Boolean = false): VPNBean {
            return VPNBean().apply {
                this.url = url
                this.loginName = loginName
                this.password = password
                this.caUrl = caUrl
                this.caCache = caCache
            }
        }
    }
}
