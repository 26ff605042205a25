/*
 * AndroidOC runs one OpenConnect VPN session on Android on top of LibOpenConnect. start blocks its
 * caller: it prepares helper binaries and the CSD wrapper, may download a certificate bundle,
 * authenticates, opens the CSTP connection, copies the server-assigned addresses, routes, DNS and
 * domain into a VpnService.Builder, then establishes the tun device and loops in mainloop. Results
 * reach the caller only through onVPNStatusCallback; each failure reports once and returns at
 * once. The overridden library callbacks fill login forms from VPNBean, reject failed peer
 * certificates, protect sockets and forward progress and stats. stop, called from another thread,
 * ends the loop.
 */
package org.syririx.openconnect.core

import android.content.Context
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.regex.Pattern
import okhttp3.Request
import okio.BufferedSink
import okio.buffer
import okio.sink
import org.syririx.openconnect.bean.VPNBean
import org.syririx.baselib.utils.MD5Utils
import org.syririx.openconnect.utils.OkHttpManager
import org.infradead.libopenconnect.LibOpenConnect
import timber.log.Timber

class AndroidOC(
    private val service: VpnService,
    private val vpnBean: VPNBean
) : LibOpenConnect() {
    /**
     * Only stop clears this flag and start never sets it back, so once stop has run, a later start
     * on the same instance skips the main loop.
     */
    private var mRunning = true

    /**
     * This runs on the fresh builder before any server-provided address, route or DNS entry is
     * added, so it must be set before start.
     */
    var initVpnBuilder: ((VpnService.Builder) -> Unit)? = null
    /**
     * A failed start reports exactly one START_ERROR or AUTH_ERROR; a successful one reports
     * START_SUCCESS and, when the loop ends, DISCONNECTED.
     */
    var onVPNStatusCallback: ((status: STATUS) -> Unit)? = null

    var onProgress: ((level: Int, msg: String) -> Unit)? = null
    var onStatsUpdate: ((stats: VPNStats) -> Unit)? = null

    /**
     * The context decides only where the downloaded certificate file goes; the other files use the
     * service's directories.
     */
    fun start(context: Context) {
        val builder = service.Builder()
        initVpnBuilder?.invoke(builder)
        extractBinaries()
        if (setProtocol("anyconnect") < 0) {
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        try {
            // filesDir is put first in PATH unless it is already there, so the curl wrapper from
            // extractBinaries wins the lookup, e.g. "/system/bin" becomes
            // "<filesDir>:/system/bin". A null PATH throws inside this try and is reported as
            // START_ERROR.
            val env = System.getenv("PATH")
            val dirLib = service.filesDir.path
            val dirTmp = service.cacheDir.path
            val newPath = if (env.startsWith(dirLib)) env else "$dirLib:$env"
            setCSDWrapper(
                "${dirLib}${File.separator}android_csd_${protocol}.sh",
                dirTmp,
                newPath
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        try {
            if (vpnBean.caUrl.isNotEmpty()) {
                // The cache file name is the MD5 of the URL, so each CA URL gets its own file.
                // caPath is set even when the download below fails.
                val caFile = File(context.filesDir, MD5Utils.toMD5(vpnBean.caUrl) + ".p12")
                vpnBean.caPath = caFile.absolutePath
                // The file is downloaded when it is missing or when caching is turned off for this
                // bean.
                if (!caFile.exists() || !vpnBean.caCache) {
                    // execute() is a synchronous network call, one more reason start must run off
                    // the main thread.
                    val response = OkHttpManager
                        .getInstance()
                        .newCall(
                            Request.Builder()
                                .url(vpnBean.caUrl)
                                .build()
                        )
                        .execute()
                    // An HTTP error page is not a certificate, so it is never saved as the .p12.
                    if (!response.isSuccessful || response.body == null) {
                        onVPNStatusCallback?.invoke(STATUS.START_ERROR)
                        return
                    }
                    var bufferedSink: BufferedSink? = null
                    try {
                        // Writing to a .tmp file and renaming it means a half-written download
                        // never takes the place of an existing caFile.
                        val tmpCaFile = File("${caFile.absoluteFile}.tmp")
                        bufferedSink = tmpCaFile.sink().buffer()
                        bufferedSink.writeAll(response.body!!.source())
                        bufferedSink.close()
                        tmpCaFile.renameTo(caFile)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onVPNStatusCallback?.invoke(STATUS.START_ERROR)
                        return
                    } finally {
                        // This close covers the exception path; on success the sink was already
                        // closed above.
                        bufferedSink?.close()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        // caPath can also come filled in from the bean without any caUrl. The same file serves as
        // CA, client certificate and key.
        if (vpnBean.caPath.isNotEmpty()) {
            setCAFile(vpnBean.caPath)
            setClientCert(vpnBean.caPath, vpnBean.caPath)
        }
        setXMLPost(true)
        setPFS(false)
        setReportedOS("android")
        setMobileInfo("1.0", "android", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA")
        setLogLevel(PRG_DEBUG)
        if (parseURL(vpnBean.url) != 0) {
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        // A negative result is an authentication failure, a positive one any other failure, and
        // zero continues.
        val ret = obtainCookie()
        if (ret < 0) {
            onVPNStatusCallback?.invoke(STATUS.AUTH_ERROR)
            return
        } else if (ret > 0) {
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        if (makeCSTPConnection() != 0) {
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        // The IP info is read only after the CSTP connection succeeds.
        val ci = ipInfo

        if (ci.addr != null && ci.netmask != null) {
            val cidr = CIDRIP(ci.addr, ci.netmask)
            builder.addAddress(cidr.ip, cidr.len)
            Timber.tag(TAG).d("IPv4: " + cidr.ip + "/" + cidr.len)
        }
        if (ci.netmask6 != null) {
            // netmask6 is taken as "address/prefix", e.g. "fd00::5/64" gives addAddress("fd00::5",
            // 64). Any other shape adds no IPv6 address.
            val parts = ci.netmask6.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size == 2) {
                val prefixLength = parts[1].toInt()
                builder.addAddress(parts[0], prefixLength)
                Timber.tag(TAG).d("IPv6: " + ci.netmask6)
            }
        }
        // Android rejects an MTU below the IPv6 minimum of 1280
        if (ci.MTU < 1280) {
            builder.setMtu(1280)
            Timber.tag(TAG).d("MTU: " + 1280 + " (forced)")
        } else {
            builder.setMtu(ci.MTU)
            Timber.tag(TAG).d("MTU: " + ci.MTU)
        }
        val split = ci.splitIncludes
        val dnsServers = ci.DNS
        val domain = ci.domain
        var isIPv4 = true
        var isIPv6 = true
        for (route in split) {
            if (route.contains(":")) isIPv6 = false else isIPv4 = false
        }
        // Default routes only for address families without split-include routes
        if (isIPv4 && ci.addr != null) {
            builder.addRoute("0.0.0.0", 0)
            Timber.tag(TAG).d("ROUTE: 0.0.0.0/0")
        }
        if (isIPv6 && ci.netmask6 != null) {
            builder.addRoute("::", 0)
            Timber.tag(TAG).d("ROUTE: ::/0")
        }
        // Route
        for (route in split) {
            val trimmedRoute = route.trim()
            try {
                if (!trimmedRoute.contains(":")) {
                    val cidr =
                        if (trimmedRoute.contains("/")) CIDRIP(trimmedRoute) else CIDRIP("$trimmedRoute/32")
                    builder.addRoute(cidr.ip, cidr.len)
                    Timber.tag(TAG).d("ROUTE: " + cidr.ip + "/" + cidr.len)


                    // Add ipv6 route
                } else {
                    val route6 =
                        trimmedRoute.split("/".toRegex()).toTypedArray() // Expect route6[0] == fc00::0001 and route6[1] == 7
                    if (route6.size == 1) {
                        // No prefix length is the same as prefix length of 128
                        builder.addRoute(route6[0], 128)
                    } else {
                        builder.addRoute(route6[0], route6[1].toInt())
                    }

                    Timber.tag(TAG).d("ROUTE: $route")
                    continue
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag(TAG).d("ROUTE: skipping invalid route '$route'")
            }
        }
        // DNS
        for (dns in dnsServers) {
            val trimmedDns = dns.trim()
            try {
                builder.addDnsServer(trimmedDns)
                // Each DNS server also gets a host route, /32 or /128, so DNS traffic goes through
                // the tunnel even when no split route covers it.
                builder.addRoute(trimmedDns, if (trimmedDns.contains(":")) 128 else 32)
                Timber.tag(TAG).d("DNS: $dns")
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag(TAG).d("DNS: skipping invalid server '$trimmedDns'")
            }
        }
        // Domain
        if (domain != null) {
            builder.addSearchDomain(domain)
            Timber.tag(TAG).d("DOMAIN: $domain")
        }
        var tunFd: ParcelFileDescriptor? = null
        try {
            // establish() returns null when the app is not prepared for VPN use; the else branch
            // below handles that.
            tunFd = builder.establish()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).d("Exception during establish(): " + e.localizedMessage)
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
            return
        }
        if (tunFd != null && setupTunFD(tunFd.fd) == 0) {
            setupDTLS(60)
            // 5 second timeout, 10 second reconnect interval
            onVPNStatusCallback?.invoke(STATUS.START_SUCCESS)
            // Each mainloop call runs until it returns; a negative result ends the session, and
            // otherwise the loop repeats while mRunning holds.
            while (mRunning) {
                val ret = mainloop(5, 10)
                if (ret < 0) {
                    break
                }
            }
            if (tunFd != null) {
                try {
                    tunFd.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            onVPNStatusCallback?.invoke(STATUS.DISCONNECTED)
        } else {
            Timber.tag(TAG).d("Error setting up tunnel fd")
            try {
                tunFd?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            onVPNStatusCallback?.invoke(STATUS.START_ERROR)
        }
    }

    /**
     * The flag stops further mainloop calls, and cancel is passed on to the library so the running
     * call can return.
     */
    fun stop() {
        mRunning = false
        cancel()
    }

    // --------- Callback---------
    override fun onProcessAuthForm(authForm: AuthForm): Int {
        // Every option whose flag bit 1 is clear and whose type is 1 or 2 gets the login name or
        // password. The form result is OK even when the form carries an error.
        Timber.tag(TAG).d("CALLBACK: onProcessAuthForm")
        if (authForm.error != null) {
            Timber.tag(TAG).d("AUTH: error '" + authForm.error + "'")
        }
        if (authForm.message != null) {
            Timber.tag(TAG).d("AUTH: message '" + authForm.message + "'")
        }
        for (o in authForm.opts) {
            // Options flagged with bit 1 are left untouched
            if ((o.flags and 1L) != 0L) {
                continue
            }
            when (o.type) {
                1 -> o.value = vpnBean.loginName
                2 -> o.value = vpnBean.password
                else -> {}
            }
        }
        return OC_FORM_RESULT_OK
    }

    /**
     * The new config buffer is dropped, and 0 is returned.
     */
    override fun onWriteNewConfig(buf: ByteArray): Int {
        return 0
    }

    override fun onValidatePeerCert(reason: String): Int {
        // Called only when the peer certificate failed verification; reject it
        Timber.tag(TAG).d("CERT: rejecting peer certificate '$reason'")
        return -1
    }

    override fun onProgress(level: Int, msg: String) {
        // Useful info, level = PRG_ERR, PRG_INFO, PRG_DEBUG, PRG_TRACE
        onProgress?.invoke(level, msg)
    }

    override fun onProtectSocket(fd: Int) {
        // Protected sockets bypass the VPN, so the tunnel's own traffic is not routed back into
        // the tun device.
        service.protect(fd)
    }


    override fun onStatsUpdate(stats: VPNStats) {
        onStatsUpdate?.invoke(stats)
    }


    // --- Helper ----
    private fun extractBinaries() {
        // An extraction failure is only logged, and start goes on.
        if (!AssetExtractor.extractAll(service))
            Timber.tag(TAG).d("Error extracting assets")

        // Now write the curl wrapper script
        try {
            val filesDir = service.filesDir.path
            val curlBin = "$filesDir/curl-bin"
            // The wrapper passes all its arguments on to curl-bin and is marked executable, since
            // sh is true.
            writeCertOrScript("$filesDir/curl", "#!/system/bin/sh\nexec $curlBin \"$@\"\n", true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun writeCertOrScript(outFile: String, content: String, sh: Boolean): Int {
        val fos = FileOutputStream(outFile)
        val out = BufferedWriter(OutputStreamWriter(fos, "utf-8"))
        if (sh && rewriteShell(content)) {
            out.write("#!/system/bin/sh\n")
        }
        out.write(content)
        out.close()
        if (sh) setExecutable(outFile)
        return content.length
    }

    private fun rewriteShell(data: String): Boolean {
        // The pattern captures an absolute interpreter path after "#!", e.g. "/system/bin/sh" from
        // "#!/system/bin/sh\n"; the result is true only when that file is missing.
        val pat = Pattern.compile("^#![ \\t]*(/\\S+)[ \\t\\n]")
        val matcher = pat.matcher(data)
        if (matcher.find()) {
            val shell = matcher.group(1)
            return !File(shell).exists()
        }
        return false
    }


    @Throws(IOException::class)
    private fun setExecutable(path: String): Boolean {
        // A missing file returns false, while a refused permission change throws IOException,
        // which extractBinaries catches.
        val exPath = File(path)
        if (!exPath.exists()) {
            Timber.tag(TAG).d("PREF: file does not exist")
            return false
        }
        if (!exPath.setExecutable(true)) {
            throw IOException()
        }
        return true
    }

    enum class STATUS {
        START_ERROR,
        START_SUCCESS,
        AUTH_ERROR,
        DISCONNECTED
    }

    companion object {
        private const val TAG = "AndroidOC"
    }
}
