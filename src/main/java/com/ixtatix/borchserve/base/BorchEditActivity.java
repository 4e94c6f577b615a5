/*
 * Base for edit screens that builds form rows from item_connect. Each EditHolder inflates a row,
 * binds its label, length, input and option views, and marks required fields with a leading
 * asterisk. A holder is either in input mode, where the field takes focus and typing, or in select
 * mode, where focus is off so taps reach the click listener and a picker can fill in the text.
 */
package com.ixtatix.borchserve.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.module.base.BaseAppCompatActivity;
import com.widget.lib.materialedittext.MaterialEditText;

public abstract class BorchEditActivity extends BaseAppCompatActivity {

    /**
     * Returns a detached heading row for the caller to add to its layout.
     */
    protected View initTitle(String head){
        View titleView = LayoutInflater.from(this)
                .inflate(R.layout.item_head,null);
        TextView toHead = (TextView) titleView.findViewById(R.id.tv_order_head);
        toHead.setText(head);
        return titleView;
    }

    /**
     * Input row whose hint is the input prompt string followed by the label.
     */
    private EditHolder initInputHolder(boolean isMust,String label){
        EditHolder holder = new EditHolder(this,label,label,isMust);
        holder.metInput.setHint(getString(R.string.install_item_type_input)+label);
        return holder;
    }

    /**
     * Select row: switches to select mode, then sets a hint made of the select prompt string and
     * the label.
     */
    private EditHolder initSelectHolder(boolean isMust,String label){
        EditHolder holder = new EditHolder(this,label,label,isMust);
        holder.setSelMode();
        holder.metInput.setHint(getString(R.string.install_item_type_select)+label);
        return holder;
    }


    /**带标签的输入/选择项*/
    class EditHolder{
        @Bind(R.id.tv_label)
        TextView tvLabel;

        @Bind(R.id.tv_length)
        TextView tvLength;

        @Bind(R.id.met_input)
        MaterialEditText metInput;

        @Bind(R.id.tv_option)
        TextView tvOption;

        /**
         * Tracks which of setSelMode or setInputMode ran last.
         */
        private boolean isSelMode = false;
        private boolean isMust = false;

        private String label;
        View itemView;

        /**
         * ButterKnife.bind must run before any field is used, since the bound views stay null
         * until then; maxLabel fills the length view, and label "Name" with isMust true shows
         * "*Name".
         */
        public EditHolder(Context context,String label,String maxLabel,boolean isMust) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_connect,null);
            ButterKnife.bind(this, itemView);

            this.label = label;
            this.isMust = isMust;
            this.tvLength.setText(maxLabel);
            this.tvLabel.setText(label);
            if(isMust){
                String must = "*" + label;
                this.tvLabel.setText(must);
            }
        }

        public String getText(){
            return metInput.getText().toString();
        }

        /**
         * The only place the option view's visibility changes; nothing in the holder hides it
         * again.
         */
        public void showOption(){
            tvOption.setVisibility(View.VISIBLE);
        }

        public void setText(String text){
            metInput.setText(text);
        }

        /**
         * Shows or hides the whole row, not just the input.
         */
        public void setVisibility(int visibility){
            itemView.setVisibility(visibility);
        }

        public void setOptText(String text){
            tvOption.setText(text);
        }

        public void setSelMode(){
            this.isSelMode = true;
            // With both focus flags off, taps do not open the keyboard and reach the listener set
            // by setOnClickListener.
            metInput.setFocusable(false);
            metInput.setFocusableInTouchMode(false);
        }

        public void setInputMode(){
            this.isSelMode = false;
            // Restores both focus flags so the field accepts typing again.
            metInput.setFocusable(true);
            metInput.setFocusableInTouchMode(true);
        }

        public void setOnClickListener(View.OnClickListener onClick){
            metInput.setOnClickListener(onClick);
        }
        /**
         * Listener for the option view that showOption makes visible.
         */
        public void setOnOptClickListener(View.OnClickListener onClick){
            tvOption.setOnClickListener(onClick);
        }
    }
}
