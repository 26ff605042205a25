/*
 * Loads the privacy policy or the user agreement for the content view. Both methods share one
 * pipeline shape and the same view callbacks, so the view receives only a URL or a message and
 * cannot tell from the callback which document was requested. Requests run on io, results arrive
 * on the main thread, and each subscription is registered through addDisposable.
 */
package cn.com.bravevik.opc.module.mine.mvp.presenter

import cn.com.bravevik.opc.R
import cn.com.bravevik.opc.module.mine.mvp.contract.ContentContract
import cn.com.bravevik.opc.module.mine.mvp.model.ContentModelImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.syririx.baselib.base.BasePresenter

class ContentPresenterImpl(view: ContentContract.View) :
    BasePresenter<ContentContract.Model, ContentContract.View>(view), ContentContract.Presenter {
    override fun getPrivacy() {
        // doOnError sits above doOnTerminate, so a failed request reports getContentError before
        // getContentEnd; no start callback is sent.
        addDisposable(
            mModel.getPrivacy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { mView.getContentError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.getContentEnd() }
                .subscribe({
                    if (it.isSuccess) {
                        // Only the url field of the response data reaches the view.
                        mView.getContentSuccess(it.data.url)
                    } else {
                        mView.getContentError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun getUserAgreement() {
        // Same flow as getPrivacy, differing only in the model call.
        addDisposable(
            mModel.getUserAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { mView.getContentError(mContext.getString(R.string.error_network)) }
                .doOnTerminate { mView.getContentEnd() }
                .subscribe({
                    if (it.isSuccess) {
                        mView.getContentSuccess(it.data.url)
                    } else {
                        mView.getContentError(it.hintMsg)
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun bindModel(): ContentModelImpl {
        return ContentModelImpl()
    }
}
