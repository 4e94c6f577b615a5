/*
 * Declares the presenter contract for repair orders: fetching an order, a machine on it and a
 * repair record, recording one equipment repair, and submitting the order. Each method returns the
 * Rx Subscription, and outcomes arrive through the given callback.
 */
package mvp.coolding.borchserve.presenter.order;

import com.ixtatix.borchserve.bean.order.RepairMachine;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.ixtatix.borchserve.bean.order.RepairRecord;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IRepairOrderPresenter {
    Subscription findRepairOrderDetail(Long id,ICallBack<RepairOrder,String> callBack);

    Subscription findRepairMachineDetail(Long equId,
            ICallBack<RepairMachine,String> callBack);

    Subscription repairEqu(Long billId, Long beqId, Integer status,
            String dateStr,
            String details, String cost, String images,
            ICallBack<String,String> callBack);

    Subscription submitRepairOrder(Long billId, ICallBack<String,String> callBack);

    Subscription repairRecordDetail(Long recordId,
            ICallBack<RepairRecord,String> callBack);
}
