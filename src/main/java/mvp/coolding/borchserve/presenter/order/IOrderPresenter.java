package mvp.coolding.borchserve.presenter.order;

import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.InstallMsg;
import com.ixtatix.borchserve.bean.order.Order;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.module.mvp.model.ICallBack;

import java.util.List;

import rx.Subscription;

/**
 * In OrderPresenter every callback runs on the Android main thread. Detail lookups fail with the
 * server message unless the type is exactly "success". Page and list lookups pass the body through
 * unchecked.
 */
public interface IOrderPresenter {
    /**
     * 分页获取订单列表
     * @param page 页码
     * @param size 每页条数
     * @param type 订单类型
     * @param status 订单状态
     * @param repairStatus 维修订单状态
     * @param start 开始时间
     * @param end 结束时间
     */
    Subscription findOrderByPage(Integer page, Integer size, Integer type,
            String status, String repairStatus, String start, String end,
            ICallBack<Page<Order>,String> callback);

    /**
     * 获取安装订单详情
     * @param id id
     */
    Subscription findInstallOrderDetail(Long id, ICallBack<Order, String> callback);

    /**
     * 获取维修订单详情
     * @param id id
     */
    Subscription findRepairOrderDetail(Long id, ICallBack<RepairOrder, String> callback);

    /**
     * 获取安装消息列表
     * @param id id
     */
    Subscription findInstallMsgList(Long id, ICallBack<List<InstallMsg>, String> callback);
}
