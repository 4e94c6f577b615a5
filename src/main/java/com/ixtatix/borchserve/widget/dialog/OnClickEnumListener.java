/*
 * Callback that receives the PubEnum entry tapped in the single-choice dialog.
 */
package com.ixtatix.borchserve.widget.dialog;

import com.ixtatix.borchserve.bean.pub.PubEnum;

public interface OnClickEnumListener {
    void onClick(PubEnum pubEnum);
}
