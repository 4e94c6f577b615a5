/*
 * Implements the install-connection presenter on top of the DataInteractor: binding equipment
 * details to an install bill, loading a page of connected machines, and submitting the install
 * order. Each method subscribes on Schedulers.io() and observes on the Android main thread, so
 * network work stays off the UI thread while callbacks may update views. Responses that carry a
 * status are compared with Params.HTTP_SUCC. A match yields onSuccess(null), and anything else
 * yields onFail with the server message.
 */
package mvp.coolding.borchserve.presenter.order.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.ConnectedMachine;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.IConnectPresenter;
import mvp.coolding.borchserve.view.order.IConnectView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectPresenter extends BasePresenter<IConnectView, DataInteractor>
        implements IConnectPresenter {
    @Override
    public Subscription bindInstallBillEqu(Long billId, String serial, String equipmentSN,
            Long factoryId, Long categoryId, Long versionId,
            String controllerSerial, String controllerModel, String name,
            String factoryName, Long equipmentId,
            String productDate, String installDate,
            final ICallBack<String, String> callBack) {
        // All thirteen values are forwarded in the same order to the data layer; the dates stay
        // strings and are not checked here.
        return getDataControler()
                .bindInstallBillEqu(billId, serial, equipmentSN, factoryId, categoryId, versionId, controllerSerial,
                        controllerModel, name, factoryName, equipmentId, productDate,
                        installDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BorchResult>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Errors from the request reach the callback as their message string only.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BorchResult borchResult) {
                        // A null result is reported as success, so only a non-null response with a
                        // non-matching type produces onFail.
                        if (borchResult == null) {
                            callBack.onSuccess(null);
                        } else {
                            // This comparison is case-sensitive, unlike submitInstallOrder, which
                            // uses equalsIgnoreCase.
                            if (Params.HTTP_SUCC.equals(borchResult.getType())) {
                                callBack.onSuccess(null);
                            } else {
                                callBack.onFail(borchResult.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Subscription findConnectedMachinePage(Integer currPage, Long id,
            final ICallBack<Page<ConnectedMachine>,String> callback) {
        // The page size is fixed by Params.PAGE_SIZE. The caller chooses only the page number and
        // the id, and the page object goes to the callback as received.
        return getDataControler().findConnectedMachinePage(currPage, Params.PAGE_SIZE,
                id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<ConnectedMachine>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Page<ConnectedMachine> connectedMachinePage) {
                        callback.onSuccess(connectedMachinePage);
                    }
                });
    }

    @Override
    public Subscription submitInstallOrder(Long id,
            final ICallBack<BaseResult, String> callBack) {
        return getDataControler()
                .submitInstallOrder(id).subscribeOn(Schedulers.io())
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
                        // The callback is typed for BaseResult, but success still delivers null,
                        // so callers learn only that the submission succeeded.
                        if (Params.HTTP_SUCC.equalsIgnoreCase(result.getType())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }
}
