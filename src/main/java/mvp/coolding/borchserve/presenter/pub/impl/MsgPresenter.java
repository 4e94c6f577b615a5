/*
 * Fetches the user's messages and marks them all as read, turning each data-layer stream into
 * calls on an ICallBack. Every method follows one path: the request runs on the io scheduler, its
 * result comes back on the Android main thread, and onNext compares the result's type with
 * Params.HTTP_SUCC to choose between onSuccess with the payload and onFail with the server's
 * message. Stream errors reach onFail as the exception's message only. Each method returns the
 * Subscription, which the caller keeps so it can unsubscribe before the callback fires.
 */
package mvp.coolding.borchserve.presenter.pub.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.pub.MessageInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.IMsgPresenter;
import mvp.coolding.borchserve.view.pub.IMsgView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息表示层接口实现
 */
public class MsgPresenter extends BasePresenter<IMsgView, DataInteractor> implements IMsgPresenter {

    /**
     * 获取消息
     */
    @Override
    public Subscription getUnReadOrReadMessage(Integer unreadOrReaded, final ICallBack<MessageInfo, String> callBack) {
        // subscribeOn moves the request onto the io scheduler and observeOn hands the result back
        // to the main thread, so the callback may touch views; without observeOn the callback
        // would run on a background thread.
        return getDataControler().getUnReadOrReadMessage(unreadOrReaded).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<MessageInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Only the message is passed on, and Throwable.getMessage can be null for
                        // exceptions built without one.
                        callBack.onFail(e.getMessage());
                    }

                    // Nothing is done on completion, so the caller hears only the onNext or onFail
                    // outcome.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<MessageInfo> result) {
                        // A reply counts as success only when its type equals Params.HTTP_SUCC;
                        // equals is called on the constant, so a null type falls through to onFail
                        // instead of throwing.
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取消息列表
     *
     * @param unreadOrReaded 未读或已读
     */
    @Override
    public Subscription getUnReadOrReadList(Integer unreadOrReaded, final ICallBack<List<MessageInfo>, String> callBack) {
        // Same flow as getUnReadOrReadMessage: unreadOrReaded is passed unchanged to the data
        // layer and the whole list goes to the callback.
        return getDataControler().getUnReadOrReadList(unreadOrReaded).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<List<MessageInfo>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<List<MessageInfo>> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            // The list reaches the caller as returned, with no null or empty
                            // check.
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取最新消息
     */
    @Override
    public Subscription getNewestMsg(final ICallBack<MessageInfo, String> callBack) {
        // Takes no filter and delivers the single MessageInfo the data layer returns.
        return getDataControler().getNewestMsg().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<MessageInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<MessageInfo> result) {
                        if(Params.HTTP_SUCC.equals(result.getType())){
                            callBack.onSuccess(result.getResult());
                        }else{
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置所有消息为已读
     *
     * @return
     */
    @Override
    public Subscription setAllRead(final ICallBack<String, String> callBack) {
        // On success the server's string payload is forwarded; a caller that only needs
        // confirmation can ignore it.
        return getDataControler().setAllRead().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }
}
