/*
 * Loads one page of controller models filtered by name from the data interactor, running the query
 * on the IO scheduler and returning the page or the error message to the caller's callback on the
 * Android main thread.
 */
package mvp.coolding.borchserve.presenter.order.select.impl;

import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.ControllerModel;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.select.IControllerPresenter;
import mvp.coolding.borchserve.view.order.select.IControllerView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择控制器操作实现
 */
public class ControllerPresenter extends BasePresenter<IControllerView, DataInteractor> implements IControllerPresenter {
    /**
     * +页码
     * +每页显示的数量
     * +名称
     * 
     * @param page
     * @param size
     * @param name
     * @param callBack
     */
    @Override
    public Subscription findControllerModelPage(Integer page, Integer size, String name, ICallBack<Page<ControllerModel>, String> callBack) {
        // page, size and name go to the data interactor unchanged; no defaults or bounds are
        // applied here.
        return getDataControler().findControllerModelPage(page, size, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<ControllerModel>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    // Completion is ignored; results come only through onNext and errors only
                    // through onFail.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Page<ControllerModel> controllerModelPage) {
                        // The page is forwarded as is, with no check for null or empty content.
                        callBack.onSuccess(controllerModelPage);
                    }
                });
    }
}
