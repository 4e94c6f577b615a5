/*
 * A single-choice dialog that lists PubEnum entries as tappable text rows. Tapping a row passes
 * that entry to an OnClickEnumListener and closes the dialog. Entries are either fetched from
 * PubPresenter by a group code or supplied directly. Either way they are copied into mDatas, and
 * initList turns them into rows sized to their measured heights. A loading or error view covers
 * the list while a fetch is in progress or has failed.
 */
package com.ixtatix.borchserve.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Describe: 单选字典对话框
 */
public class EnumSingleSelDialog implements IBaseView {

    /**
     * Column holding one text row per entry, or a placeholder text when there are none; rebuilt by
     * initList.
     */
    private LinearLayoutCompat mLlContent;

    private PubPresenter mPresenter;

    private String groupCode;

    /**
     * Entries in the order they are drawn as rows.
     */
    private List<PubEnum> mDatas = new ArrayList<>();

    private OnClickEnumListener onClickEnumListener;

    /**
     * Replaced by every show call and unsubscribed when the dialog is dismissed.
     */
    private CompositeSubscription mSubscription;

    private Context mContext;

    private MaterialDialog mDialog;
    private View inflate;

    private ProgressActivity mProgressBar;

    public EnumSingleSelDialog(Context context) {
        mContext = context;
        mDialog = new MaterialDialog(mContext);
        inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_single, null);
        mDialog.setTitle(R.string.dialog_click_sel)
                .setCanceledOnTouchOutside(true)
                .setContentView(inflate);

        mPresenter = new PubPresenter();
        // The presenter takes this dialog as its view, but results come through the getEnum
        // callback, so the IBaseView methods below stay empty.
        mPresenter.attach(this, new DataInteractor());

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Relies on show having assigned mSubscription before any dismissal.
                mSubscription.unsubscribe();
            }
        });

        // Must run before any show, since the list and loading states use the views found here.
        initView();
    }

    private void initView() {
        mLlContent = (LinearLayoutCompat) inflate.findViewById(R.id.ll_content);

        mProgressBar = (ProgressActivity) inflate.findViewById(R.id.pa_enum);
    }

    /**
     * Shows loading, then fetches the entries of groupCode; success shows the content and rebuilds
     * the rows, while failure shows an error view whose retry calls this again.
     */
    private void getEnum() {
        showLoading();
        mPresenter.getPubEnum(groupCode, new ICallBack<List<PubEnum>, String>() {
            @Override
            public void onSuccess(List<PubEnum> pubEnums) {
                showContent();
                // Copies into the existing list rather than replacing the reference.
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
                // Final so that each row's click handler keeps the entry of its own iteration.
                final PubEnum pubEnum = mDatas.get(i);
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_single_item, null);
                tv.setText(pubEnum.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes after a tap whether or not a listener is set.
                        if (onClickEnumListener != null) {
                            onClickEnumListener.onClick(pubEnum);
                        }
                        mDialog.dismiss();
                    }
                });
                mLlContent.addView(tv);
                // The second entry of the measured size is taken as the row height; e.g. four rows
                // of 40 px give a column height of 160.
                int[] size2 = DensityUtil.unDisplayViewSize(tv);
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
    }

    /**
     * Stores the code and always fetches, so entries set earlier are replaced.
     */
    public EnumSingleSelDialog show(String groupCode) {
        this.groupCode = groupCode;
        mSubscription = new CompositeSubscription();
        if (mDialog != null) {
            mDialog.show();
            getEnum();
        }
        return this;
    }

    /**
     * Copies the given entries and draws them at once with no fetch; groupCode keeps its earlier
     * value.
     */
    public EnumSingleSelDialog show(List<PubEnum> pubEnums) {
        mSubscription = new CompositeSubscription();
        if (mDialog != null) {
            mDialog.show();
            mDatas.clear();
            mDatas.addAll(pubEnums);
            initList();
        }
        return this;
    }

    public EnumSingleSelDialog show() {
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

    public EnumSingleSelDialog dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        return this;
    }

    public EnumSingleSelDialog setGroupCode(String groupCode) {
        this.groupCode = groupCode;
        return this;
    }

    public EnumSingleSelDialog setDatas(List<PubEnum> mDatas) {
        // Replaces the list reference itself, so later clears and copies act on the caller's list.
        this.mDatas = mDatas;
        return this;
    }

    public EnumSingleSelDialog setOnClickEnumListener(OnClickEnumListener onClickEnumListener) {
        this.onClickEnumListener = onClickEnumListener;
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
