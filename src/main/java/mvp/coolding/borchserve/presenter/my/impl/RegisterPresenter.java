/*
 * Drives the two registration steps: requesting a code for a phone number, then registering with
 * that code. Each step calls the data interactor on the IO scheduler and reports on the main
 * thread. Each returns a cancellable Subscription. The replies are raw BorchResult, and only their
 * type and message are read: an exact match of the type against Params.HTTP_SUCC yields
 * onSuccess(null), and anything else yields the server message.
 */
package mvp.coolding.borchserve.presenter.my.impl;

import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.IRegisterPresenter;
import mvp.coolding.borchserve.view.my.IRegisterView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<IRegisterView, DataInteractor> implements IRegisterPresenter {
    @Override
    public Subscription sendRegisterCode(String phone, final ICallBack<String, String> callBack) {
        // The phone is forwarded unchanged, and the code sent is never returned to the app; the
        // caller has to collect it from the user for register.
        return getDataControler().sendRegisterCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BorchResult>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onNext(BorchResult borchResult) {
                               // Case-sensitive match, so a type differing only in case counts as
                               // failure.
                               if (Params.HTTP_SUCC.equals(borchResult.getType())) {
                                   callBack.onSuccess(null);
                               } else {
                                   callBack.onFail(borchResult.getMessage());
                               }
                           }
                       }

            );
    }

    @Override
    public Subscription register(String mobile, String code, String account, String psw, final ICallBack<String, String> callBack) {
        // Params.CLIENT_ID is prepended so the caller supplies only the user-entered values; it
        // goes first, ahead of mobile, code, account and psw.
        return getDataControler().register(Params.CLIENT_ID, mobile, code, account, psw)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BorchResult>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onNext(BorchResult borchResult) {
                               if (Params.HTTP_SUCC.equals(borchResult.getType())) {
                                   // Registration yields no token or profile here; the callback
                                   // gets null and a separate login is needed to obtain a token.
                                   callBack.onSuccess(null);
                               } else {
                                   callBack.onFail(borchResult.getMessage());
                               }
                           }
                       }

            );
    }
}
