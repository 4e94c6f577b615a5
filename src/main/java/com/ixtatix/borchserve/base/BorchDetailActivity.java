/*
 * Helpers for detail screens: each call inflates a fresh heading row or label/value row that has
 * no parent, and the caller adds it to a container.
 */
package com.ixtatix.borchserve.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtatix.borchserve.R;
import com.module.base.BaseAppCompatActivity;

public abstract class BorchDetailActivity extends BaseAppCompatActivity {

    /**
     * Inflated with a null parent, so the root layout params of item_head are not applied; the
     * caller's container decides them.
     */
    protected View initTitle(String head){
        View titleView = LayoutInflater.from(this)
                .inflate(R.layout.item_head,null);
        TextView toHead = (TextView) titleView.findViewById(R.id.tv_order_head);
        toHead.setText(head);
        return titleView;
    }

    /**
     * Each call returns a new row, e.g. label "Type" with name "Repair" fills the two text views
     * in that order.
     */
    protected View initItem(String label,String name){
        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_detail,null);

        TextView tvLabel = (TextView) itemView.findViewById(R.id.tv_order_label);
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_order_name);
        tvLabel.setText(label);
        tvName.setText(name);
        return itemView;
    }
}
