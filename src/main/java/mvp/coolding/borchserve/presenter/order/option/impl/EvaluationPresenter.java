/*
 * Implements the evaluation operations by taking an observable from the data interactor returned
 * by getDataControler, running it on the Rx IO scheduler and delivering results on the Android
 * main thread. Each call wraps the outcome in an anonymous BaseSubscriber that forwards to the
 * caller's ICallBack, so callbacks may update views directly. The returned Subscription is the
 * caller's handle for unsubscribing.
 */
package mvp.coolding.borchserve.presenter.order.option.impl;

import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.option.Evaluation;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.IEvaluationPresenter;
import mvp.coolding.borchserve.view.order.option.IEvaluationView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评分操作实现
 */
public class EvaluationPresenter extends BasePresenter<IEvaluationView, DataInteractor> implements IEvaluationPresenter {
    /**
     * 分页查询
     *
     * @param billId
     * @param type
     * @param callBack
     */
    @Override
    public Subscription findInstallEvaluationPage(Long billId, Integer type, ICallBack<Page<Evaluation>, String> callBack) {
        // subscribeOn puts the request on the IO pool and observeOn moves emissions to the main
        // thread; without observeOn the callback would run off the UI thread.
        return getDataControler().findInstallEvaluationPage(billId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<Evaluation>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Only the throwable's message reaches the caller, and getMessage may be
                        // null when the exception carries no message.
                        callBack.onFail(e.getMessage());
                    }

                    // Completion is ignored, so an observable that ends without emitting calls
                    // neither onSuccess nor onFail.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Page<Evaluation> evaluationPage) {
                        callBack.onSuccess(evaluationPage);
                    }
                });
    }

    /**
     * 提交评分
     *
     * @param billId
     * @param type
     * @param score
     * @param content
     * @param callBack
     */
    @Override
    public Subscription evaluationInstall(Long billId, Integer type, Integer score, String content, ICallBack<BorchResult, String> callBack) {
        return getDataControler().evaluationInstall(billId, type, score, content)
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
                        // The constant sits on the left so a null type lands in the failure branch
                        // instead of throwing; on success the caller gets null rather than the
                        // BorchResult, so only the outcome is passed on, not its content.
                        if (Params.HTTP_SUCC.equals(borchResult.getType())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(borchResult.getMessage());
                        }
                    }
                });
    }
}
