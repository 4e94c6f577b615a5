/*
 * Callback that receives a clicked row's position and its order id.
 */
package com.ixtatix.borchserve.adapter;

public interface OnClickListener {
    void onItemClick(int position,Long orderId);
}
