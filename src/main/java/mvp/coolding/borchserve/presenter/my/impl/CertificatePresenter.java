/*
 * Submits a certification request built from a CertificateInfo and turns the BaseResult reply into
 * a callback with no payload. The request runs on the IO scheduler and the reply is handled on the
 * main thread. The returned Subscription lets the caller cancel it before the reply arrives.
 */
package mvp.coolding.borchserve.presenter.my.impl;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.my.CertificateInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.ICertificatePresenter;
import mvp.coolding.borchserve.view.my.ICertificateView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificatePresenter extends BasePresenter<ICertificateView, DataInteractor> implements ICertificatePresenter {
    @Override
    public Subscription certificate(CertificateInfo certificateInfo, final ICallBack<String, String> back) {
        return getDataControler()
            .certificate(certificateInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseResult>() {

                @Override
                public void onFail(Throwable e) {
                    back.onFail(e.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseResult baseResult) {
                    // Exact, case-sensitive match on the type; FeedbackPresenter and
                    // MyFilePresenter compare ignoring case, so the same server type can be judged
                    // differently.
                    if (Params.HTTP_SUCC.equals(baseResult.getType())) {
                        // Success always carries null, because the reply holds nothing to forward;
                        // callers must not dereference the value.
                        back.onSuccess(null);
                    } else {
                        // A rejected request reports the server's message, and network errors
                        // reach the same onFail through the throwable's message.
                        back.onFail(baseResult.getMessage());
                    }
                }
            });
    }
}
