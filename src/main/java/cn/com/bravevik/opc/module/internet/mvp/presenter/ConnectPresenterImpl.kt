/*
 * Links the connect view to a new ConnectModelImpl. bindModel supplies the model to BasePresenter,
 * and this presenter adds no operations of its own.
 */
package cn.com.bravevik.opc.module.internet.mvp.presenter

import cn.com.bravevik.opc.module.internet.mvp.contract.ConnectContract
import cn.com.bravevik.opc.module.internet.mvp.model.ConnectModelImpl

import org.syririx.baselib.base.BasePresenter

class ConnectPresenterImpl(view: ConnectContract.View) : BasePresenter<ConnectContract.Model, ConnectContract.View>(view),
        ConnectContract.Presenter {
    override fun bindModel(): ConnectModelImpl {
        return ConnectModelImpl()
    }

}
