/*
 * Declares receipt operations for a bill: submitting a result with content and fetching a page of
 * receipts, both chosen by an order type and reported through a callback.
 */
package mvp.coolding.borchserve.presenter.order.option;

import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.option.Receipt;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * 回执操作
 */
public interface IReceiptPresenter {
    Subscription receipt(Long billId, Integer remitResult, String content, Integer type, ICallBack<String, String> callBack);

    Subscription findReceiptPage(Long billId, Integer page, Integer type, ICallBack<Page<Receipt>, String> callBack);
}
