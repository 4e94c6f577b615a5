/*
 * Lets the user type and send a receipt message for one bill. init reads the bill id and order
 * type from the launching intent and attaches a presenter; the send button passes billId, mStatus,
 * the typed text and orderType to the presenter. A success shows a message, posts a refresh event
 * for ReceiptListFragment and closes the screen shortly after. When the launching intent asks for
 * it, a menu item opens ReceiptListActivity for the same bill, and a live counter under the text
 * box shows how many characters were typed.
 */
package com.ixtatix.borchserve.activity.order.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchAppCompatActivity;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.order.ReceiptListFragment;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.order.option.impl.ReceiptPresenter;
import mvp.coolding.borchserve.view.order.option.IReceiptView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: {单据回执}
 */

public class ReceiptActivity extends BorchAppCompatActivity implements IReceiptView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_text_count)
    TextView mTvTextCount;
    @Bind(R.id.et_content)
    EditText mEtContent;// 回执内容
    @Bind(R.id.btn_receipt)
    AppCompatButton mBtnReceipt;// 发送回执

    private CompositeSubscription mSubscription;// 用于管理订阅列表
    private ReceiptPresenter mPresenter;// 单据回执Presenter
    private int mStatus = Params.ORDER_RECEIPT_UNDONE;// 单据回执状态
    private Long billId;
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receipt);
        ButterKnife.bind(this);
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // filled in before init and setListener, which use them, can run.
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The check menu is added only when the launching intent sets "showMenu" to true; without
        // it the bar has no items.
        if (getIntent().getBooleanExtra("showMenu", false)){
            getMenuInflater().inflate(R.menu.menu_check_receipt, menu);
        }
        // Returning true lets the options menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The check item opens the receipt list with the same bill id and order type, under the
        // keys ReceiptListActivity reads.
        if (item.getItemId() == R.id.menu_check){
            Intent intent=new Intent(this,ReceiptListActivity.class);
            intent.putExtra(Params.BILL_ID,billId);
            intent.putExtra(Params.ORDER_TYPE,orderType);
            startActivity(intent);
        }
        // True is returned for every item, whether or not it was handled here.
        return true;
    }

    @Override
    public void init() {
        // A missing extra gives bill 0 and an install order, the same defaults ReceiptListActivity
        // uses.
        billId = getIntent().getLongExtra(Params.BILL_ID, 0L);
        orderType = getIntent().getIntExtra(Params.ORDER_TYPE, Params.ORDER_TYPE_INSTALL);

        mToolbar.setTitle(R.string.receipt_title);
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        setSupportActionBar(mToolbar);

        // The subscription container and presenter must exist before the send button can be
        // pressed, since its handler uses both.
        mSubscription = new CompositeSubscription();
        mPresenter = new ReceiptPresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // Nothing is sent when the box is empty; a hint is shown instead.
                if (StringUtils.isEmpty(content)) {
                    showSnackbar(mToolbar, R.string.receipt_content_hint);
                } else {
                    // mStatus is always ORDER_RECEIPT_UNDONE here, as nothing in this class changes it.
                    Subscription subscription = mPresenter.receipt(billId, mStatus, content, orderType, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            showSnackbar(mToolbar, R.string.dialog_receipt_succ);
                            // The screen closes 800 ms later, which leaves the success message
                            // visible briefly before it goes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 800);
                            // The event names ReceiptListFragment and is posted right away, before
                            // the delayed finish.
                            postEvent(new ERefreshActivity(ReceiptListFragment.class));
                        }

                        @Override
                        public void onFail(String result) {
                            // On failure the screen stays open and the text is kept, so the user
                            // can press send again.
                            showSnackbar(mToolbar, result);
                        }
                    });
                    // Keeping the request in mSubscription lets onDestroy unsubscribe it.
                    mSubscription.add(subscription);
                }
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the label is updated here: 12 typed characters show as "12/150", and the
                // length is not checked against 150.
                mTvTextCount.setText(s.toString().length() + "/150");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes every send request started from this screen before the activity goes away.
        mSubscription.unsubscribe();
        mSubscription = null;
        super.onDestroy();
    }
}
