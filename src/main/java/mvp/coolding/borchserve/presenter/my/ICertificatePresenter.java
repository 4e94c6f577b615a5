/*
 * Declares submission of a CertificateInfo, which returns a cancellable Subscription and reports
 * through a String-typed callback.
 */
package mvp.coolding.borchserve.presenter.my;

import com.ixtatix.borchserve.bean.my.CertificateInfo;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface ICertificatePresenter {
    Subscription certificate(CertificateInfo certificateInfo, ICallBack<String, String> back);
}
