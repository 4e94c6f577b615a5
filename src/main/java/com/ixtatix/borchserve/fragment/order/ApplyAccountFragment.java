/*
 * Shows and requests the two accounts a company can apply for, one for the section role and one
 * for the factory role. On start it fetches the company's existing accounts. For each role it
 * either shows the stored account and phone as read-only text or leaves editable fields and a
 * submit button. Submitting sends that role's phone and account through the presenter, and on
 * success the row switches to read-only without fetching again. The swipe layout serves as the
 * progress indicator for every request, and long-pressing a read-only value copies it to the
 * clipboard.
 */
package com.ixtatix.borchserve.fragment.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.order.option.CompanyAccount;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.impl.ApplyAccountPresenter;
import mvp.coolding.borchserve.view.order.option.IApplyAccountView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ApplyAccountFragment extends BorchFragment implements IApplyAccountView {
    @Bind(R.id.srl_app_account)
    SwipeRefreshLayout mSrlAppAccount;
    @Bind(R.id.met_section_account)
    MaterialEditText mMetSectionAccount;
    @Bind(R.id.met_section_phone)
    MaterialEditText mMetSectionPhone;
    @Bind(R.id.btn_submit_section)
    AppCompatButton mBtnSubmitSection;
    @Bind(R.id.met_factory_account)
    MaterialEditText mMetFactoryAccount;
    @Bind(R.id.met_factory_phone)
    MaterialEditText mMetFactoryPhone;
    @Bind(R.id.btn_submit_factory)
    AppCompatButton mBtnSubmitFactory;
    @Bind(R.id.tv_section_account)
    TextView mTvSectionAccount;
    @Bind(R.id.tv_section_phone)
    TextView mTvSectionPhone;
    @Bind(R.id.tv_factory_account)
    TextView mTvFactoryAccount;
    @Bind(R.id.tv_factory_phone)
    TextView mTvFactoryPhone;

    private CompositeSubscription mSubscription;
    private ApplyAccountPresenter mPresenter;
    /**
     * Read from the arguments in init and sent with every fetch and every application.
     */
    private Long companyId;

    /**
     * putLong unboxes companyId, so it must not be null.
     */
    public static ApplyAccountFragment newInstance(Long companyId) {
        Bundle args = new Bundle();
        args.putLong(Params.COMPANY_ID, companyId);
        ApplyAccountFragment fragment = new ApplyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_apply_account);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        companyId = getArguments().getLong(Params.COMPANY_ID);
        mSubscription = new CompositeSubscription();
        mPresenter = new ApplyAccountPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // Posting the first fetch to the swipe layout runs it on the UI thread once that view is
        // attached, rather than inside initView.
        mSrlAppAccount.post(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    private void getData() {
        // The spinner is stopped in both callbacks, and the same call serves the first load and
        // pull-to-refresh.
        mSrlAppAccount.setRefreshing(true);
        Subscription subscription = mPresenter.findCompanyAccount(companyId, new ICallBack<List<CompanyAccount>, String>() {
            @Override
            public void onSuccess(List<CompanyAccount> result) {
                // Both rows are first reset to empty editable inputs, then filled from the result.
                // Other roles are ignored, and an empty result leaves both rows editable.
                mSrlAppAccount.setRefreshing(false);
                mTvSectionAccount.setVisibility(View.GONE);
                mMetSectionAccount.setVisibility(View.VISIBLE);
                mMetSectionAccount.setText("");
                mTvSectionPhone.setVisibility(View.GONE);
                mMetSectionPhone.setVisibility(View.VISIBLE);
                mMetSectionPhone.setText("");
                mBtnSubmitSection.setVisibility(View.VISIBLE);

                mTvFactoryAccount.setVisibility(View.GONE);
                mMetFactoryAccount.setVisibility(View.VISIBLE);
                mMetFactoryAccount.setText("");
                mTvFactoryPhone.setVisibility(View.GONE);
                mMetFactoryPhone.setVisibility(View.VISIBLE);
                mMetFactoryPhone.setText("");
                mBtnSubmitFactory.setVisibility(View.VISIBLE);
                // Roles are matched one entry at a time, so if several entries share a role the
                // last one shown wins. Example: a result holding only a factory account leaves the
                // section row editable and shows the factory row as read-only text.
                for (CompanyAccount companyAccount : result) {
                    if (companyAccount.getRole() == Params.APPLY_ACCOUNT_SECTION)
                        showSection(companyAccount.getAccount(), companyAccount.getMobile());
                    if (companyAccount.getRole() == Params.APPLY_ACCOUNT_FACTORY)
                        showFactory(companyAccount.getAccount(), companyAccount.getMobile());
                }
            }

            @Override
            public void onFail(String result) {
                // On failure the rows keep whatever state they had before the refresh started.
                mSrlAppAccount.setRefreshing(false);
                showSnackbar(mSrlAppAccount, result);
            }
        });
        mSubscription.add(subscription);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mBtnSubmitSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation checks the account before the phone, so with both empty only the
                // account hint is shown and nothing is sent.
                final String mobile = mMetSectionPhone.getText().toString();
                final String account = mMetSectionAccount.getText().toString();
                if (StringUtils.isEmpty(account))
                    showSnackbar(mSrlAppAccount, R.string.section_account_hint);
                else if (StringUtils.isEmpty(mobile))
                    showSnackbar(mSrlAppAccount, R.string.section_mobile_hint);
                else {
                    // Disabling the button and showing the spinner blocks a second submit while
                    // the request is pending. Both callbacks undo this.
                    mBtnSubmitSection.setEnabled(false);
                    mSrlAppAccount.setRefreshing(true);
                    // The final locals captured by the callback are what showSection displays on
                    // success, so the row shows exactly what was submitted, not a fresh copy from
                    // the server.
                    mSubscription.add(mPresenter.applyAccount(companyId, Params.APPLY_ACCOUNT_SECTION, mobile, account, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            mBtnSubmitSection.setEnabled(true);
                            mSrlAppAccount.setRefreshing(false);
                            showSection(account, mobile);
                        }

                        @Override
                        public void onFail(String result) {
                            mBtnSubmitSection.setEnabled(true);
                            mSrlAppAccount.setRefreshing(false);
                            showSnackbar(mSrlAppAccount, result);
                        }
                    }));
                }
            }
        });

        // Same flow as the section button, but with the factory fields, hints and role.
        mBtnSubmitFactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = mMetFactoryPhone.getText().toString();
                final String account = mMetFactoryAccount.getText().toString();
                if (StringUtils.isEmpty(account))
                    showSnackbar(mSrlAppAccount, R.string.factory_account_hint);
                else if (StringUtils.isEmpty(mobile))
                    showSnackbar(mSrlAppAccount, R.string.factory_mobile_hint);
                else {
                    mBtnSubmitFactory.setEnabled(false);
                    mSrlAppAccount.setRefreshing(true);

                    Subscription subscription = mPresenter.applyAccount(companyId, Params.APPLY_ACCOUNT_FACTORY, mobile, account, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            mBtnSubmitFactory.setEnabled(true);
                            mSrlAppAccount.setRefreshing(false);
                            showFactory(account, mobile);
                        }

                        @Override
                        public void onFail(String result) {
                            mBtnSubmitFactory.setEnabled(true);
                            mSrlAppAccount.setRefreshing(false);
                            showSnackbar(mSrlAppAccount, result);
                        }
                    });
                    mSubscription.add(subscription);
                }
            }
        });

        // Pull-to-refresh fetches both rows again and, through the reset in getData, discards any
        // text typed into the editable fields.
        mSrlAppAccount.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Each listener is attached to one read-only value and carries the label shown in the copy
        // confirmation.
        mTvSectionAccount.setOnLongClickListener(new MyOnLongClickListener("科长账号"));
        mTvSectionPhone.setOnLongClickListener(new MyOnLongClickListener("科长手机号码"));
        mTvFactoryAccount.setOnLongClickListener(new MyOnLongClickListener("厂长账号"));
        mTvFactoryPhone.setOnLongClickListener(new MyOnLongClickListener("厂长手机号码"));
    }

    /**
     * Copies the long-pressed TextView's text to the system clipboard as plain text with no clip
     * label, then shows the confirmation with its label appended.
     */
    private class MyOnLongClickListener implements View.OnLongClickListener {
        private String content;

        public MyOnLongClickListener(String content) {
            this.content = content;
        }

        @Override
        public boolean onLongClick(View v) {
            CharSequence text = ((TextView) v).getText();
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, text);
            clipboardManager.setPrimaryClip(clipData);
            showSnackbar(mSrlAppAccount, "已复制" + content);
            // Returning false leaves the long click unconsumed, so the view's own long-click
            // handling can still run after the copy.
            return false;
        }
    }

    /**
     * Switches the section row to read-only: it shows the account and phone as text and hides both
     * edit fields and the submit button. The edit fields keep their text until getData resets
     * them.
     */
    private void showSection(String account, String mobile) {
        mTvSectionAccount.setVisibility(View.VISIBLE);
        mTvSectionAccount.setText(account);
        mMetSectionAccount.setVisibility(View.GONE);
        mTvSectionPhone.setVisibility(View.VISIBLE);
        mTvSectionPhone.setText(mobile);
        mMetSectionPhone.setVisibility(View.GONE);
        mBtnSubmitSection.setVisibility(View.GONE);
    }

    /**
     * Factory counterpart of showSection, used both for fetched accounts and after a successful
     * factory application.
     */
    private void showFactory(String account, String mobile) {
        mTvFactoryAccount.setVisibility(View.VISIBLE);
        mTvFactoryAccount.setText(account);
        mMetFactoryAccount.setVisibility(View.GONE);
        mTvFactoryPhone.setVisibility(View.VISIBLE);
        mTvFactoryPhone.setText(mobile);
        mMetFactoryPhone.setVisibility(View.GONE);
        mBtnSubmitFactory.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Cancelling pending requests stops their callbacks from updating views, and then the
        // field is dropped.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
