/*
 * A multi-choice dialog that shows PubEnum entries as check boxes and hands the checked ones to an
 * OnSelectEnumListener. Entries come from one of two sources: they are fetched from PubPresenter
 * by a group code, or they are supplied directly. Either way they land in mDatas, and initList
 * turns them into rows. Presets from setSelDatas decide which boxes start checked. On the positive
 * button, the checked boxes are mapped back to entries through their view ids, and the result goes
 * to the listener. Call setSelDatas and setOnSelectEnumListener before show, because rows read the
 * presets only when they are built.
 */
package com.ixtatix.borchserve.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.bean.pub.PubEnum;
import com.ixtatix.borchserve.util.DensityUtil;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.module.mvp.view.IBaseView;
import com.module.util.lang.StringUtils;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Describe: 多项选择字典表
 */
public class EnumMultySelDialog implements IBaseView {

    /**
     * Column holding one check box per entry, or a single placeholder text when there are none;
     * initList empties and rebuilds it each time.
     */
    private LinearLayoutCompat mLlContent;

    private PubPresenter mPresenter;

    private String groupCode;

    /**
     * Entries in row order; each box's view id is its index in this list.
     */
    private List<PubEnum> mDatas = new ArrayList<>();
    /**
     * Entries gathered on the positive button and passed to the listener; cleared whenever the
     * rows are rebuilt.
     */
    private List<PubEnum> mSelDatas = new ArrayList<>();

    /**
     * Preset values; a row starts checked when the string form of its value appears here.
     */
    private List<String> mSelVal = new ArrayList<>();

    private OnSelectEnumListener onSelectEnumListener;

    /**
     * Replaced by every show call and unsubscribed when the dialog is dismissed.
     */
    private CompositeSubscription mSubscription;

    private Context mContext;

    private MaterialDialog mDialog;
    private View inflate;

    private ProgressActivity mProgressBar;

