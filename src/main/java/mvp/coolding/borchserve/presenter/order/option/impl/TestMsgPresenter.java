/*
 * Runs a machine test request for the given id through the data interactor on the IO scheduler and
 * hands the TestMsg, or the error message, to the caller's callback on the Android main thread.
 */
package mvp.coolding.borchserve.presenter.order.option.impl;

import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.order.option.TestMsg;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.ITestMsgPresenter;
import mvp.coolding.borchserve.view.order.option.ITestMsgView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 测机操作实现
 */

public class TestMsgPresenter extends BasePresenter<ITestMsgView, DataInteractor> implements ITestMsgPresenter {
    @Override
    public Subscription testMachine(Long id, ICallBack<TestMsg, String> callBack) {
        return getDataControler().testMachine(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TestMsg>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Only the message text reaches the caller; it can be null if the
                        // throwable carries none.
                        callBack.onFail(e.getMessage());
                    }

                    // Nothing happens on completion, so a stream that finishes without a value
                    // triggers no callback.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(TestMsg testMsg) {
                        callBack.onSuccess(testMsg);
                    }
                });
    }

}
