/*
 * Connect model with no behavior of its own beyond BaseModel.
 */
package cn.com.bravevik.opc.module.internet.mvp.model

import cn.com.bravevik.opc.module.internet.mvp.contract.ConnectContract

import org.syririx.baselib.base.BaseModel

class ConnectModelImpl : BaseModel(), ConnectContract.Model
