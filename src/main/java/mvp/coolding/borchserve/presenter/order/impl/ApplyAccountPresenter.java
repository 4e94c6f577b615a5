/*
 * Implements the account-application presenter by forwarding each call to the DataInteractor from
 * BasePresenter. Each request runs on an I/O thread and its results are delivered on the Android
 * main thread. Both methods adapt the Rx stream into ICallBack calls, and failures pass on the
 * exception message. On success, the company lookup hands over the fetched list, while an
 * application first checks the server's status type.
 */
package mvp.coolding.borchserve.presenter.order.impl;

import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.order.option.CompanyAccount;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.IApplyAccountPresenter;
import mvp.coolding.borchserve.view.order.option.IApplyAccountView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyAccountPresenter extends BasePresenter<IApplyAccountView, DataInteractor>
        implements IApplyAccountPresenter {
    @Override
    public Subscription findCompanyAccount(Long companyId,
            final ICallBack<List<CompanyAccount>,String> callback) {
        // The list is passed through unchanged; no status type is checked here, unlike
        // applyAccount.
        return getDataControler().findCompanyAccount(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CompanyAccount>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Only the message string reaches the callback, and it can be null for
                        // exceptions built without one.
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CompanyAccount> companyAccounts) {
                        callback.onSuccess(companyAccounts);
                    }
                });
    }

    @Override
    public Subscription applyAccount(Long companyId, Integer role, String mobile, String account,
            final ICallBack<String, String> callBack) {
        // The four applicant values go to the data layer as given, with no checks on mobile or
        // account here.
        return getDataControler()
                .applyAccount(companyId, role, mobile, account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BorchResult>() {
                    @Override
                    public void onFail(Throwable e) {
                            callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BorchResult borchResult) {
                        // The type is compared with Params.HTTP_SUCC ignoring case. Any other type
                        // becomes a failure carrying the server's message, and success carries no
                        // payload, only null.
                        if (Params.HTTP_SUCC.equalsIgnoreCase(borchResult.getType())) {
                            callBack.onSuccess(null);
                        } else {
                            callBack.onFail(borchResult.getMessage());
                        }
                    }
                });
    }
}
