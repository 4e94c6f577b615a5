/*
 * Loads order counts and saves edited customer profile fields through the data interactor. Both
 * requests run on the IO scheduler and report on the main thread. Each returns a Subscription the
 * caller can use to cancel. Both methods judge success by a case-insensitive match of the result
 * type against Params.HTTP_SUCC, and failures from the server or the network reach the callback as
 * a String message.
 */
package mvp.coolding.borchserve.presenter.my.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.my.OrderNum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.IMyFilePresenter;
import mvp.coolding.borchserve.view.my.IMyFileView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFilePresenter extends BasePresenter<IMyFileView, DataInteractor> implements IMyFilePresenter {
    @Override
    public Subscription getOrderNum(final ICallBack<OrderNum, String> callBack) {
        // The reply is wrapped in BorchResult, so the OrderNum is unwrapped only after the type
        // check passes.
        return getDataControler().getOrderNum()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BorchResult<OrderNum>>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onNext(BorchResult<OrderNum> result) {
                               // Case-insensitive success check; any other type, including null,
                               // sends the server message to onFail.
                               if(Params.HTTP_SUCC.equalsIgnoreCase(result.getType())){
                                   // The unwrapped OrderNum is forwarded as returned, and nothing
                                   // here checks it for null.
                                   callBack.onSuccess(result.getResult());
                               }else {
                                   callBack.onFail(result.getMessage());
                               }
                           }
                       }

            );
    }

    @Override
    public Subscription saveCusInfo(String username, String mobile, Integer gender, String card_done, final ICallBack<String, String> callBack) {
        // All four fields, including the gender Integer, go to the interactor unchanged, so null
        // values are passed on rather than rejected.
        return getDataControler().saveCusInfo(username, mobile, gender, card_done)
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
                               // Same case-insensitive rule as getOrderNum, applied to a plain
                               // BaseResult.
                               if(Params.HTTP_SUCC.equalsIgnoreCase(result.getType())){
                                   // The save returns no data to forward, so success carries null,
                                   // and the cached customer info from LoginPresenter is not
                                   // updated here.
                                   callBack.onSuccess(null);
                               }else {
                                   callBack.onFail(result.getMessage());
                               }
                           }
                       }

            );
    }
}
