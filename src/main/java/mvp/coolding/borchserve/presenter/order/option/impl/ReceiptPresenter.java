/*
 * Implements the receipt operations, picking one of two data-interactor endpoints from the order
 * type, then running the request on the IO scheduler and reporting on the Android main thread.
 * Submission reduces the server reply to success or a failure message, while the page query passes
 * the page through unchanged.
 */
package mvp.coolding.borchserve.presenter.order.option.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.option.Receipt;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.IReceiptPresenter;
import mvp.coolding.borchserve.view.order.option.IReceiptView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 回执操作实现
 */

public class ReceiptPresenter extends BasePresenter<IReceiptView, DataInteractor> implements IReceiptPresenter {

    /**
     * 回执信息
     * 调用参数：
     * 回执结果
     * 回执内容
     * 类型：2 为维修单，其他为安装单
     *
     * @param billId
     * @param remitResult
     * @param content
     * @param type
     * @param callBack
     */
    @Override
    public Subscription receipt(Long billId, Integer remitResult, String content, Integer type, ICallBack<String, String> callBack) {
        Observable<BaseResult> resultObservable;
        // Switching on the Integer type unboxes it, so type must not be null; every value other
        // than Params.ORDER_TYPE_REPAIR, including unknown ones, shares the install branch through
        // default.
        switch (type) {
            case Params.ORDER_TYPE_INSTALL:
            default:
                resultObservable = getDataControler().receiptInstallOrder(billId, remitResult, content);
                break;
            case Params.ORDER_TYPE_REPAIR:
                resultObservable = getDataControler().receiptRepairOrder(billId, remitResult, content);
                break;
        }
        return resultObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Errors from the stream arrive here and only their message, possibly
                        // null, is forwarded.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // A null reply counts as success, as does a reply whose type equals
                        // Params.HTTP_SUCC; any other type fails with the server's message, and
                        // success always hands the callback null.
                        if (result == null) {
                            callBack.onSuccess(null);
                        } else if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取回执信息列表
     * 调用参数：
     * 页码
     * 类型：2 为维修单，其他为安装单
     * 每页固定 10 条
     *
     * @param billId
     * @param page
     * @param type
     * @param callBack
     */
    @Override
    public Subscription findReceiptPage(Long billId, Integer page, Integer type, ICallBack<Page<Receipt>, String> callBack) {
        Observable<Page<Receipt>> pageObservable;
        switch (type) {
            case Params.ORDER_TYPE_INSTALL:
            default:
                // The page size is always Params.PAGE_SIZE whatever the caller wants, and the page
                // number is passed through as given.
                pageObservable = getDataControler().findReceiptPage(billId, page, Params.PAGE_SIZE);
                break;
            case Params.ORDER_TYPE_REPAIR:
                pageObservable = getDataControler().findRepairReceiptPage(billId, page, Params.PAGE_SIZE);
                break;

        }
        // Only the page observable differs between branches; threading and delivery are the same
        // for both order types.
        return pageObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<Receipt>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Page<Receipt> page) {
                        callBack.onSuccess(page);
                    }
                });
    }
}
