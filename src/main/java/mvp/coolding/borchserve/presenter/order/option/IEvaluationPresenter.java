/*
 * Declares the evaluation operations for a bill: fetching a page of evaluations and submitting a
 * score with text, each answering through a callback and returning a cancellable Subscription.
 */
package mvp.coolding.borchserve.presenter.order.option;

import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.option.Evaluation;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * 评分操作
 */
public interface IEvaluationPresenter {
    Subscription findInstallEvaluationPage(Long billId, Integer type, ICallBack<Page<Evaluation>, String> callBack);

    Subscription evaluationInstall(Long billId, Integer type, Integer score, String content, ICallBack<BorchResult, String> callBack);
}
