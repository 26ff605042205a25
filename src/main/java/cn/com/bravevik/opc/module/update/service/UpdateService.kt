/*
 * Background service that carries out the two actions UpdateManager sends. For a check-update
 * intent it calls the presenter, and because the service itself acts as the view, it passes each
 * callback on to every listener in UpdateManager's map. For a download intent it streams the file
 * from the URL into app.apk in the external cache, replacing any earlier copy. If the write
 * succeeds, it opens InstallActivity from the current activity. Subscriptions go to the base
 * class's addDispose, and START_NOT_STICKY means the service is not restarted after being killed.
 */
package cn.com.bravevik.opc.module.update.service

import android.app.Service
import android.content.Intent
import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.entity.CheckUpdateEntity
import cn.com.bravevik.opc.module.update.UpdateManager
import cn.com.bravevik.opc.module.update.mvp.contract.UpdateContract
import cn.com.bravevik.opc.module.update.mvp.presenter.UpdatePresenterImpl
import cn.com.bravevik.opc.module.update.ui.InstallActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.api.DownloadApi
import org.syririx.baselib.base.BaseMVPService
import org.syririx.baselib.http.RetrofitManager
import org.syririx.baselib.utils.ActivityUtils
import org.syririx.baselib.utils.FileUtils
import org.syririx.baselib.utils.ToastUtils
import timber.log.Timber
import java.io.File

class UpdateService : BaseMVPService<UpdateContract.Presenter>(),
    UpdateContract.View {

    override fun bindPresenter(): UpdatePresenterImpl {
        return UpdatePresenterImpl(this)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // An intent with any other action does nothing here but still returns START_NOT_STICKY.
        when (intent.action) {
            UpdateManager.ACTION_CHECK_UPDATE -> {
                // If the extra is missing, the default is to show the dialog.
                mPresenter.checkUpdate(intent.getBooleanExtra(UpdateManager.KEY_SHOW_DIALOG, true))
            }
            UpdateManager.ACTION_DOWNLOAD -> {
                // The file name is fixed, so each download reuses the same path, and that path is
                // what InstallActivity receives.
                val destFile = File(externalCacheDir, "app.apk")
                val url = intent.getStringExtra(UpdateManager.KEY_URL)
                val download =
                    RetrofitManager.getDownloadInstance().create(DownloadApi::class.java)
                        .download(url)
                        .map {
                            // This runs on the IO thread together with the request; any old
                            // app.apk is deleted first so the new write does not mix with a
                            // previous file.
                            if (destFile.exists()) {
                                destFile.delete()
                            }

                            val written =
                                FileUtils.writeFile(it.byteStream(), destFile)
                            //写入完成后稍作等待
                            Thread.sleep(500)
                            // The Boolean returned by writeFile becomes the download result that
                            // the subscriber checks.
                            written
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            showHint(R.string.update_start_download)
                        }
                        .doOnError {
                            ToastUtils.show(R.string.update_install_error)
                        }
                        .subscribe({
                            Timber.tag("TAG").d("download result : ${it}")
                            // The install screen opens only when the write reported success and
                            // some activity is current; otherwise the user sees the same error
                            // toast as a failed request.
                            if (it && ActivityUtils.getCurrentActivity() != null) {
                                val activity = ActivityUtils.getCurrentActivity()
                                InstallActivity.start(activity, destFile.absolutePath)
                            } else {
                                ToastUtils.show(R.string.update_install_error)
                            }
                        }, {
                            it.printStackTrace()
                        })
                addDispose(download)
            }
        }
        return Service.START_NOT_STICKY
    }

    override fun checkUpdateStart() {
        // Listeners are called in HashMap iteration order, which is not necessarily registration
        // order; the same holds for the three callbacks below.
        UpdateManager.instance.getListenerMap().entries.iterator()
            .forEach {
                it.value.checkUpdateStart()
            }
    }

    override fun checkUpdateSuccess(showDialog: Boolean, response: CheckUpdateEntity.Response) {
        UpdateManager.instance.getListenerMap().entries.iterator()
            .forEach {
                it.value.checkUpdateSuccess(showDialog, response)
            }
    }

    override fun checkUpdateError(msg: String) {
        UpdateManager.instance.getListenerMap().entries.iterator()
            .forEach {
                it.value.checkUpdateError(msg)
            }
    }

    override fun checkUpdateEnd() {
        UpdateManager.instance.getListenerMap().entries.iterator()
            .forEach {
                it.value.checkUpdateEnd()
            }
    }
}
