/*
 * Shows one certification record (CusInfo). loadData fetches it through PubPresenter, and initPage
 * rebuilds the base, service and company sections and loads the portrait, ID card and licence
 * images. The record is stored in mCusInfo so that onCreateOptionsMenu, if it runs after a load,
 * can decide whether the edit item is visible; if the menu already exists, the success callback
 * sets the item directly. Tapping an image opens PreviewActivity on that image or on the grid's
 * photo list. An ERefreshActivity aimed at this class reloads the page, and each successful load
 * posts one aimed at MyFileFragment.
 */
package com.ixtatix.borchserve.activity.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.model.PhotoInfo;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchDetailActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.fragment.home.MyFileFragment;
import com.ixtatix.borchserve.util.PicassoUtil;
import com.ixtatix.borchserve.widget.picgrid.PicGridView;
import com.ixtatix.borchserve.widget.picgrid.PreviewActivity;
import com.ixtatix.borchserve.widget.picgrid.adapter.PicGridAdapter;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertificateInfoActivity extends BorchDetailActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_base)
    LinearLayout mLlBase;
    @Bind(R.id.iv_add_real_head)
    ImageView mIvAddRealHead;
    @Bind(R.id.iv_add_card_front)
    ImageView mIvAddCardFront;
    @Bind(R.id.iv_add_card_back)
    ImageView mIvAddCardBack;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.pic_grid)
    PicGridView mPicGrid;
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;
    @Bind(R.id.iv_add_business)
    ImageView mIvAddBusiness;
    @Bind(R.id.ll_business)
    LinearLayout mLlBusiness;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    /**
     * Created and attached in init. loadData calls it without a null check, so init must have run
     * before any load.
     */
    private PubPresenter mPubPresenter;
    /**
     * Null until onCreateOptionsMenu has run, which is why the load callback checks it before use.
     */
    private MenuItem mMenuEdit;
    /**
     * The last record passed to initPage. It is null before the first successful load, which keeps
     * the edit item hidden.
     */
    private CusInfo mCusInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate, so the @Bind fields are
        // already non-null for any base-class code that runs inside it.
        setContentView(R.layout.activity_certificate_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Registering here lets refresh receive events. onDestroy unregisters it.
        registerEventBus();
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        mToolbar.setTitle(R.string.my_cusinfo);
        setSupportActionBar(mToolbar);
        mPubPresenter = new PubPresenter();
        mPubPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // The progress view switches to its loading state. The callback then replaces it with
        // either the content or the error view.
        showLoading();
        mPubPresenter.getCusInfo(new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo result) {
                showContent();
                // The event targets MyFileFragment, not this class, so refresh here ignores it and
                // a load never triggers another load on this page.
                EventBus.getDefault().post(new ERefreshActivity(MyFileFragment.class));
                // Only status 4 shows the edit item. If the menu is not created yet,
                // onCreateOptionsMenu sets it from the loaded status.
                if (mMenuEdit != null) {
                    mMenuEdit.setVisible(result.getStatus() == Params.CUS_CERTIFICATION_FAIL);
                }
                // initPage runs after the menu update, and it is the step that stores the record
                // for a later onCreateOptionsMenu.
                initPage(result);
            }

            @Override
            public void onFail(String result) {
                // showError's retry button calls loadData again, so a failed load can be retried
                // without leaving the page.
                showError(result);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_cus_info, menu);
        mMenuEdit = menu.findItem(R.id.edit_cus_info);
        // Handles a menu created after the load. mCusInfo is null before any load, which hides the
        // item.
        mMenuEdit.setVisible(mCusInfo != null && mCusInfo.getStatus() == Params.CUS_CERTIFICATION_FAIL);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_cus_info) {
            startActivity(new Intent(this, CertificateActivity.class));
        }
        // Returns true for every item, not only edit_cus_info, so the superclass handler is never
        // consulted for any menu item.
        return true;
    }

    /**
     * Fills the page from one record. Each row container is emptied before its rows are added, so
     * a reload replaces the rows instead of appending a second copy. The portrait and the two ID
     * card images are updated only when their path is non-empty; otherwise they keep their earlier
     * image and click listener.
     */
    private void initPage(CusInfo cusInfo) {
        this.mCusInfo = cusInfo;
        /*基本信息*/
        mLlBase.removeAllViews();
        /*title*/
        View baseTitle = initTitle("基本信息");
        mLlBase.addView(baseTitle);
        /*认证状态*/
        View certificateStatus = initItem("认证状态", getResources().getStringArray(R.array.certificate_status)[cusInfo.getStatus()]);
        mLlBase.addView(certificateStatus);
        /*姓名*/
        View realName = initItem("真实姓名", cusInfo.getUsername());
        mLlBase.addView(realName);
        /*手机*/
        View phone = initItem("联系手机", cusInfo.getMobile());
        mLlBase.addView(phone);
        /*身份证号*/
        View cardNo = initItem("身份证号", cusInfo.getCardNo());
        mLlBase.addView(cardNo);
        /*详细地址*/
        View address = initItem("详细地址", cusInfo.getAreaName() + cusInfo.getAddress());
        mLlBase.addView(address);
        /*个人头像*/
        String photo = cusInfo.getPhoto();
        if (!StringUtils.isEmpty(photo)) {
            // The path is cut at its last '-'. For "upload/a.jpg-200", lastIndex is 12 and the
            // kept part is "upload/a.jpg", which is then prefixed with Params.PIC_URL. A non-empty
            // path with no '-' gives lastIndex -1, and substring then throws
            // StringIndexOutOfBoundsException.
            int lastIndex = photo.lastIndexOf("-");
            photo = photo.substring(0, lastIndex);
            String realPhotoUrl = Params.PIC_URL + photo;
            PicassoUtil.with(BaseApplication.getInstance()).load(realPhotoUrl).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).into(mIvAddRealHead);
            // The listener captures the full URL, so a tap previews exactly the image that was
            // loaded.
            mIvAddRealHead.setOnClickListener(new MyOnclickListener(realPhotoUrl));
        }

        /*身份证正面*/
        String cardpositivePath = cusInfo.getCardpositivePath();
        if (!StringUtils.isEmpty(cardpositivePath)) {
            // Same '-' trimming and Params.PIC_URL prefix as the portrait photo, with the same
            // exception when no '-' is present.
            int lastIndex = cardpositivePath.lastIndexOf("-");
            cardpositivePath = cardpositivePath.substring(0, lastIndex);
            String cardFrontUrl = Params.PIC_URL + cardpositivePath;
            PicassoUtil.with(BaseApplication.getInstance()).load(cardFrontUrl).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).into(mIvAddCardFront);
            mIvAddCardFront.setOnClickListener(new MyOnclickListener(cardFrontUrl));
        }

        /*身份证反面*/
        String cardbackPath = cusInfo.getCardbackPath();
        if (!StringUtils.isEmpty(cardbackPath)) {
            // Same trimming and prefix as the front side of the ID card.
            int lastIndex = cardbackPath.lastIndexOf("-");
            cardbackPath = cardbackPath.substring(0, lastIndex);
            String cardBackUrl = Params.PIC_URL + cardbackPath;
            PicassoUtil.with(BaseApplication.getInstance()).load(cardBackUrl).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).into(mIvAddCardBack);
            mIvAddCardBack.setOnClickListener(new MyOnclickListener(cardBackUrl));
        }

        /*服务信息*/
        mLlService.removeAllViews();
        /*title*/
        View serviceTitle = initTitle("服务信息");
        mLlService.addView(serviceTitle);
        /*人员分类*/
        View cateList = initItem("人员分类", cusInfo.getCateName());
        mLlService.addView(cateList);
        /*服务分类*/
        View serviceCatelist = initItem("服务分类", cusInfo.getServiceCateName());
        mLlService.addView(serviceCatelist);
        /*工作经验*/
        Double workingYear = cusInfo.getWorkingYear();
        // Double.toString prints the stored value, so 3.0 shows as "3.0年" and 2.5 as "2.5年". A
        // null value shows an empty row.
        View workYear = initItem("工作经验", workingYear == null ? "" : workingYear.toString() + "年");
        mLlService.addView(workYear);
        /*认证类型*/
        View certificationType = initItem("认证类型", getResources().getStringArray(R.array.certificate_type)[cusInfo.getCerType()]);
        mLlService.addView(certificationType);
        /*资质证书*/
        View cciv = initItem("资质证书", "");
        mLlService.addView(cciv);

        /*资质证书图片*/
        String ccie = cusInfo.getCcie();
        // The grid is hidden when there are no certificate pictures. Otherwise each
        // comma-separated entry is trimmed at its last '-', so "a.jpg-1,b.jpg-2" yields ["a.jpg",
        // "b.jpg"]. An entry with no '-' throws in the same way as the single images do.
        if (StringUtils.isEmpty(ccie)) {
            mPicGrid.setVisibility(View.GONE);
        } else {
            mPicGrid.setVisibility(View.VISIBLE);
            String[] split = ccie.split(",");
            //url集合
            List<String> picUrls = new ArrayList<String>();
            for (String s : split) {
                int i = s.lastIndexOf("-");
                picUrls.add(s.substring(0, i));
            }
            /*资质证书图片预览*/
            PicGridAdapter picGridAdapter = new PicGridAdapter(picUrls);
            picGridAdapter.setOnPicClickListener(new PicGridAdapter.OnPicClickListener() {
                @Override
                public void onNormalClick(List<PhotoInfo> photos, int position) {
                    Intent intent = new Intent(CertificateInfoActivity.this, PreviewActivity.class);
                    // The cast selects the Serializable overload of putExtra and requires the
                    // adapter to pass an ArrayList; any other List type throws ClassCastException.
                    intent.putExtra(PreviewActivity.PHOTO_LIST, (ArrayList<PhotoInfo>) photos);
                    intent.putExtra(PreviewActivity.PHOTO_POSITION, position);
                    startActivity(intent);
                }
            });
            mPicGrid.setAdapter(picGridAdapter);
            // Four pictures per row.
            mPicGrid.setNumColumns(4);
        }

        /*所属公司信息及营业执照*/
        if (cusInfo.getCerType() == Params.CUS_CERTIFICATION_COMPANY) {
            mLlCompany.removeAllViews();
            /*title*/
            View companyTitle = initTitle("所属公司信息");
            mLlCompany.addView(companyTitle);
            /*公司性质*/
            View companyNature = initItem("公司性质", cusInfo.getCompanyNatureName());
            mLlCompany.addView(companyNature);
            /*公司名称*/
            View companyName = initItem("公司名称", cusInfo.getCompanyName());
            mLlCompany.addView(companyName);
            /*公司税号*/
            View companyTax = initItem("公司税号", cusInfo.getCompanyTax());
            mLlCompany.addView(companyTax);
            /*公司地址*/
            View companyAddress = initItem("公司地址", cusInfo.getCompanyAddress());
            mLlCompany.addView(companyAddress);

            /*营业执照*/
            String busiLicense = cusInfo.getBusiLicense();
            if (!StringUtils.isEmpty(busiLicense)) {
                int lastIndex = busiLicense.lastIndexOf("-");
                busiLicense = busiLicense.substring(0, lastIndex);
                String businessUrl = Params.PIC_URL + busiLicense;
                // mLlBusiness is shown only when a licence path exists. That path gets the same
                // '-' trimming and Params.PIC_URL prefix as the other single images.
                mLlBusiness.setVisibility(View.VISIBLE);
                PicassoUtil.with(BaseApplication.getInstance()).load(businessUrl).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).into(mIvAddBusiness);
                mIvAddBusiness.setOnClickListener(new MyOnclickListener(businessUrl));
            } else {
                mLlBusiness.setVisibility(View.GONE);
            }
        } else {
            mLlCompany.removeAllViews();
            mLlBusiness.setVisibility(View.GONE);
        }
    }


    @Override
    public void setListener() {
        // The toolbar back arrow closes the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showError(String msg) {
        Drawable mErrorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> skipIds = new ArrayList<>();
        // The retry click runs loadData, which shows the loading state again and repeats the
        // request.
        mProgressBar.showError(mErrorDrawable, "数据加载失败", msg, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, skipIds);
    }

    private void showContent() {
        mProgressBar.showContent();
    }

    /**
     * 点击图片放大预览
     */
    private class MyOnclickListener implements View.OnClickListener {
        /**
         * The full image URL, already prefixed with Params.PIC_URL by initPage.
         */
        private String url;

        public MyOnclickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // PreviewActivity takes a photo list and a start index, so a one-element list at
            // position 0 shows just this image.
            Intent intent = new Intent(CertificateInfoActivity.this, PreviewActivity.class);
            ArrayList<PhotoInfo> photos = new ArrayList<>();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(url);
            photos.add(photoInfo);
            intent.putExtra(PreviewActivity.PHOTO_LIST, photos);
            intent.putExtra(PreviewActivity.PHOTO_POSITION, 0);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshActivity e) {
        // Only events aimed at this class reload it. Events for other targets are ignored,
        // including the MyFileFragment event this activity posts after loading. ThreadMode.MAIN
        // delivers on the main thread, which the view updates in loadData require.
        if (e != null && e.getTargetCls() == CertificateInfoActivity.class) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no further refresh events reach this
        // instance.
        unRegisterEventBus();
        super.onDestroy();
    }
}
