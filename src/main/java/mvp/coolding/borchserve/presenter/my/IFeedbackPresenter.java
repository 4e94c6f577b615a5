/*
 * Declares sending feedback text, which returns a cancellable Subscription.
 */
package mvp.coolding.borchserve.presenter.my;

import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IFeedbackPresenter {
    Subscription feedback(String feedbackContent, ICallBack<String, String> back);
}
