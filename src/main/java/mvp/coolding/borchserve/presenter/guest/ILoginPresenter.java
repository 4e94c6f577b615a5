/*
 * Declares the two asynchronous login-screen operations: obtaining a token from a username and
 * password, and loading the customer profile, with results delivered through callbacks.
 */
package mvp.coolding.borchserve.presenter.guest;

import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.module.mvp.model.ICallBack;

public interface ILoginPresenter {

    void login(String username, String password, ICallBack<Token, String> callBack);

    void getCusInfo(ICallBack<CusInfo, String> callBack);
}
