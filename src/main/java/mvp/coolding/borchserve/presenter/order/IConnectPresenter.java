/*
 * Declares the presenter contract for three calls: binding equipment to an install bill, paging
 * through machines connected to an id, and submitting the install order. Each call returns a
 * Subscription the caller can unsubscribe, and results arrive through ICallBack rather than the
 * return value.
 */
package mvp.coolding.borchserve.presenter.order;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.ConnectedMachine;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IConnectPresenter {
    Subscription bindInstallBillEqu(Long billId, String serial, String equipmentSN, Long factoryId,
            Long categoryId, Long versionId, String controllerSerial,
            String controllerModel,String name, String factoryName,
            Long equipmentId, String productDate, String installDate
            , ICallBack<String,String> callBack);

    Subscription findConnectedMachinePage(Integer currPage, Long id,
            ICallBack<Page<ConnectedMachine>,String> callback);

    Subscription submitInstallOrder(Long id, ICallBack<BaseResult,String> callBack);
}
