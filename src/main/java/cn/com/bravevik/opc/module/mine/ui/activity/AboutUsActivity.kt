/*
 * Shows the about screen: app version, links to permission management, privacy policy and user
 * agreement, and an inline update check. onCreate binds a listener to the shared UpdateManager and
 * then starts a check with false as the second argument, and the check-update row can start
 * another; onDestroy unbinds it. The listener turns results into status text and a hint dot, and
 * opens UpdateDialog only when the check reports showDialog.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.bravevik.opc.BuildConfig

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityAboutUsBinding
import cn.com.bravevik.opc.entity.CheckUpdateEntity
import cn.com.bravevik.opc.module.update.UpdateManager
import cn.com.bravevik.opc.view.UpdateDialog

import org.syririx.baselib.base.BaseEmptyActivity
import org.syririx.baselib.utils.SystemUtils
import org.syririx.baselib.utils.ToastUtils

class AboutUsActivity : BaseEmptyActivity<ActivityAboutUsBinding>() {

    override fun getViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun hideStatusBar(): Boolean {
        return true;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with hideStatusBar returning true, so the spacer takes the status bar's height.
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)

        // The back button and the close text both just finish the activity.
        mBind.btnBack.setOnClickListener { this.finish() }

        mBind.tvClose.setOnClickListener { this.finish() }

        //权限管理
        mBind.llPermissionManage.setOnClickListener {
            startActivity(Intent(this,PermissionManageActivity::class.java))
        }
        //检查更新
        mBind.llCheckUpdate.setOnClickListener {
            UpdateManager.getInstance().checkUpdate(this)
        }
        //隐私政策
        mBind.llPrivacyPolicy.setOnClickListener {
            ContentActivity.startPrivacy(this)
        }
        //用户协议
        mBind.llUserAgreement.setOnClickListener {
            ContentActivity.startUserAgreement(this)
        }

        mBind.tvVersionName.text = getString(R.string.about_us_version_name_format, BuildConfig.VERSION_NAME)
        // Bound before the first checkUpdate call below, and onDestroy calls unBind with the same
        // activity.
        UpdateManager.getInstance().bind(this, object : UpdateManager.OnCheckUpdateListener(){

            override fun checkUpdateStart() {
                mBind.tvCheckUpdateResult.setText(R.string.about_us_checking)
                // The hint dot stays hidden while a check runs and shows again only if
                // checkVersion accepts the response.
                mBind.viewCheckUpdateHint.visibility = View.INVISIBLE
            }

            override fun checkUpdateSuccess(
                showDialog: Boolean,
                response: CheckUpdateEntity.Response
            ) {
                // A successful check can still end with the no-new-version text when checkVersion
                // rejects the response.
                if(UpdateManager.getInstance().checkVersion(response)){
                    mBind.tvCheckUpdateResult.setText(R.string.about_us_check_has_new_version)
                    mBind.viewCheckUpdateHint.visibility = View.VISIBLE
                    if(showDialog){
                        val dialog = UpdateDialog(this@AboutUsActivity)
                        // Accepting downloads from response.downLink, and ignoring passes
                        // response.currentVersion to ignoreVersion.
                        dialog.init(response,
                            updateCallback = {
                                UpdateManager.getInstance().download(this@AboutUsActivity,response.downLink)
                            },
                            ignoreCallback = {
                                UpdateManager.getInstance().ignoreVersion(response.currentVersion)
                            })
                        dialog.show()
                    }
                }else{
                    mBind.tvCheckUpdateResult.setText(R.string.about_us_check_no_new_version)
                    mBind.viewCheckUpdateHint.visibility = View.INVISIBLE
                }
            }

            override fun checkUpdateError(msg: String) {
                // Errors only show a toast, and the result text and hint dot keep whatever
                // checkUpdateStart set.
                ToastUtils.show(msg)
            }

        })
        UpdateManager.getInstance().checkUpdate(this,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        UpdateManager.getInstance().unBind(this)
    }

}
