/*
 * Adds no methods; its whole contract comes from IBaseView.
 */
package mvp.coolding.borchserve.view.message;

import com.module.mvp.view.IBaseView;

public interface IMessageView extends IBaseView {
}
