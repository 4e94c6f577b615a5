/*
 * Fetches message counts and paged bill-message lists from the data interactor. Each request runs
 * on the IO scheduler and is delivered on the main thread. Every method returns the Subscription
 * from subscribe, and the caller can unsubscribe it to stop delivery. getMessageNum unwraps a
 * BaseResult and checks its type against the success code. The two list methods receive a bare
 * Page and pass it on unchanged. Transport errors and rejected results both reach the caller as a
 * String on onFail.
 */
package mvp.coolding.borchserve.presenter.message.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.message.BillMessage;
import com.ixtatix.borchserve.bean.message.MessageNum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.message.IMessagePresenter;
import mvp.coolding.borchserve.view.message.IMessageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<IMessageView, DataInteractor> implements IMessagePresenter {

    @Override
    public Subscription getMessageNum(final ICallBack<MessageNum, String> callBack) {
        // The caller should keep the returned Subscription; without it there is no way to stop the
        // callback from firing after the caller is gone.
        return getDataControler()
            .getMessageNum()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseResult<MessageNum>>() {
                           @Override
                           public void onFail(Throwable e) {
                               // The message can be null when the throwable has none, so callers
                               // should not assume a non-null string.
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onNext(BaseResult<MessageNum> result) {
                               // Case-sensitive comparison against Params.HTTP_SUCC; a result with
                               // a null type is treated as a failure.
                               if (Params.HTTP_SUCC.equals(result.getType())) {
                                   callBack.onSuccess(result.getResult());
                               } else {
                                   callBack.onFail(result.getMessage());
                               }

                           }
                       }

            );
    }

    @Override
    public Subscription findDispatchMsg(Integer index, Integer pageSize, final ICallBack<Page<BillMessage>, String> callBack) {
        // index and pageSize are forwarded to the interactor as given, with no range or null check
        // here, so paging rules are decided there.
        return getDataControler()
            .findDispatchMsg(index, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<Page<BillMessage>>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onNext(Page<BillMessage> billMessagePage) {
                               // Any page goes to onSuccess unchanged, including one that holds no
                               // messages, so the caller has to handle an empty result itself.
                               callBack.onSuccess(billMessagePage);
                           }
                       }

            );
    }

    @Override
    public Subscription findCheckMsg(Integer index, Integer pageSize, final ICallBack<Page<BillMessage>, String> callBack) {
        // Same chain as findDispatchMsg, but it calls the interactor's check-message query.
        return getDataControler()
            .findCheckMsg(index, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<Page<BillMessage>>() {
                           @Override
                           public void onFail(Throwable e) {
                               callBack.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onNext(Page<BillMessage> billMessagePage) {
                               // As in findDispatchMsg, the Page is forwarded without checking a
                               // result type.
                               callBack.onSuccess(billMessagePage);
                           }
                       }

            );
    }
}
