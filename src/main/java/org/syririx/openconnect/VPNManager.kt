/*
 * Holds the single shared hub that starts, stops and queries the VPN for the host app, and passes
 * the results back to it. Requests travel as intents, either to VPNPermissionActivity or to
 * VPNService. Results come back through onNotify to every bound listener on the main thread. init
 * must run before a start, because it loads the native openconnect library and stores the
 * callbacks that VPNService later reads. VPNService also writes enable and connectTime.
 */
package org.syririx.openconnect

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.syririx.openconnect.bean.VPNBean
import timber.log.Timber

class VPNManager {

    companion object {

        private const val TAG = "VPNManager"

        /**
         * VPNService passes its notification builder here before the foreground notification is
         * built, so the host can fill it in.
         */
        var onNotificationCreate: ((NotificationCompat.Builder) -> Unit)? = null

        /**
         * When it returns non-null, the same PendingIntent becomes the VPN configure intent and
         * the notification's content intent.
         */
        var onVPNIntentCreate: (() -> PendingIntent?)? = null

        var onLogCallback: ((Int, String) -> Unit)? = null

        @JvmField val instance: VPNManager = VPNManager()

        @JvmStatic
        fun getInstance(): VPNManager {
            return instance
        }

        /**
         * A connection attempt is bracketed by RESULT_START and RESULT_END. RESULT_END follows an
         * error, auth error or success result, but not RESULT_DISCONNECT.
         */
        const val RESULT_START = 100
        const val RESULT_END = 101
        const val RESULT_SUCCESS = 1
        const val RESULT_DISCONNECT = 0
        const val RESULT_ERROR = -1
        const val RESULT_AUTH_ERROR = -2

        /**
         * The listener's second argument for this code is the stats object from AndroidOC.
         */
        const val RESULT_STATISTICS = 1000

        const val KEY_VPN_BEAN = "key_vpn_bean"

        const val EVENT_STOP = "event_stop"

        const val EVENT_REQUEST_STATISTICS = "event_request_statistics"

    }

    var tag: Any? = null

    var enable = false

    /**
     * Wall-clock milliseconds at START_SUCCESS, or -1 while not connected.
     */
    var connectTime = -1L

    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val mListenerMap = hashMapOf<String, (Int, Any) -> Unit>()

    fun bind(obj: Any, listener: (Int, Any) -> Unit) {
        // Listeners are keyed by the binder's simple class name. A second object of the same class
        // replaces the first one's listener, and unbind from either removes it.
        mListenerMap[obj::class.java.simpleName] = listener
    }

    fun unbind(obj: Any) {
        mListenerMap.remove(obj::class.java.simpleName)
    }

    fun onLog(level: Int, message: String) {
        onLogCallback?.invoke(level, message)
    }

    /**
     * obj defaults to 1 when a result has no payload. Posting to the main looper moves delivery
     * off VPNService's worker thread.
     */
    fun onNotify(result: Int, obj: Any = 1) {
        mHandler.post {
            // A copy is walked, so a listener may bind or unbind inside its callback.
            mListenerMap.toMap().forEach { e ->
                e.value.invoke(result, obj)
            }
        }
    }

    fun init(
        onLogCallback: ((Int, String) -> Unit)? = null,
        onNotificationCreate: ((NotificationCompat.Builder) -> Unit)? = null,
        onVPNIntentCreate: (() -> PendingIntent)? = null,
    ) {
        Companion.onLogCallback = onLogCallback
        Companion.onNotificationCreate = onNotificationCreate
        Companion.onVPNIntentCreate = onVPNIntentCreate
        System.loadLibrary("openconnect")
    }

    fun start(context: Context, bean: VPNBean) {
        Timber.tag(TAG).d("VPNBean : $bean")
        // The bean is stored as an extra under KEY_VPN_BEAN, and VPNService reads it back as a
        // Serializable under the same key.
        val intent = Intent(context, VPNPermissionActivity::class.java)
        intent.putExtra(KEY_VPN_BEAN, bean)
        context.startActivity(intent)
        if (context is Activity)
            context.overridePendingTransition(0, 0)
    }

    fun stop(context: Context) {
        val intent = Intent(context, VPNService::class.java)
        // Stop is sent as a start command whose action is EVENT_STOP, and onStartCommand answers
        // it by shutting down.
        intent.action = EVENT_STOP
        context.startService(intent)
    }

    fun requestStatistics(context: Context) {
        val intent = Intent(context, VPNService::class.java)
        intent.action = EVENT_REQUEST_STATISTICS
        context.startService(intent)
    }
}
