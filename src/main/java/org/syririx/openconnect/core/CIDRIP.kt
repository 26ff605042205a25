/*
 * Stores an IPv4 address string and a prefix length, validating neither.
 */
package org.syririx.openconnect.core

/**
 * IPv4地址和前缀长度，由 地址+子网掩码 或 "a.b.c.d/len" 构造
 */
class CIDRIP {
    val ip: String
    val len: Int

    constructor(address: String, netmask: String) {
        ip = address
        // 掩码中1的个数即前缀长度，如255.255.255.0为24
        len = netmask.split(".").sumOf { it.toInt().countOneBits() }
    }

    constructor(cidr: String) {
        val parts = cidr.split("/")
        ip = parts[0]
        // A string without "/" makes parts[1] throw.
        len = parts[1].toInt()
    }
}
