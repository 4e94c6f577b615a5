/*
 * Shows the signed-in customer's profile page: name, avatar, certification badge and install,
 * repair and total order counts, plus links to settings pages. init builds two presenters over one
 * DataInteractor, loadData requests the order counts, and setListener wires each row to an
 * activity or action. Profile data always comes from BaseApplication's cached CusInfo through
 * refreshStatus, whether after a pull-to-refresh, an EventBus refresh event or a server fetch.
 * Every request is added to one CompositeSubscription, which onDestroyView unsubscribes before the
 * views are unbound.
 */
package com.ixtatix.borchserve.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.BuildConfig;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.my.AboutUsActivity;
import com.ixtatix.borchserve.activity.my.CertificateActivity;
import com.ixtatix.borchserve.activity.my.CertificateInfoActivity;
import com.ixtatix.borchserve.activity.my.CusInfoActivity;
import com.ixtatix.borchserve.activity.my.FeedbackActivity;
import com.ixtatix.borchserve.activity.my.ResetPwdActivity;
import com.ixtatix.borchserve.activity.order.OrderListActivity;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchFragment;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.my.OrderNum;
import com.ixtatix.borchserve.bean.pub.AppVersion;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.util.ACache;
import com.ixtatix.borchserve.util.PicassoUtil;
import com.ixtatix.borchserve.util.VersionUtil;
import com.ixtatix.borchserve.widget.dialog.ProvinceSelDialog;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.CircleImageView;
import com.widget.lib.dialog.MaterialDialog;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.MyFilePresenter;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;
import mvp.coolding.borchserve.view.my.IMyFileView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public class MyFileFragment extends BorchFragment implements IMyFileView {
    @Bind(R.id.srl_my)
    SwipeRefreshLayout mSrlMy;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_install_num)
    TextView mTvInstallNum;
    @Bind(R.id.ll_install_num)
    LinearLayout mLlInstallNum;
    @Bind(R.id.tv_maintain_num)
    TextView mTvMaintainNum;
    @Bind(R.id.ll_maintain_num)
    LinearLayout mLlMaintainNum;
    @Bind(R.id.tv_all_num)
    TextView mTvAllNum;
    @Bind(R.id.ll_all_num)
    LinearLayout mLlAllNum;
    @Bind(R.id.tv_pwd)
    TextView mTvPwd;
    @Bind(R.id.tv_about_us)
    TextView mTvAboutUs;
    @Bind(R.id.tv_feedback)
    TextView mTvFeedback;
    @Bind(R.id.tv_check)
    TextView mTvCheck;
    @Bind(R.id.tv_logout)
    TextView mTvLogout;
    @Bind(R.id.tv_to_certificate)
    TextView mTvToCertificate;
    @Bind(R.id.iv_status_bg)
    ImageView mIvStatusBg;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    private MyFilePresenter mPresenter;
    private PubPresenter mPubPresenter;

    /**
     * Collects every presenter request the fragment starts, so a single unsubscribe in
     * onDestroyView cancels all of them; it is created in init before any request is added.
     */
    private CompositeSubscription mSubscription;

    /**
     * Local copy of the application's customer record, replaced on each refreshStatus and read by
     * the avatar click handler.
     */
    private CusInfo cusInfo;
    private ProvinceSelDialog provinceSelDialog;
    // Indexed by the customer's certification status
    private int[] statusBgIds = {0, R.mipmap.my_top_icon_unverified02, R.mipmap.my_top_icon_audit02, R.mipmap.my_top_icon_certified02, R.mipmap.my_top_icon_failure02};
    /**
     * Both arrays are indexed directly by the customer's status value: status 2, for example,
     * shows my_top_icon_audit02 as the background and my_top_icon_audit01 as the icon. Slot 0
     * holds 0 rather than an image.
     */
    private int[] statusIds = {0, R.mipmap.my_top_icon_unverified01, R.mipmap.my_top_icon_audit01, R.mipmap.my_top_icon_certified01, R.mipmap.my_top_icon_failure01};

    /**
     * The layout is set and the fields bound before the base class runs, so any setup it triggers
     * already finds the views in place.
     */
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_file);
        ButterKnife.bind(this, getContentView());
        super.onCreateView(savedInstanceState);
    }

    /**
     * EventBus is registered and the subscription set up first; refreshStatus then runs before the
     * presenters exist, since it needs only the bound views and the application's cached customer.
     */
    @Override
    public void init() {
        registerEventBus();
        mSubscription = new CompositeSubscription();
        refreshStatus();
        mPresenter = new MyFilePresenter();
        mPubPresenter = new PubPresenter();
        DataInteractor dataInteractor = new DataInteractor();
        mPresenter.attach(this, dataInteractor);
        // Both presenters share one DataInteractor instance.
        mPubPresenter.attach(this, dataInteractor);
        provinceSelDialog = new ProvinceSelDialog(getContext());
    }

    /**
     * Re-reads the customer from BaseApplication and redraws name, avatar and badge, so it
     * reflects whatever the application currently holds rather than any server result passed in.
     */
    private void refreshStatus() {
        cusInfo = BaseApplication.getInstance().getCusInfo();
        mTvName.setText(cusInfo.getUsername());
        String photo = cusInfo.getPhoto();
        // The avatar is loaded only for a non-empty photo value; its URL is Params.PIC_URL plus
        // the photo text up to its last hyphen, with my_bg shown while loading and on error.
        if (!StringUtils.isEmpty(photo)) {
            PicassoUtil.with(BaseApplication.getInstance())
                    .load(Params.PIC_URL + photo.substring(0, photo.lastIndexOf("-")))
                    .placeholder(R.drawable.my_bg)
                    .error(R.drawable.my_bg)
                    .into(mIvHead);
        }

        // Only the status equal to Params.CUS_CERTIFICATION_TO shows the link to the certification
        // screen; every other status hides it.
        Integer status = cusInfo.getStatus();
        if (status == Params.CUS_CERTIFICATION_TO)
            mTvToCertificate.setVisibility(View.VISIBLE);
        else
            mTvToCertificate.setVisibility(View.GONE);

        mIvStatusBg.setImageResource(statusBgIds[status]);
        mIvStatus.setImageResource(statusIds[status]);
    }

    @Override
    public void initView() {
    }

    /**
     * Requests the order counts and fills the three number views; both callbacks stop the refresh
     * spinner, so a pull-to-refresh ends whether the call succeeds or fails.
     */
    @Override
    public void loadData() {
        mSubscription.add(mPresenter.getOrderNum(new ICallBack<OrderNum, String>() {
            @Override
            public void onSuccess(OrderNum result) {
                mSrlMy.setRefreshing(false);
                mTvInstallNum.setText(result.getInstallBills().toString());
                // The repair and total counts become text through string concatenation, while the
                // install count uses toString.
                mTvMaintainNum.setText(result.getRepairBills() + "");
                mTvAllNum.setText(result.getTotal() + "");
            }

            @Override
            public void onFail(String result) {
                mSrlMy.setRefreshing(false);
                showSnackbar(mIvHead, result);
            }
        }));
    }

    @Override
    public void setListener() {
        // A pull fetches the customer from the server and, in parallel, reloads the order counts.
        mSrlMy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCusInfo();
                loadData();
            }
        });

        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customers in the CUS_CERTIFICATION_TO status open their profile info page; any
                // other status opens the certificate info page instead.
                if (cusInfo.getStatus() == Params.CUS_CERTIFICATION_TO) {
                    startActivity(new Intent(getContext(), CusInfoActivity.class));
                } else {
                    startActivity(new Intent(getContext(), CertificateInfoActivity.class));
                }
            }
        });

        mTvToCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CertificateActivity.class);
                startActivity(intent);
            }
        });

        // The three count rows all open OrderListActivity with a title resource. The install and
        // repair rows also pass an order type, while the all-orders row passes none.
        mLlInstallNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra(Params.ORDER_TYPE, Params.ORDER_TYPE_INSTALL);
                intent.putExtra(Params.ORDER_LIST_TITLE, R.string.order_install);
                startActivity(intent);
            }
        });

        mLlMaintainNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra(Params.ORDER_TYPE, Params.ORDER_TYPE_REPAIR);
                intent.putExtra(Params.ORDER_LIST_TITLE, R.string.order_repair);
                startActivity(intent);
            }
        });

        mLlAllNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra(Params.ORDER_LIST_TITLE, R.string.order_all);
                startActivity(intent);
            }
        });

        mTvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ResetPwdActivity.class));
            }
        });

        mTvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });

        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FeedbackActivity.class));
            }
        });

        // Shows a progress dialog, asks the server for the latest version, and offers a download
        // only when compareVersion returns -1 for this build's VERSION_NAME against the server's
        // version; otherwise a snackbar is shown.
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                mSubscription.add(mPubPresenter.getVersion(new ICallBack<AppVersion, String>() {
                    @Override
                    public void onSuccess(final AppVersion result) {
                        dismissProgressDialog();
                        String currVersion = result.getVersion();
                        if (!TextUtils.isEmpty(currVersion) && VersionUtil.compareVersion(BuildConfig.VERSION_NAME, currVersion) == -1) {
                            final MaterialDialog dialog = new MaterialDialog(getContext());
                            // The update is treated as forced when the server's version equals its
                            // skipUpdateMinVersion. A forced dialog has no cancel button, cannot
                            // be closed by touching outside, and stays open after the download
                            // button is pressed.
                            final boolean isForce = currVersion.equals(result.getSkipUpdateMinVersion());
                            if (isForce)
                                dialog.setCanceledOnTouchOutside(false);
                            else
                                dialog.setCanceledOnTouchOutside(true)
                                        .setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                            dialog.setTitle(R.string.dialog_tips).setMessage(result.getVersionDesc())
                                    .setPositiveButton("去下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!isForce)
                                                dialog.dismiss();
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            String url = Params.HTTP_BASE + result.getDownloadUrl().substring(5);
                                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                                url = "https://" + url;
                                            }
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        } else
                            showSnackbar(mIvHead, "当前为最新版本~");
                    }

                    @Override
                    public void onFail(String result) {
                        dismissProgressDialog();
                        showSnackbar(mIvHead, result);
                    }
                }));
            }
        });

        // Logging out asks for confirmation first; cancelling only closes the dialog.
        mTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog dialog = new MaterialDialog(getContext());
                dialog.setTitle("提示")
                        .setMessage("确认退出？")
                        .setCanceledOnTouchOutside(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("继续退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the cached token and customer record, rebuilds the HTTP
                                // configuration after those removals, opens the login screen and
                                // finishes the host activity.
                                ACache aCache = ACache.get(BaseApplication.getInstance());
                                aCache.remove(Params.TOKEN);
                                aCache.remove(Params.CUS_INFO);
                                BaseApplication.getInstance().buildHttpConfig();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Handles refresh events on the main thread and ignores any event addressed to another class.
     * A reload parameter of true fetches the customer from the server; a missing or false
     * parameter just redraws from the cached customer. In both cases the order counts are then
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        if (e == null || e.getTargetCls() != MyFileFragment.class)
            return;
        Boolean reload = (Boolean) e.getParam("reload");
        if (reload != null && reload) {
            getCusInfo();
        } else
            refreshStatus();
        loadData();
    }

    /**
     * Asks the server for the customer; on success the page is redrawn through refreshStatus, and
     * a failure message appears in a snackbar anchored to the avatar.
     */
    private void getCusInfo() {
        mSubscription.add(mPubPresenter.getCusInfo(new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo result) {
                refreshStatus();
            }

            @Override
            public void onFail(String result) {
                showSnackbar(mIvHead, result);
            }
        }));
    }

    /**
     * EventBus is unregistered and every pending request cancelled before the views are unbound,
     * so no event handler or callback reaches fields that unbind has already nulled.
     */
    @Override
    public void onDestroyView() {
        unRegisterEventBus();
        mSubscription.unsubscribe();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
