/*
 * A FlowLayout whose children come from a TagAdapter, one per position, and switch between
 * selected and not selected on each click. The selected positions are kept in a sorted set whose
 * numbers match child indexes. setAdapter rebuilds every child, attaches the adapter so that its
 * later setSelectedList calls reach this layout, and then applies the adapter's preselected
 * positions.
 */
package com.widget.lib.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * 可多选的标签布局：点一下选中，再点取消，选中的标签处于 selected 状态
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> mSelected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the position was not there, so one call both
                    // clears a selected tag and detects an unselected one, which is then added.
                    // Two clicks leave the tag as it was.
                    if (!mSelected.remove(position)) {
                        mSelected.add(position);
                    }
                    v.setSelected(mSelected.contains(position));
                }
            });
            addView(tag);
        }
        // This must follow the addView loop, because setSelectedList marks children by index and
        // finds none before they are added.
        setSelectedList(adapter.getPreSelected());
    }

    void setSelectedList(Set<Integer> selected) {
        mSelected.clear();
        mSelected.addAll(selected);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
    }

    /** 选中标签的位置，从小到大 */
    public Set<Integer> getSelectedList() {
        // The caller gets a new sorted copy, so changing it does not touch the layout's own set.
        return new TreeSet<>(mSelected);
    }
}
