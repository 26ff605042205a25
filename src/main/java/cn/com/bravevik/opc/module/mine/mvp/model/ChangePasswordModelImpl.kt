/*
 * Sends a password change through ApiService with the old and new passwords packed into a
 * ChangePasswordEntity.Send body. The request is authorized with a Bearer header built from the
 * current UserBean token.
 */
package cn.com.bravevik.opc.module.mine.mvp.model

import cn.com.bravevik.opc.api.ApiService
import cn.com.bravevik.opc.bean.UserBean
import cn.com.bravevik.opc.entity.BaseJson
import cn.com.bravevik.opc.entity.ChangePasswordEntity
import cn.com.bravevik.opc.module.mine.mvp.contract.ChangePasswordContract
import io.reactivex.rxjava3.core.Flowable
import org.syririx.baselib.base.BaseModel

class ChangePasswordModelImpl : BaseModel(), ChangePasswordContract.Model {
    override fun changePassword(
        oldPassword: String,
        password: String
    ): Flowable<BaseJson<Any>> {
        // Send takes its arguments by position, old password first and new password second, so
        // swapping them changes which value the server receives as which.
        return ApiService.getInstance().changePassword(
            "Bearer ${UserBean.getInstance().token}",
            ChangePasswordEntity.Send(
                oldPassword,
                password
            )
        )
    }
}
