/*
 * Sends free-text feedback through the data interactor and reduces the BaseResult reply to success
 * or a failure message. The request runs off the main thread, the callback runs on it, and the
 * returned Subscription can cancel delivery.
 */
package mvp.coolding.borchserve.presenter.my.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.IFeedbackPresenter;
import mvp.coolding.borchserve.view.my.IFeedbackView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<IFeedbackView, DataInteractor> implements IFeedbackPresenter {
    @Override
    public Subscription feedback(String feedbackContent, final ICallBack<String, String> back) {
        // The content is passed through as given; any empty or length check is left to the caller
        // or the interactor.
        return getDataControler().feedback(feedbackContent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseResult>() {
                           @Override
                           public void onFail(Throwable e) {
                               back.onFail(e.getMessage());
                           }

                           @Override
                           public void onCompleted() {

                           }

                           @Override
                           public void onNext(BaseResult result) {
                               // Compared ignoring case, so "succ" and "SUCC"-style variants of
                               // the success code both count; a null type gives failure.
                               if (Params.HTTP_SUCC.equalsIgnoreCase(result.getType())) {
                                   // No payload is forwarded on success, so the callback receives
                                   // null.
                                   back.onSuccess(null);
                               } else {
                                   back.onFail(result.getMessage());
                               }
                           }
                       }

            );
    }
}
