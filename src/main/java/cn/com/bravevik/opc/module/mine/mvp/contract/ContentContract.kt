/*
 * Declares loading of the privacy policy and the user agreement. Each document has its own model
 * and presenter method, and the model returns a ContentEntity.Response wrapped in BaseJson. Both
 * documents share one set of view callbacks, with getContentSuccess receiving only a file URL, so
 * the callback itself does not say which document arrived.
 */
package cn.com.bravevik.opc.module.mine.mvp.contract

import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.ContentEntity
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IPresenter
import org.syririx.baselib.mvp.IView

/**
 * 内容（隐私政策、用户协议）
 *
 */
interface ContentContract {
    interface Model : IModel {
        /**
         * 获取隐私政策文件
         */
        fun getPrivacy(): Flowable<BaseJson<ContentEntity.Response>>

        /**
         * 获取用户协议文件
         */
        fun getUserAgreement(): Flowable<BaseJson<ContentEntity.Response>>
    }

    interface View : IView {
        /**
         * 获取内容成功
         *
         * @param url 文件URL
         */
        fun getContentSuccess(url: String)

        /**
         * 获取内容失败
         *
         * @param msg 提示信息
         */
        fun getContentError(msg: String)

        /**
         * 获取内容结束
         */
        fun getContentEnd()
    }

    interface Presenter : IPresenter {
        /**
         * 获取隐私政策文件
         */
        fun getPrivacy()

        /**
         * 获取用户协议文件
         */
        fun getUserAgreement()
    }
}
