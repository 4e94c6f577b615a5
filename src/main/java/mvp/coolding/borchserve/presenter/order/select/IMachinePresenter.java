/*
 * Declares three paged, name-filtered lookups for choosing a machine: factories, categories within
 * a factory id, and models within a factory and category id.
 */
package mvp.coolding.borchserve.presenter.order.select;

import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.MachineCate;
import com.ixtatix.borchserve.bean.order.select.MachineFactory;
import com.ixtatix.borchserve.bean.order.select.MachineModel;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * 选择机器接口
 */

public interface IMachinePresenter {
    Subscription findMachineFactoryPage(Integer page, Integer size, String name, ICallBack<Page<MachineFactory>, String> callBack);

    Subscription findMachineCatePage(Integer page, Integer size, Long factoryId, String name, ICallBack<Page<MachineCate>, String> callBack);

    /**
     * Each method returns its Subscription so the caller can unsubscribe before the result
     * arrives.
     */
    Subscription findMachineModelPage(Integer page, Integer size, Long factoryId, Long cateId, String name, ICallBack<Page<MachineModel>, String> callBack);
}
