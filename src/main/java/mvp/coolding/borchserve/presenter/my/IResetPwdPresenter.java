/*
 * Declares two password changes: one that takes the old and new password, and one that takes a
 * phone number, code and new password. Each returns a cancellable Subscription.
 */
package mvp.coolding.borchserve.presenter.my;

import com.common.http.bean.base.BaseResult;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IResetPwdPresenter {
    Subscription resetPwd(String oldPsw, String psw, ICallBack<BaseResult, String> callBack);

    Subscription forgetPwd(String phone, String code, String psw, ICallBack<String, String> callBack);
}
