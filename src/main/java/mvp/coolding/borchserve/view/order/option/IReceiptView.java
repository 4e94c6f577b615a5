/*
 * Declares no methods of its own; it only extends IBaseView.
 */
package mvp.coolding.borchserve.view.order.option;

import com.module.mvp.view.IBaseView;

public interface IReceiptView extends IBaseView {
}
