/*
 * Declares model, view and presenter roles that add no members beyond the base IModel and IView.
 */
package cn.com.bravevik.opc.module.internet.mvp.contract

import org.syririx.baselib.mvp.IModel
import org.syririx.baselib.mvp.IView

interface ConnectContract {
    interface Model : IModel

    interface View : IView

    interface Presenter
}
