package mvp.coolding.borchserve.presenter.pub;

import com.ixtatix.borchserve.bean.pub.MessageInfo;
import com.module.mvp.model.ICallBack;

import java.util.List;

import rx.Subscription;

/**
 * 消息表示层接口
 */
public interface IMsgPresenter {

    /**
     * 获取消息
     */
    Subscription getUnReadOrReadMessage(Integer unreadOrReaded, ICallBack<MessageInfo, String> callBack);

    /**
     * 获取消息列表
     *
     * @param unreadOrReaded 未读或已读
     */
    Subscription getUnReadOrReadList(Integer unreadOrReaded, ICallBack<List<MessageInfo>, String> callBack);

    /**
     * 获取最新消息
     */
    Subscription getNewestMsg(ICallBack<MessageInfo, String> callBack);

    // 设置所有消息为已读
    Subscription setAllRead(ICallBack<String, String> callBack);
}
