/*
 * Shadows VpnService.Builder: addresses, routes and DNS servers are only recorded. establish()
 * returns one end of a Unix socket pair rather than a tun interface, and keeps the device side in
 * peer.
 */
package vpnstub

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * 替身：Android 的 VPN 接口 VpnService.Builder。Robolectric 里它解析地址要用 Android 专有的
 * InetAddress.parseNumericAddress，establish() 也不给隧道；这里记下配置的地址、路由和 DNS，
 * establish() 像 tun 设备一样给出双向的隧道：一对本地 socket，一端（真实的 fd）交给应用，
 * 设备一侧的另一端留在 peer。由 robolectric.properties 的 shadows= 装上。
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var real: VpnService.Builder
    val addresses = mutableListOf<String>()
    val routes = mutableListOf<String>()
    val dnsServers = mutableListOf<String>()
    var peer: SocketChannel? = null

    @Implementation
    fun addAddress(address: String, prefixLength: Int) = real.also { addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int) = real.also { routes += "$address/$prefixLength" }

    @Implementation
    fun addDnsServer(address: String) = real.also { dnsServers += address }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        val path = UnixDomainSocketAddress.of(Files.createTempFile("tun", ".sock").also(Files::delete))
        val tun = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(path).use {
            peer = SocketChannel.open(path)
            it.accept()
        }
        Files.delete(path.path)
        last = this
        // 通道的 fd 号（要 --add-opens java.base/sun.nio.ch）
        val fd = tun.javaClass.getDeclaredField("fdVal").apply { isAccessible = true }.getInt(tun)
        return object : ParcelFileDescriptor(FileDescriptor()) {
            override fun getFd() = fd
            override fun close() {
                tun.close()
                super.close()
            }
        }
    }

    companion object {
        /** 最近一次建立隧道的配置 */
        @Volatile
        var last: ShadowVpnBuilder? = null
    }
}
