/*
 * Callback that receives the list of entries checked in the multi-choice dialog.
 */
package com.ixtatix.borchserve.widget.dialog;

import com.ixtatix.borchserve.bean.pub.PubEnum;

import java.util.List;

public interface OnSelectEnumListener {
    void onSelect(List<PubEnum> pubEnums);
}
