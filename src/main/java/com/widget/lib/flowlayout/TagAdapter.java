/*
 * Supplies the item count, items and tag views for a TagFlowLayout, and holds a set of positions
 * to select. A selection made before the adapter is attached waits in that set until setAdapter
 * reads it; once attached, setSelectedList also passes the set straight to the layout, which
 * copies it into its own set.
 */
package com.widget.lib.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签数据与视图
 */
public abstract class TagAdapter<T> {

    private final List<T> mDatas;
    private final Set<Integer> mSelected = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    void attach(TagFlowLayout layout) {
        this.mLayout = layout;
    }

    Set<Integer> getPreSelected() {
        return mSelected;
    }

    /** 设置选中的位置，已绑定的布局随之刷新 */
    public void setSelectedList(Set<Integer> selected) {
        mSelected.clear();
        mSelected.addAll(selected);
        if (mLayout != null) {
            mLayout.setSelectedList(mSelected);
        }
    }
}
