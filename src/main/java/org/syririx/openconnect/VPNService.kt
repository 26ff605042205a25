/*
 * Runs an OpenConnect session from AndroidOC on a worker thread inside an Android VpnService. Each
 * start command does one of three things: it answers a statistics request, shuts everything down
 * for a stop or null intent, or reads a VPNBean and launches a fresh AndroidOC thread. That
 * thread's status, stats and progress callbacks are forwarded into VPNManager, which passes them
 * on to listeners. A successful start promotes the service to the foreground with a notification.
 * Revocation, destruction and stop all stop the session, wait briefly for the thread, then stop
 * the service and remove the notification.
 */
package org.syririx.openconnect

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Build
import androidx.core.app.NotificationCompat
import kotlin.concurrent.thread
import org.syririx.openconnect.bean.VPNBean
import org.syririx.openconnect.core.AndroidOC
import timber.log.Timber

class VPNService : VpnService() {

    companion object {
        private const val TAG = "MyVPNService"
        private const val NOTIFICATION_CHANNEL_ID = "vpn_foreground_channel"
        private const val NOTIFICATION_ID = 1
    }

    /**
     * mOC is written on the worker thread but read on the main thread by onStartCommand and
     * stopService.
     */
    private var mOC: AndroidOC? = null
    private var mThread: Thread? = null

    private val mNotificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent and EVENT_STOP both reach the else branch, although its log message names
        // only the null case.
        val bean = if (intent != null && intent.action != VPNManager.EVENT_STOP) {
            if (intent.action == VPNManager.EVENT_REQUEST_STATISTICS) {
                // No session is started here; if none is running, mOC is null and nothing is sent.
                mOC?.requestStats()
                return START_NOT_STICKY
            }
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(VPNManager.KEY_VPN_BEAN, VPNBean::class.java)
            } else {
                intent.getSerializableExtra(VPNManager.KEY_VPN_BEAN)
            }) as VPNBean
        } else {
            Timber.tag(TAG).e("VpnService started with null intent")
            stopService()
            return START_NOT_STICKY
        }
        // Each start command creates a new thread and overwrites mThread and mOC, so a connection
        // still running is stopped first. mOC is assigned only inside this thread, just before start.
        mOC?.stop()
        // The join waits at most one second for the old thread; after that the new thread starts
        // regardless.
        mThread?.join(1000)
        mThread  = thread(start = true){
            val oc = AndroidOC(this, bean)
            // RESULT_START is posted before the session starts, so listeners receive it ahead of
            // any status result.
            VPNManager.getInstance().onNotify(VPNManager.RESULT_START)
            // The VPN builder's session name becomes the server URL, and the configure intent is
            // set only when the host supplies one.
            oc.initVpnBuilder = {
                it.setSession(bean.url)
                VPNManager.onVPNIntentCreate?.invoke()?.let { pendingIntent ->
                    it.setConfigureIntent(pendingIntent)
                }
            }
            oc.onVPNStatusCallback = {
                when (it) {
                    // In each terminal case, enable and connectTime are updated before the result
                    // is posted, so a listener reading them sees the new state.
                    AndroidOC.STATUS.START_ERROR -> {//启动出错
                        Timber.tag(TAG).d("START_ERROR")
                        VPNManager.getInstance().enable = false
                        VPNManager.getInstance().connectTime = -1
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_ERROR)
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_END)
                    }
                    AndroidOC.STATUS.AUTH_ERROR -> {//登陆出错
                        Timber.tag(TAG).d("AUTH_ERROR")
                        VPNManager.getInstance().enable = false
                        VPNManager.getInstance().connectTime = -1
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_AUTH_ERROR)
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_END)
                    }
                    AndroidOC.STATUS.START_SUCCESS -> {//打开成功
                        Timber.tag(TAG).d("START_SUCCESS")
                        VPNManager.getInstance().enable = true
                        // A listener can derive uptime as now minus connectTime; for example, a
                        // connectTime of 5000 read at 65000 means 60 seconds.
                        VPNManager.getInstance().connectTime = System.currentTimeMillis()
                        // The service enters the foreground only after the session is up, and
                        // errors never create a notification.
                        updateNotification()
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_SUCCESS)
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_END)
                    }
                    AndroidOC.STATUS.DISCONNECTED -> {
                        Timber.tag(TAG).d("DISCONNECTED")
                        VPNManager.getInstance().enable = false
                        VPNManager.getInstance().connectTime = -1
                        VPNManager.getInstance().onNotify(VPNManager.RESULT_DISCONNECT)
                    }
                    else -> {

                    }
                }
            }
            oc.onStatsUpdate = {
                VPNManager.getInstance().onNotify(VPNManager.RESULT_STATISTICS, it)
            }
            oc.onProgress = { level, message ->
                VPNManager.getInstance().onLog(level, message)
            }
            // mOC is published only after every callback is attached, and start then runs on this
            // worker thread.
            mOC = oc
            mOC?.start(this@VPNService)
        }
        // With START_NOT_STICKY, the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        Timber.tag(TAG).d("onRevoke")
        super.onRevoke()
        stopService()
    }

    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy")
        super.onDestroy()
        stopService()
    }

    internal fun updateNotification() {
        // Channels exist only from Android O onward. Creating one that already exists with this id
        // has no further effect.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "VPN Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mNotificationManager.createNotificationChannel(notificationChannel)
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        }
        // The host customizes the builder first. A fixed NOTIFICATION_ID means a repeat call
        // replaces the same notification.
        VPNManager.onNotificationCreate?.invoke(builder)
        VPNManager.onVPNIntentCreate?.invoke()?.let {
            builder.setContentIntent(it)
        }
        startForeground(NOTIFICATION_ID, builder.build())
    }

    private fun stopService() {
        // The session is stopped before stopSelf and stopForeground, so its thread gets up to one
        // second to end.
        mOC?.stop()
        mThread?.join(1000)
        stopSelf()
        // Removal of the notification uses the Android N flag form there, and the boolean form on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
    }

}
