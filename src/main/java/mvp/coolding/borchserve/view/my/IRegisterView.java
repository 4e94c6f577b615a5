/*
 * Adds no methods; its whole contract comes from IBaseView.
 */
package mvp.coolding.borchserve.view.my;

import com.module.mvp.view.IBaseView;

public interface IRegisterView extends IBaseView {
}
