/*
 * Starts UpdateService with an action intent, either to ask the server for a newer version or to
 * fetch an APK from a given URL, and holds the listeners that the service notifies about a check.
 * Callers register with bind before calling checkUpdate and remove themselves with unBind; the
 * shared singleton owns the map. checkVersion compares the server version with the build version
 * and with a version the user chose to skip, which ignoreVersion stores in MMKV.
 */
package cn.com.bravevik.opc.module.update

import android.content.Context
import android.content.Intent
import cn.com.bravevik.opc.BuildConfig
import cn.com.bravevik.opc.entity.CheckUpdateEntity
import cn.com.bravevik.opc.module.update.service.UpdateService
import com.tencent.mmkv.MMKV

class UpdateManager {

    companion object {
        const val ACTION_CHECK_UPDATE = "action_check_update"
        const val ACTION_DOWNLOAD = "action_download"
        const val KEY_URL = "key_url"
        const val KEY_SHOW_DIALOG = "key_show_dialog"
        @JvmField val instance = UpdateManager()
        fun getInstance() = instance
    }

    private val mListenerMap = HashMap<String, OnCheckUpdateListener>()

    fun getListenerMap(): HashMap<String, OnCheckUpdateListener> {
        return mListenerMap
    }

    /**
     * Overwrites the single stored value, so only the most recently ignored version is remembered.
     */
    fun ignoreVersion(version: String) {
        MMKV.defaultMMKV().encode("key_ignore_version", version)
    }

    /**
     * True only when the server version differs from both the installed VERSION_NAME and the
     * skipped version, e.g. installed 1.0 and ignored 1.1 give false for server 1.1 and true for
     * 1.2; this is string inequality, not ordering.
     */
    fun checkVersion(response: CheckUpdateEntity.Response): Boolean {
        return response.currentVersion != BuildConfig.VERSION_NAME &&
                response.currentVersion != MMKV.defaultMMKV()
                        .decodeString("key_ignore_version", "")
    }

    /**
     * 检查更新
     */
    fun checkUpdate(context: Context, showDialog: Boolean = true) {
        val intent = Intent(context, UpdateService::class.java)
        intent.action = ACTION_CHECK_UPDATE
        intent.putExtra(KEY_SHOW_DIALOG, showDialog)
        context.startService(intent)
    }

    /**
     * 直接下载
     */
    fun download(context: Context, url: String) {
        val intent = Intent(context, UpdateService::class.java)
        intent.action = ACTION_DOWNLOAD
        intent.putExtra(KEY_URL, url)
        context.startService(intent)
    }


    /**
     * 回调绑定注册
     */
    fun bind(any: Any, listener: OnCheckUpdateListener) {
        // Keyed by the caller's simple class name, so two instances of one class share a slot and
        // the later bind replaces the earlier listener; unBind removes by the same key.
        mListenerMap[any.javaClass.simpleName] = listener
    }

    fun unBind(any: Any) {
        mListenerMap.remove(any.javaClass.simpleName)
    }

    abstract class OnCheckUpdateListener {
        open fun checkUpdateStart() {}
        abstract fun checkUpdateSuccess(showDialog: Boolean, response: CheckUpdateEntity.Response)
        open fun checkUpdateError(msg: String) {}
        open fun checkUpdateEnd() {}
    }
}
