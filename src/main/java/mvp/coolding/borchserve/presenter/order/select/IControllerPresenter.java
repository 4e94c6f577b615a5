/*
 * Declares a paged, name-filtered lookup of controller models whose result page or error message
 * is delivered through a callback.
 */
package mvp.coolding.borchserve.presenter.order.select;

import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.order.select.ControllerModel;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

/**
 * 选择控制器
 */
public interface IControllerPresenter {
    Subscription findControllerModelPage(Integer page, Integer size, String name, ICallBack<Page<ControllerModel>, String> callBack);
}
