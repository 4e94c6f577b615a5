/*
 * Implements the repair-order presenter, bridging each DataInteractor request to an ICallBack for
 * one repair order, its machine, a repair record, one equipment repair and order submission. Every
 * stream is subscribed on Schedulers.io() and observed on the Android main thread. Each success
 * branch requires the response type to match Params.HTTP_SUCC. The detail calls then pass the
 * wrapped result on, while the write calls repairEqu and submitRepairOrder report success with
 * null. A non-matching type goes to onFail with the server's message, and thrown errors go there
 * as their exception message.
 */
package mvp.coolding.borchserve.presenter.order.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.order.RepairMachine;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.ixtatix.borchserve.bean.order.RepairRecord;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.IRepairOrderPresenter;
import mvp.coolding.borchserve.view.order.IRepairOrderView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairOrderPresenter extends BasePresenter<IRepairOrderView, DataInteractor>
        implements
        IRepairOrderPresenter {
    @Override
    public Subscription findRepairOrderDetail(Long id,
            ICallBack<RepairOrder,String> callBack) {
        // This is the same request as OrderPresenter.findRepairOrderDetail, but here the type is
        // matched ignoring case.
        return getDataControler().findRepairOrderDetail(id).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<RepairOrder>>() {
                    @Override
                    public void onFail(Throwable e) {
                            // Errors reach the view as the exception message only.
                            callBack.onFail(e.getMessage());
                    }

                    // Completion triggers no callback; the outcome is reported from onNext or
                    // onFail.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<RepairOrder> result) {
                        if (Params.HTTP_SUCC.equalsIgnoreCase(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription findRepairMachineDetail(Long equId,
            ICallBack<RepairMachine,String> callBack) {
        // Looks up a machine by its equipment id; the detail is unwrapped from BaseResult only on
        // a matching type.
        return getDataControler().findRepairMachineDetail(equId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<RepairMachine>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<RepairMachine> result) {
                        if (Params.HTTP_SUCC.equalsIgnoreCase(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription repairEqu(Long billId, Long beqId, Integer status,
            String dateStr,
            String details, String cost, String images,
            final ICallBack<String,String> callBack) {
        // The seven repair fields go to the data layer as given. Status, date, cost and images
        // stay raw values, with no parsing or validation here.
        return getDataControler()
                .repairEqu(billId, beqId, status, dateStr, details, cost, images)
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
                        // Success sends null, so the String type of the callback carries no data
                        // on this path.
                        if (Params.HTTP_SUCC.equalsIgnoreCase(result.getType())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription submitRepairOrder(Long billId,
            final ICallBack<String,String> callBack) {
        // Submission is a separate call from repairEqu, and the presenter does not check that any
        // equipment repair was recorded first.
        return getDataControler().submitRepairOrder(billId)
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
                    public void onNext(BaseResult baseResult) {
                        // The type is matched case-sensitively, unlike repairEqu and the two
                        // detail calls above, which ignore case.
                        if (Params.HTTP_SUCC.equals(baseResult.getType())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription repairRecordDetail(Long id, final ICallBack<RepairRecord,String> callBack) {
        // Fetches one repair record. The interface names the parameter recordId and the
        // implementation calls it id; it is forwarded unchanged.
        return getDataControler().repairRecordDetail(id).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<RepairRecord>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<RepairRecord> result) {
                        // On a matching type only the record payload reaches the callback;
                        // otherwise the server message becomes the failure text.
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }
}
