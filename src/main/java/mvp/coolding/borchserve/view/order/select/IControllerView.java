/*
 * Declares nothing beyond what IBaseView already requires of it.
 */
package mvp.coolding.borchserve.view.order.select;

import com.module.mvp.view.IBaseView;

public interface IControllerView extends IBaseView {
}
