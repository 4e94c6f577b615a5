/*
 * Declares sending a registration code to a phone number and registering with mobile, code,
 * account and password. Each returns a cancellable Subscription.
 */
package mvp.coolding.borchserve.presenter.my;

import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IRegisterPresenter {

    Subscription sendRegisterCode(String phone, ICallBack<String, String> callBack);

    Subscription register(String mobile, String code, String account, String psw, ICallBack<String, String> callBack);

}
