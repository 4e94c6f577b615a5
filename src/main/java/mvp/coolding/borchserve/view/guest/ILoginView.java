/*
 * Declares no methods of its own; it only extends IBaseView.
 */
package mvp.coolding.borchserve.view.guest;

import com.module.mvp.view.IBaseView;

public interface ILoginView extends IBaseView {
}
