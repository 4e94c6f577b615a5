/*
 * Edits the user's profile in a form of four required rows that initView builds into mLlBase,
 * three of which loadData fills from PubPresenter.getCusInfo. Each row is an InputHolder around an
 * inflated item_input view; the sex row is select-only and is filled from a dialog that also sets
 * the gender sent on save. The save button checks every row, then sends the values through
 * MyFilePresenter.saveCusInfo. On success it posts a refresh event and closes. init must run
 * before loadData and setListener, since it creates the presenters and the CompositeSubscription
 * that onDestroy unsubscribes.
 */
package com.ixtatix.borchserve.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.MyFilePresenter;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;
import mvp.coolding.borchserve.view.my.IMyFileView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @describe : 个人信息编辑界面
 */
public class CusInfoEditActivity extends BorchAppCompatActivity implements IMyFileView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_base)
    LinearLayout mLlBase;
    @Bind(R.id.btn_save)
    AppCompatButton mBtnSave;

    /**
     * mPresenter saves the form and mPubPresenter loads the current values; init attaches both to
     * one shared DataInteractor.
     */
    private MyFilePresenter mPresenter;
    private PubPresenter mPubPresenter;
    private CompositeSubscription mSubscription;
    /**
     * Holds the rows in the order initView adds them, which is also the order the save button
     * validates them in.
     */
    private List<InputHolder> holderList = new ArrayList<>();

    private InputHolder mNameHolder;
    private InputHolder mPhoneHolder;
    private InputHolder mCardNoHolder;
    private InputHolder mSexHolder;

    /**
     * Sent as-is to saveCusInfo. Only the sex dialog sets it, to Params.SEX_MALE or
     * Params.SEX_FEMALE; until then it keeps the int default of 0.
     */
    private int gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so mToolbar, mLlBase
        // and mBtnSave are already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_cusinfo);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {

        mToolbar.setTitle(R.string.my_cusinfo);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        mSubscription = new CompositeSubscription();

        mPresenter = new MyFilePresenter();
        mPubPresenter = new PubPresenter();

        DataInteractor interactor = new DataInteractor();
        mPresenter.attach(this, interactor);
        mPubPresenter.attach(this, interactor);

    }

    @Override
    public void initView() {

        mLlBase.removeAllViews();
        mLlBase.addView(initTitle("基本信息"));

        // All four rows pass isMust = true, so each shows a starred label and must be non-empty
        // before a save is sent.
        mNameHolder = initInputHolder(true, "真实姓名");
        mLlBase.addView(mNameHolder.itemView);
        holderList.add(mNameHolder);

        mPhoneHolder = initInputHolder(true, "手机号码");
        mLlBase.addView(mPhoneHolder.itemView);
        holderList.add(mPhoneHolder);

        mSexHolder = initSelectHolder(true, "性别");
        mLlBase.addView(mSexHolder.itemView);
        holderList.add(mSexHolder);

        mCardNoHolder = initInputHolder(true, "身份证号");
        mLlBase.addView(mCardNoHolder.itemView);
        holderList.add(mCardNoHolder);

    }

    @Override
    public void loadData() {

        showProgressDialog();
        Subscription subscription = mPubPresenter.getCusInfo(new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo t) {
                dismissProgressDialog();
                // Only name, phone and ID number are prefilled. The sex row stays empty, and
                // because it is required it must be picked in the dialog before save will submit;
                // picking it also sets gender.
                mNameHolder.setText(t.getUsername());
                mPhoneHolder.setText(t.getMobile());
                mCardNoHolder.setText(t.getCardNo());
            }

            @Override
            public void onFail(String failMsg) {
                dismissProgressDialog();
                showSnackbar(mToolbar, failMsg);
            }
        });
        mSubscription.add(subscription);
    }

    @Override
    public void setListener() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every row is checked with no early exit, so all blanks are flagged together.
                // With name and sex empty, the name row gets the input prompt plus its label, the
                // sex row gets the select prompt plus its label, and nothing is sent.
                boolean doSubmit = true;

                for (InputHolder holder : holderList) {
                    if (holder.isMust && StringUtils.isEmpty(holder.getText())) {
                        String tip = holder.isSelMode ? getString(R.string.install_item_type_select) :
                                getString(R.string.install_item_type_input);
                        // holder.label is the plain label, so the error text carries no star even
                        // though the row's TextView shows one.
                        holder.metInput.setError(tip + holder.label);
                        doSubmit = false;
                    }
                }

                if (doSubmit) {
                    showProgressDialog();
                    Subscription subscription = mPresenter.saveCusInfo(mNameHolder.getText(), mPhoneHolder.getText(), gender, mCardNoHolder.getText(),
                            new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String t) {
                                    dismissProgressDialog();
                                    showSnackbar(mToolbar, R.string.do_succ);
                                    // A refresh event naming CusInfoActivity is posted before this
                                    // screen closes. finish waits 800 ms so the success snackbar
                                    // can be seen first.
                                    postEvent(new ERefreshActivity(CusInfoActivity.class));
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);
                                }

                                @Override
                                public void onFail(String failMsg) {
                                    dismissProgressDialog();
                                    showSnackbar(mToolbar, failMsg);
                                }
                            });
                    mSubscription.add(subscription);
                }

            }
        });

        // setListener needs initView to have run, since mSexHolder is dereferenced here; the
        // listener is attached to the row's MaterialEditText.
        mSexHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap. Closing it by touching outside leaves both
                // the row text and gender unchanged.
                final MaterialDialog mDialog = new MaterialDialog(CusInfoEditActivity.this);
                View content = LayoutInflater.from(CusInfoEditActivity.this).inflate(R.layout.dialog_cusinfo_sex, null);
                final TextView tvMale = (TextView) content.findViewById(R.id.tv_male);
                final TextView tvFemale = (TextView) content.findViewById(R.id.tv_female);
                tvMale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSexHolder.setText(tvMale.getText().toString());
                        gender = Params.SEX_MALE;
                        mDialog.dismiss();
                    }
                });
                tvFemale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSexHolder.setText(tvFemale.getText().toString());
                        gender = Params.SEX_FEMALE;
                        mDialog.dismiss();
                    }
                });
                mDialog
                        .setTitle(R.string.dialog_click_sel)
                        .setCanceledOnTouchOutside(true)
                        .setContentView(content);
                mDialog.show();
            }
        });
    }

    private View initTitle(String title) {
        // Inflated without a parent, so the root's XML layout attributes are not applied; mLlBase
        // gives it default params when it is added.
        View v = LayoutInflater.from(CusInfoEditActivity.this).inflate(R.layout.item_head, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_order_head);
        tv.setText(title);
        return v;
    }

    private InputHolder initInputHolder(boolean isMust, String label) {
        View v = LayoutInflater.from(CusInfoEditActivity.this).inflate(R.layout.item_input, null);
        InputHolder holder = new InputHolder(v, label, isMust);
        holder.metInput.setHint(getString(R.string.install_item_type_input) + label);
        return holder;
    }

    private InputHolder initSelectHolder(boolean isMust, String label) {
        View v = LayoutInflater.from(CusInfoEditActivity.this).inflate(R.layout.item_input, null);
        InputHolder holder = new InputHolder(v, label, isMust);
        holder.setSelMode();
        holder.metInput.setHint(getString(R.string.install_item_type_select) + label);
        return holder;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending getCusInfo or saveCusInfo results from reaching the
        // callbacks after the activity is destroyed.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }

    /**
     * Wraps one inflated item_input row: a label, a MaterialEditText, and the isMust and isSelMode
     * flags that save validation reads.
     */
    class InputHolder {
        @Bind(R.id.tv_label)
        TextView tvLabel;
        @Bind(R.id.met_input)
        MaterialEditText metInput;

        View itemView;
        private String label;

        private boolean isSelMode = false;

        private boolean isMust = false;

        /**
         * ButterKnife.bind must come first, since tvLabel and metInput are null until it assigns
         * them. A required row's label is then overwritten with a leading star, so a label of 性别
         * shows as *性别 while this.label keeps the unstarred text.
         */
        public InputHolder(View itemView, String label, boolean isMust) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            this.label = label;
            this.isMust = isMust;
            tvLabel.setText(label);
            if (isMust) {
                String labelStr = "*" + label;
                tvLabel.setText(labelStr);
            }
        }

        public String getText() {
            return metInput.getText().toString();
        }

        public void setText(String text) {
            metInput.setText(text);
        }

        /**
         * Turning off both focus flags keeps the soft keyboard from opening. It also lets the
         * first tap go to the click listener from setOnClickListener instead of being spent on
         * taking focus.
         */
        public void setSelMode() {
            isSelMode = true;
            if (isSelMode) {
                metInput.setFocusable(false);
                metInput.setFocusableInTouchMode(false);
            }
        }

        public void setOnClickListener(View.OnClickListener onClick) {
            metInput.setOnClickListener(onClick);
        }

    }
}
