/*
 * Declares a single machine test request by id whose TestMsg result or error message arrives
 * through a callback.
 */
package mvp.coolding.borchserve.presenter.order.option;

import com.ixtatix.borchserve.bean.order.option.TestMsg;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * 测机操作
 */

public interface ITestMsgPresenter {
    Subscription testMachine(Long id, ICallBack<TestMsg, String> callBack);
}
