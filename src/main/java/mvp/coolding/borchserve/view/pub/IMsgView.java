/*
 * Declares no methods of its own; it only extends IBaseView.
 */
package mvp.coolding.borchserve.view.pub;

import com.module.mvp.view.IBaseView;

public interface IMsgView extends IBaseView {
}
