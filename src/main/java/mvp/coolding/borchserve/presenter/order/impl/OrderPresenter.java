/*
 * Implements the order presenter by turning DataInteractor streams into ICallBack results for the
 * order list, install order detail, repair order detail and install message list. Every request
 * runs on Schedulers.io() and reports on the Android main thread. List and page calls pass the
 * emitted object straight through. The two detail calls unwrap a result wrapper only when its type
 * equals Params.HTTP_SUCC, and otherwise report its message as the failure.
 */
package mvp.coolding.borchserve.presenter.order.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.InstallMsg;
import com.ixtatix.borchserve.bean.order.Order;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.IOrderPresenter;
import mvp.coolding.borchserve.view.order.IOrderView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<IOrderView, DataInteractor>
        implements IOrderPresenter {

    @Override
    public Subscription findOrderByPage(Integer page,  Integer size,
            Integer type, String status, String repairStatus, String start,
            String end, final ICallBack<Page<Order>,String> callback) {
        // All filters, including page and size, go to the data layer unchanged; null or empty
        // values are not replaced here.
        return getDataControler()
                .findOrderByPage(page,  size, type, status,
                repairStatus, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<Order>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The exception message is the only error detail given to the view, and it
                        // may be null.
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Page<Order> orderPage) {
                        // The whole Page object is passed on, leaving paging bookkeeping to the
                        // caller.
                        callback.onSuccess(orderPage);
                    }
                });
    }

    @Override
    public Subscription findInstallOrderDetail(Long id, final ICallBack<Order, String> callback) {
        // The install detail arrives wrapped in BorchResult, whereas the repair detail below uses
        // BaseResult; both expose getType, getResult and getMessage.
        return getDataControler().findInstallOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BorchResult<Order>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BorchResult<Order> result) {
                        // This is a case-sensitive match, so a type that differs from
                        // Params.HTTP_SUCC only in letter case is treated as failure here,
                        // although ApplyAccountPresenter accepts it.
                        if (Params.HTTP_SUCC.equals(result.getType())){
                            // Only the payload goes to the callback; the wrapper's message is
                            // dropped on success.
                            Order order = result.getResult();
                            callback.onSuccess(order);
                        }else{
                            callback.onFail(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription findRepairOrderDetail(Long id,
            final ICallBack<RepairOrder,String> callback) {
        // The same unwrap rule as for the install detail applies here, for a repair order.
        return getDataControler().findRepairOrderDetail(id).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<RepairOrder>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<RepairOrder> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callback.onSuccess(result.getResult());
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription findInstallMsgList(Long id, final ICallBack<List<InstallMsg>, String> callback) {
        // The list is handed over as emitted, so an empty list counts as success and the callback
        // decides how to show it.
        return getDataControler().findInstallMsgList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<InstallMsg>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<InstallMsg> installMsgs) {
                        callback.onSuccess(installMsgs);
                    }
                });
    }
}
