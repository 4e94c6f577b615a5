/*
 * Butter Knife binder for MessageListAdapter.MessageHolder. bind finds each required view by id
 * inside the row and stores it in the holder's field. findRequiredView fails if an id is missing
 * from the layout. unbind clears both fields again.
 */
package com.ixtatix.borchserve.adapter.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;

public class MessageListAdapter$MessageHolder$$ViewBinder<T extends MessageListAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.notice_tip, "field 'noticeTip'");
        target.noticeTip = view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        // castView turns the found view into the TextView type the field declares.
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override 
    public void unbind(T target) {
        target.noticeTip = null;
        target.tvContent = null;
    }
}
