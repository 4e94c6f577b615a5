/*
 * Runs the login flow against the data interactor and reports to callbacks rather than to the
 * view. Each method builds an Rx chain that makes the request on the IO scheduler and delivers the
 * reply on the Android main thread, so callbacks may touch UI. login caches the returned token and
 * rebuilds the HTTP configuration before it reports success. getCusInfo takes no credentials, so
 * it works with whatever HTTP configuration is current, which login rebuilds. getCusInfo caches
 * the profile only when the result type matches the success code.
 */
package mvp.coolding.borchserve.presenter.guest.impl;

import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.ixtatix.borchserve.util.ACache;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.guest.ILoginPresenter;
import mvp.coolding.borchserve.view.guest.ILoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView, DataInteractor> implements ILoginPresenter {

    private final String Tag = "LoginPresenter";

    /**
     * Returns nothing, unlike the other presenters here, so the caller gets no Subscription it
     * could use to cancel the login request.
     */
    @Override
    public void login(final String username, String password, final ICallBack<Token, String> callBack) {
        // Password grant: grant type, client id, client secret
        getDataControler()
            .token(username, password, Params.GRANT_TYPE, Params.CLIENT_ID, "YOUR_CLIENT_SECRET")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<Token>() {
                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onNext(Token token) {
                               // The token is cached under Params.TOKEN before the HTTP config is
                               // rebuilt and before onSuccess runs, so anything that reads the
                               // cache from the success callback already sees the new token.
                               ACache.get(BaseApplication.getInstance()).put(Params.TOKEN, token);
                               BaseApplication.getInstance().buildHttpConfig();
                               callBack.onSuccess(token);
                           }

                           @Override
                           public void onFail(Throwable e) {
                               // Only the throwable's message reaches the callback, and getMessage
                               // can return null for exceptions created without one.
                               callBack.onFail(e.getMessage());
                           }
                       }
            );
    }

    @Override
    public void getCusInfo(final ICallBack<CusInfo, String> callBack) {
        getDataControler()
            .getCusInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BorchResult<CusInfo>>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onNext(BorchResult<CusInfo> result) {
                               // Success requires an exact, case-sensitive match of the result
                               // type against Params.HTTP_SUCC; a null or differently cased type
                               // falls through to onFail.
                               if(Params.HTTP_SUCC.equals(result.getType())){
                                   CusInfo cusInfo = result.getResult();
                                   // The profile is cached under Params.CUS_INFO only on success,
                                   // so a failed response leaves any previously cached profile
                                   // untouched.
                                   ACache.get(BaseApplication.getInstance()).put(Params.CUS_INFO, cusInfo);
                                   callBack.onSuccess(cusInfo);
                               }else {
                                   // A server-side failure is reported with the server's own
                                   // message, the same callback path that transport errors use.
                                   callBack.onFail(result.getMessage());
                               }
                           }
                       }
            );
    }
}