    public EnumMultySelDialog(Context context) {
        mContext = context;
        mDialog = new MaterialDialog(mContext);
        // Same layout as the single-choice dialog; it holds the ll_content column and the pa_enum
        // progress view that initView looks up.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_single, null);
        mDialog.setTitle(R.string.dialog_sel)
                .setCanceledOnTouchOutside(true)
                .setContentView(inflate);

        mPresenter = new PubPresenter();
        // The presenter takes this dialog as its view, but getPubEnum results arrive through the
        // callback passed in getEnum, so the IBaseView methods below stay empty.
        mPresenter.attach(this, new DataInteractor());

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Relies on show having assigned mSubscription before the dialog can be dismissed.
                mSubscription.unsubscribe();
            }
        });

        // Must run before any show, since initList and the loading states use the views found
        // here.
        initView();

        mDialog.setNegativeButton(R.string.dialog_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mDialog.setPositiveButton(R.string.dialog_enum_multy_sel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, no selection is gathered and the dialog just closes.
                if (onSelectEnumListener != null) {
                    int count = mLlContent.getChildCount();
                    for (int i = 0; i < count; i++) {
                        // An empty list shows only a placeholder text, which has no box.
                        View child = mLlContent.getChildAt(i);
                        if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                            // initList set each box's id to its index, so this maps it back; e.g.
                            // with three entries and the second and third checked, entries 1 and 2
                            // are added in that order.
                            mSelDatas.add(mDatas.get(child.getId()));
                        }
                    }
                    onSelectEnumListener.onSelect(mSelDatas);
                }
                mDialog.dismiss();
            }
        });
    }

    private void initView() {
        mLlContent = (LinearLayoutCompat) inflate.findViewById(R.id.ll_content);

        mProgressBar = (ProgressActivity) inflate.findViewById(R.id.pa_enum);
    }

    /**
     * Shows the loading state, then asks the presenter for the entries of groupCode. Success shows
     * the content and rebuilds the rows; failure shows an error view whose retry calls this method
     * again.
     */
    private void getEnum() {
        showLoading();
        mPresenter.getPubEnum(groupCode, new ICallBack<List<PubEnum>, String>() {
            @Override
            public void onSuccess(List<PubEnum> pubEnums) {
                showContent();
                // The fetched entries are copied into the existing list rather than replacing the
                // reference.
                mDatas.clear();
                mDatas.addAll(pubEnums);
                initList();
            }

            @Override
            public void onFail(String error) {
                showError(error);
            }
        });
    }

    private void initList() {
        int size = mDatas.size();

        mLlContent.removeAllViews();

        int height = 0;

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final PubEnum pubEnum = mDatas.get(i);
                CheckBox cb = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_multy_item, null);
                cb.setId(i);
                cb.setText(pubEnum.getName());
                // Matching is by string form, so a preset of "1,2" checks entries whose values
                // print as 1 or 2, while a preset " 2" with a leading space matches nothing.
                if (mSelVal.contains(pubEnum.getVal().toString())) {
                    cb.setChecked(true);
                }
                mLlContent.addView(cb);
                // The second entry of the measured size is used as the row height; e.g. three rows
                // of 48 px give a column height of 144.
                int[] size2 = DensityUtil.unDisplayViewSize(cb);
                height += size2[1];
            }
            // The column gets an explicit height equal to that sum instead of wrapping its
            // content.
            mLlContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_single_item, null);
            tv.setText("无可选数据");
            mLlContent.addView(tv);
            int[] size2 = DensityUtil.unDisplayViewSize(tv);
            mLlContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size2[1]));
        }
        // Drops entries gathered on an earlier confirm, so the next press collects only the boxes
        // checked now.
        mSelDatas.clear();
    }

    /**
     * Stores the code and always fetches from the presenter, so entries set earlier are replaced.
     */
    public EnumMultySelDialog show(String groupCode) {

        this.groupCode = groupCode;
        mSubscription = new CompositeSubscription();
        if (mDialog != null) {
            mDialog.show();
            getEnum();
        }
        return this;
    }

    /**
     * Copies the given entries and builds the rows at once with no fetch; groupCode keeps its
     * earlier value.
     */
    public EnumMultySelDialog show(List<PubEnum> pubEnums) {
        mSubscription = new CompositeSubscription();
        if (mDialog != null) {
            mDialog.show();
            mDatas.clear();
            mDatas.addAll(pubEnums);
            initList();
        }
        return this;
    }

    public EnumMultySelDialog show() {
        mSubscription = new CompositeSubscription();
        if (mDialog != null) {
            mDialog.show();
            // With no group code, entries from setDatas or an earlier show are drawn as they are;
            // otherwise they are fetched by the stored code.
            if (StringUtils.isEmpty(groupCode) && mDatas != null) {
                initList();
            } else {
                getEnum();
            }
        }
        return this;
    }

    public EnumMultySelDialog dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        return this;
    }

    public EnumMultySelDialog setGroupCode(String groupCode) {
        this.groupCode = groupCode;
        return this;
    }

    public EnumMultySelDialog setDatas(List<PubEnum> mDatas) {
        // Replaces the list reference itself, so later clears and copies act on the caller's list.
        this.mDatas = mDatas;
        return this;
    }

    /**
     * Splits a comma-separated value string; an empty string leaves the earlier presets in place.
     */
    public EnumMultySelDialog setSelDatas(String val) {
        if (!StringUtils.isEmpty(val)) {
            String[] vals = val.split(",");
            mSelVal.clear();
            mSelVal.addAll(Arrays.asList(vals));
        }
        return this;
    }

    public EnumMultySelDialog setOnSelectEnumListener(OnSelectEnumListener onSelectEnumListener) {
        this.onSelectEnumListener = onSelectEnumListener;
        return this;
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFail(Object error) {

    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showError(String error) {
        Drawable errorDrawable = new IconDrawable(mContext, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> ids = new ArrayList<>();
        // The retry button re-runs getEnum with the current groupCode.
        mProgressBar.showError(errorDrawable, "数据加载失败", error, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEnum();
            }
        }, ids);
    }

    private void showContent() {
        mProgressBar.showContent();
    }
}
