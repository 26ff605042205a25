/*
 * Returns a device identifier and caches it in the default MMKV store under "key_sn". With no
 * cached value and a current activity, it builds the identifier from device IDs. Below Android Q
 * it hashes the IMEI, Android ID and pseudo ID with MD5. Otherwise, if OAID is supported, it
 * hashes the OAID followed by those same three. With no activity, or when neither hash applies, a
 * random UUID is saved and returned.
 */
package cn.com.bravevik.opc.utils

import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.tencent.mmkv.MMKV
import java.util.UUID
import org.syririx.baselib.utils.ActivityUtils
import org.syririx.baselib.utils.MD5Utils

/**
 * 唯一标示符
 */
object  SNUtils{


    fun getSN() :String{
        // The first value returned is kept under "key_sn" and returned from then on, so the
        // identifier does not change with whether an activity exists.
        MMKV.defaultMMKV().decodeString("key_sn","").let { if (!it.isNullOrEmpty()) return it }
        // With no current activity both hash branches are skipped and a UUID is stored, which
        // later calls keep returning.
        ActivityUtils.getCurrentActivity()?.let {activity->
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val data = StringBuilder().apply {
                    append(DeviceIdentifier.getIMEI(activity)) //IMEI获取
                    append(DeviceIdentifier.getAndroidID(activity)) //AndroidID获取
                    append(DeviceIdentifier.getPseudoID()) //获取伪ID
                }.toString()
                // Only a non-empty concatenation is hashed; an empty one falls through to the OAID
                // check.
                if (data.isNotEmpty()){
                    return MD5Utils.toMD5(data).also { MMKV.defaultMMKV().encode("key_sn",it) }
                }
            }

            // 获取imei OAID
            if (DeviceID.supportedOAID(activity)){
                val data = StringBuilder().apply {
                    append(DeviceIdentifier.getOAID(activity)) //OAID获取
                    append(DeviceIdentifier.getIMEI(activity)) //IMEI获取
                    append(DeviceIdentifier.getAndroidID(activity)) //AndroidID获取
                    append(DeviceIdentifier.getPseudoID()) //获取伪ID
                }.toString()
                if (data.isNotEmpty()){
                    return MD5Utils.toMD5(data).also { MMKV.defaultMMKV().encode("key_sn",it) }
                }
            }
        }
        // Reached only when neither branch stored a hash.
        var sn = MMKV.defaultMMKV().decodeString("key_sn","")
        if (sn.isNullOrEmpty()){
            sn = UUID.randomUUID().toString()
            MMKV.defaultMMKV().encode("key_sn",sn)
        }
        return sn
    }
}
