/*
 * Declares profile-screen operations: fetching order counts, and saving username, mobile, gender
 * and card_done. Both return a cancellable Subscription.
 */
package mvp.coolding.borchserve.presenter.my;

import com.ixtatix.borchserve.bean.my.OrderNum;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IMyFilePresenter {
    Subscription getOrderNum(ICallBack<OrderNum, String> callBack);
    Subscription saveCusInfo(String username, String mobile, Integer gender, String card_done,
        ICallBack<String, String> callBack);
}
