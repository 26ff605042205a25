package vpnstub

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * 替身：Android 的 VPN 接口 VpnService.Builder。Robolectric 里它解析地址要用 Android 专有的
 * InetAddress.parseNumericAddress，establish() 也不给隧道；这里记下配置的地址、路由和 DNS，
 * establish() 返回一条管道的一端作为隧道（另一端留在 peer）。由 robolectric.properties 的 shadows= 装上。
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var real: VpnService.Builder
    val addresses = mutableListOf<String>()
    val routes = mutableListOf<String>()
    val dnsServers = mutableListOf<String>()
    var peer: ParcelFileDescriptor? = null

    @Implementation
    fun addAddress(address: String, prefixLength: Int) = real.also { addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int) = real.also { routes += "$address/$prefixLength" }

    @Implementation
    fun addDnsServer(address: String) = real.also { dnsServers += address }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        val pair = ParcelFileDescriptor.createPipe()
        peer = pair[1]
        last = this
        return pair[0]
    }

    companion object {
        /** 最近一次建立隧道的配置 */
        @Volatile
        var last: ShadowVpnBuilder? = null
    }
}
