/*
 * Changes a password either from the old password or from a phone number and code, through the
 * data interactor. Both requests run on the IO scheduler with results on the main thread. Each
 * returns a Subscription for cancellation. The two paths check success differently: resetPwd
 * compares a BaseResult type ignoring case, while forgetPwd compares a BorchResult type exactly.
 * Both report success with a null value.
 */
package mvp.coolding.borchserve.presenter.my.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.IResetPwdPresenter;
import mvp.coolding.borchserve.view.my.IResetPwdView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView, DataInteractor> implements IResetPwdPresenter {
    @Override
    public Subscription resetPwd(String oldPsw, String psw, final ICallBack<BaseResult, String> callBack) {
        // The old and new passwords are sent as given, and any matching or strength rule is
        // applied before this call or by the server.
        return getDataControler().resetPwd(oldPsw, psw)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseResult>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onNext(BaseResult result) {
                               // Case-insensitive match; a null type falls to the failure branch.
                               if(Params.HTTP_SUCC.equalsIgnoreCase(result.getType())){
                                   // Although the callback's success type is BaseResult, null is
                                   // passed instead of the reply, so callers cannot inspect the
                                   // response through it.
                                   callBack.onSuccess(null);
                               }else {
                                   callBack.onFail(result.getMessage());
                               }
                           }
                       }

            );
    }

    @Override
    public Subscription forgetPwd(String phone, String code, String psw, final ICallBack<String, String> callBack) {
        // Like register, it prepends Params.CLIENT_ID so the caller passes only phone, code and
        // the new password.
        return getDataControler().forgetPwd(Params.CLIENT_ID, phone, code, psw)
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
                               // Exact, case-sensitive comparison here, unlike resetPwd above, so
                               // the two flows may disagree on a type that differs only in case.
                               if(Params.HTTP_SUCC.equals(borchResult.getType())){
                                   callBack.onSuccess(null);
                               }else {
                                   callBack.onFail(borchResult.getMessage());
                               }
                           }
                       }

            );
    }
}
