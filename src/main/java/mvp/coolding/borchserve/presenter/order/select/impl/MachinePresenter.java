/*
 * Serves the three machine selection lookups, factory, category and model pages, each as an
 * identical pipeline: fetch from the data interactor on the IO scheduler, observe on the Android
 * main thread, and forward the page or the error message to the caller's callback. The methods
 * keep no state of their own, so they can be called in any order; any narrowing by factoryId or
 * cateId comes from the arguments passed to the data interactor.
 */
package mvp.coolding.borchserve.presenter.order.select.impl;

import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.MachineCate;
import com.ixtatix.borchserve.bean.order.select.MachineFactory;
import com.ixtatix.borchserve.bean.order.select.MachineModel;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.select.IMachinePresenter;
import mvp.coolding.borchserve.view.order.select.IMachineView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择机器操作实现
 */

public class MachinePresenter extends BasePresenter<IMachineView, DataInteractor> implements IMachinePresenter {

    /**
     * 机器制造商
     * 调用参数
     * 页码
     * 每页显示的数量
     * 名称
     *
     * @param page
     * @param size
     * @param name
     * @param callBack
     */
    @Override
    public Subscription findMachineFactoryPage(Integer page, Integer size, String name, ICallBack<Page<MachineFactory>, String> callBack) {
        // Arguments are forwarded unchanged, so paging and name filtering are whatever the data
        // interactor does with them.
        return getDataControler().findMachineFactoryPage(page, size, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<MachineFactory>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The callback sees only getMessage, which may be null for exceptions
                        // built without a message.
                        callBack.onFail(e.getMessage());
                    }

                    // An empty stream completes here without calling the callback.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Page<MachineFactory> machineFactoryPage) {
                        callBack.onSuccess(machineFactoryPage);
                    }
                });
    }

    /**
     * 基本信息
     * 调用参数：
     * 页码
     * 每页显示的数量
     * 制造商id
     * 名称
     *
     * @param page
     * @param size
     * @param factoryId
     * @param name
     * @param callBack
     */
    @Override
    public Subscription findMachineCatePage(Integer page, Integer size, Long factoryId, String name, ICallBack<Page<MachineCate>, String> callBack) {
        // Same pipeline as the factory lookup; the only difference is that factoryId is passed
        // along with page, size and name.
        return getDataControler().findMachineCatePage(page, size, factoryId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<MachineCate>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Page<MachineCate> machineCatePage) {
                        // The category page is handed over unchanged, even when it holds no
                        // entries.
                        callBack.onSuccess(machineCatePage);
                    }
                });
    }

    /**
     * 获取分页数据
     *
     * @param page
     * @param size
     * @param factoryId
     * @param cateId
     * @param name
     * @param callBack
     */
    @Override
    public Subscription findMachineModelPage(Integer page, Integer size, Long factoryId, Long cateId, String name, ICallBack<Page<MachineModel>, String> callBack) {
        // The model lookup forwards both factoryId and cateId, in that order after page and size,
        // followed by name.
        return getDataControler().findMachineModelPage(page, size, factoryId, cateId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Page<MachineModel>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Page<MachineModel> machineCatePage) {
                        // Despite its name, machineCatePage carries MachineModel entries here and
                        // is passed straight to the callback.
                        callBack.onSuccess(machineCatePage);
                    }
                });
    }
}
