/*
 * Declares no methods of its own; it only extends IBaseView.
 */
package mvp.coolding.borchserve.view.order;

import com.module.mvp.view.IBaseView;

public interface IOrderView extends IBaseView {
}
