/*
 * Declares the message-centre queries: a message count summary and two paged lists of bill
 * messages, dispatch and check. Each returns the Rx Subscription so the caller can cancel a
 * pending request.
 */
package mvp.coolding.borchserve.presenter.message;

import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.message.BillMessage;
import com.ixtatix.borchserve.bean.message.MessageNum;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IMessagePresenter {

    Subscription getMessageNum(ICallBack<MessageNum, String> callBack);

    Subscription findDispatchMsg(Integer index, Integer pageSize, ICallBack<Page<BillMessage>, String> callBack);

    Subscription findCheckMsg(Integer index, Integer pageSize, ICallBack<Page<BillMessage>, String> callBack);

}
