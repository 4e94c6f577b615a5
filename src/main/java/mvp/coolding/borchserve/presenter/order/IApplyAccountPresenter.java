/*
 * Declares the presenter contract for loading a company's accounts and submitting an account
 * application; each call starts an Rx request and reports through a callback.
 */
package mvp.coolding.borchserve.presenter.order;

import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.order.option.CompanyAccount;
import com.module.mvp.model.ICallBack;

import java.util.List;

import rx.Subscription;

public interface IApplyAccountPresenter {
    Subscription findCompanyAccount(Long companyId, ICallBack<List<CompanyAccount>,String> callback);

    Subscription applyAccount(
            Long companyId, Integer role, String mobile, String account, ICallBack<String,String> callBack);
}
