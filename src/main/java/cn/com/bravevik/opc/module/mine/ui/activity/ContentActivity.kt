/*
 * Opens as either the privacy page or the user-agreement page, depending on an int extra, and asks
 * the presenter for the matching content. The two public starters in the companion both go through
 * start, which is the only place the extra is written. onCreate reads the extra back and treats a
 * missing one as privacy. The three ContentContract.View overrides are the page's outputs: a url
 * to load into the WebView, a message to show, and hiding the progress bar.
 */
package cn.com.bravevik.opc.module.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.databinding.ActivityContentBinding
import cn.com.bravevik.opc.module.mine.mvp.contract.ContentContract
import cn.com.bravevik.opc.module.mine.mvp.presenter.ContentPresenterImpl

import org.syririx.baselib.base.BaseMVPActivity
import org.syririx.baselib.utils.SystemUtils

/**
 * 内容页：隐私政策或用户协议（WebView 显示服务器返回的地址）
 */
class ContentActivity : BaseMVPActivity<ActivityContentBinding, ContentPresenterImpl>(),
    ContentContract.View {

    companion object {
        /**
         * Key for the page-type extra; both TYPE values are written and compared only inside this
         * class.
         */
        private const val KEY_TYPE = "key_type"
        private const val TYPE_PRIVACY = 0
        private const val TYPE_USER_AGREEMENT = 1

        fun startPrivacy(context: Context) {
            start(context, TYPE_PRIVACY)
        }

        fun startUserAgreement(context: Context) {
            start(context, TYPE_USER_AGREEMENT)
        }

        private fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ContentActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
            })
        }
    }

    override fun getViewBinding(): ActivityContentBinding {
        return ActivityContentBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): ContentPresenterImpl {
        return ContentPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setStatusBarHeight(mBind.spaceStatusBar)
        // The back button and the close text both just finish the page.
        mBind.btnBack.setOnClickListener {
            finish()
        }
        mBind.tvClose.setOnClickListener {
            finish()
        }
        // Any value other than TYPE_PRIVACY, TYPE_USER_AGREEMENT included, takes the else branch.
        if (intent.getIntExtra(KEY_TYPE, TYPE_PRIVACY) == TYPE_PRIVACY) {
            mBind.tvTitle.setText(R.string.content_title_privacy)
            mPresenter.getPrivacy()
        } else {
            mBind.tvTitle.setText(R.string.content_title_user_agreement)
            mPresenter.getUserAgreement()
        }
    }

    override fun getContentSuccess(url: String) {
        mBind.webView.loadUrl(url)
    }

    override fun getContentError(msg: String) {
        showHint(msg)
    }

    /**
     * Only this callback hides the progress bar; success and error leave it as it is.
     */
    override fun getContentEnd() {
        mBind.progressBar.visibility = View.GONE
    }
}
