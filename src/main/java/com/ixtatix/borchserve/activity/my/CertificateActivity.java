/*
 * Runs a real-name certification form. It prefills base, service and company rows and up to five
 * kinds of photo from the cached customer info, lets the user change them through typed rows and
 * picker dialogs, then uploads changed photos and submits everything. Each photo kind owns a slot,
 * indexed by the TYPE_ constants, in parallel arrays that hold its upload status, shown path,
 * attachment id and messages. The certify button validates the form and then starts each slot's
 * upload. Every upload callback calls certificate(), and the submit is sent by the call that finds
 * all slots settled.
 */
package com.ixtatix.borchserve.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.model.PhotoInfo;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BorchEditActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.my.CertificateInfo;
import com.ixtatix.borchserve.bean.pub.Attachment;
import com.ixtatix.borchserve.bean.pub.Province;
import com.ixtatix.borchserve.bean.pub.PubEnum;
import com.ixtatix.borchserve.event.ERefreshActivity;
import com.ixtatix.borchserve.util.ImageCompress.ImageCompress;
import com.ixtatix.borchserve.util.ImageCompress.PicInfo;
import com.ixtatix.borchserve.util.PicassoUtil;
import com.ixtatix.borchserve.widget.dialog.EnumMultySelDialog;
import com.ixtatix.borchserve.widget.dialog.EnumSingleSelDialog;
import com.ixtatix.borchserve.widget.dialog.OnClickEnumListener;
import com.ixtatix.borchserve.widget.dialog.OnClickProvinceListener;
import com.ixtatix.borchserve.widget.dialog.OnSelectEnumListener;
import com.ixtatix.borchserve.widget.dialog.ProvinceSelDialog;
import com.ixtatix.borchserve.widget.picgrid.PicGridView;
import com.ixtatix.borchserve.widget.picgrid.PreviewActivity;
import com.ixtatix.borchserve.widget.picgrid.adapter.PicGridAddAdapter;
import com.module.mvp.model.ICallBack;
import com.module.util.lang.StringUtils;
import com.squareup.picasso.Picasso;
import com.widget.lib.materialedittext.MaterialEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.my.impl.CertificatePresenter;
import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;
import mvp.coolding.borchserve.view.my.ICertificateView;

import rx.subscriptions.CompositeSubscription;

/**
 * 实名认证
 */
public class CertificateActivity extends BorchEditActivity implements ICertificateView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    @Bind(R.id.ll_base)
    LinearLayout mLlBase;
    @Bind(R.id.ll_business)
    LinearLayout mLlBusiness;
    /**
     * Form rows. Those added to holderList are validated on every tap of the certify button; those
     * in companyHolderList are validated only while the company section is visible.
     */
    private InputHolder mRealName;
    private InputHolder mPhone;
    private InputHolder mCardNo;
    private InputHolder mArea;
    private InputHolder mAddress;
    private InputHolder mStaffType;
    private InputHolder mServiceType;
    private InputHolder mWorkExperience;
    private InputHolder mCertificateType;
    private InputHolder mCertificatePic;
    private InputHolder mCompanyType;
    private InputHolder mCompanyName;
    private InputHolder mCompanyTax;
    private InputHolder mCompanyArea;
    private InputHolder mCompanyAddress;
    @Bind(R.id.iv_add_real_head)
    ImageView mIvAddRealHead;
    @Bind(R.id.iv_add_card_front)
    ImageView mIvAddCardFront;
    @Bind(R.id.iv_add_card_back)
    ImageView mIvAddCardBack;
    @Bind(R.id.iv_add_business)
    ImageView mIvAddBusiness;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;
    @Bind(R.id.btn_certificate)
    AppCompatButton mBtnCertificate;
    @Bind(R.id.pic_grid)
    PicGridView mPicGrid;
    /**
     * Two province dialogs keep the personal and company area choices apart. The single enum
     * dialog is shared by staff type, certificate type and company nature, and each click installs
     * its own listener before showing it.
     */
    private ProvinceSelDialog mProvinceSelDialog;
    private ProvinceSelDialog mCompanyProvinceSelDialog;
    private EnumSingleSelDialog mEnumSingleSelDialog;
    private PubPresenter mPubPresenter;
    private CompositeSubscription mSubscription;
    private CertificatePresenter mPresenter;
    private PicGridAddAdapter mAdapter;
    /**
     * Photos shown in the certificate grid: both stored ones, loaded as remote URLs, and newly
     * picked local ones.
     */
    private List<PhotoInfo> mCertificatePhotos = new ArrayList<>();
    /**
     * The grid photos that were picked but not yet uploaded. A successful certificate upload
     * empties this list.
     */
    private List<PhotoInfo> mCertificatePhotosToUpload = new ArrayList<>();
    /**
     * Maps a certificate photo's photoId, as a string, to its attachment id. Its values are
     * comma-joined into the ccie field on submit.
     */
    private Map<String, String> mCertificatePhotoIds = new HashMap<>();
    private final int GRID_COLUMN = 4;
    /**
     * The order of these values matters: compressAndUploadPics uploads a slot only while its
     * status is below STATUS_UPLOADING, so both FAIL and UN_UPLOAD lead to a fresh upload.
     */
    private final int STATUS_FAIL = -1;
    private final int STATUS_UN_UPLOAD = 0;
    private final int STATUS_UPLOADING = 1;
    private final int STATUS_SUCC = 2;
    /**
     * Slot indices 0 to 4 into mUploadStatus, mUploadPath, mUploadPicIds and the four message
     * arrays below. Every one of these arrays must stay five long and follow this order.
     */
    private final int TYPE_REAL_PHOTO = 0;
    private final int TYPE_CARD_FRONT = 1;
    private final int TYPE_CARD_BACK = 2;
    private final int TYPE_CCIE = 3;
    private final int TYPE_BUSINESS = 4;
    /**
     * Values picked in the dialogs and sent on submit. mTypeService holds the comma-joined values
     * from the multi-select dialog.
     */
    private Integer mTypeStaff;
    private String mTypeService;
    private Integer mTypeCertificate;
    private Integer mTypeCompany;
    private int[] mUploadStatus = new int[]{STATUS_UN_UPLOAD, STATUS_UN_UPLOAD, STATUS_UN_UPLOAD, STATUS_UN_UPLOAD, STATUS_UN_UPLOAD};
    //上传之前的地址path，页面显示的还是上传之前的地址
    private String[] mUploadPath = new String[]{"", "", "", "", ""};
    /**
     * Attachment id for each slot, taken from the stored info or from an upload result and sent on
     * submit; an empty string means the slot has none.
     */
    private String[] mUploadPicIds = new String[]{"", "", "", "", ""};
    /**
     * Area id of the company, taken from the stored info or from the company province dialog.
     */
    private Long companyRegionId;
    /**
     * Upload code and description for each slot, both passed to fileUpload.
     */
    private String[] codeCusInfo = new String[]{"t_cus_info_photo", "t_cus_info_cardpositive_path", "t_cus_info_cardback_path", "t_cus_cer_info_ccie", "t_cus_cer_info_busi_license"};
    private String[] describeCusInfo = new String[]{"用户头像", "身份证正面照", "身份证背面照", "资质证书", "营业执照"};
    private String[] mUploadErrorTips = new String[]{"真人头像图片上传失败，请重新认证", "身份证正面照图片上传失败，请重新认证", "身份证反面图片上传失败，请重新认证", "资质证书图片上传失败，请重新认证", "营业执照图片上传失败，请重新认证"};
    private String[] mUploadNeedTips = new String[]{"请上传真人头像图片", "请上传身份证正面照图片", "请上传身份证反面图片", "请上传资质证书图片", "请上传营业执照图片"};
    private List<InputHolder> holderList = new ArrayList<>();
    private List<InputHolder> companyHolderList = new ArrayList<>();
    private List<PubEnum> serviceTypeEnums = new ArrayList<>();
    private Long regionId;
    /**
     * Set while a submit request is in flight, so that repeated certificate() calls cannot send it
     * twice.
     */
    private boolean isSubmitCertificate = false;

    /**
     * Sets the layout and binds the views before the base onCreate runs, so the bound fields are
     * already set during that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the toolbar and two presenters that share one DataInteractor, both attached to this
     * activity as their view. mSubscription collects the upload and submit subscriptions that
     * onDestroy cancels.
     */
    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.top_btn_back);
        mToolbar.setTitle(R.string.certificate_title);
        setSupportActionBar(mToolbar);

        mPubPresenter = new PubPresenter();
        mPresenter = new CertificatePresenter();
        DataInteractor dataInteractor = new DataInteractor();
        mPubPresenter.attach(this, dataInteractor);
        mPresenter.attach(this, dataInteractor);
        mSubscription = new CompositeSubscription();

        //请求服务区域三级地址
        mPubPresenter.getProvince(new ICallBack<List<Province>, String>() {

            @Override
            public void onSuccess(List<Province> result) {

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Builds the three form sections row by row, then prefills them from the cached CusInfo.
     */
    @Override
    public void initView() {
        mEnumSingleSelDialog = new EnumSingleSelDialog(this);
        mProvinceSelDialog = new ProvinceSelDialog(this);
        mCompanyProvinceSelDialog = new ProvinceSelDialog(this);
        mAdapter = new PicGridAddAdapter(mCertificatePhotos);
        mPicGrid.setNumColumns(GRID_COLUMN);
        mPicGrid.setAdapter(mAdapter);

        // Each row goes into its validation list and into its section in display order; initTitle
        // adds the section heading.
        mLlBase.addView(initTitle("设置基本信息"));
        mRealName = initInputHolder(true, "真实姓名");
        holderList.add(mRealName);
        mLlBase.addView(mRealName.itemView);

        mPhone = initInputHolder(true, "联系手机");
        holderList.add(mPhone);
        mPhone.metInput.setInputType(InputType.TYPE_CLASS_PHONE);
        mLlBase.addView(mPhone.itemView);

        mCardNo = initInputHolder(true, "身份证号");
        holderList.add(mCardNo);
        mLlBase.addView(mCardNo.itemView);

        mArea = initSelectHolder(true, "所在地区");
        holderList.add(mArea);
        mLlBase.addView(mArea.itemView);

        mAddress = initInputHolder(true, "详细地址");
        holderList.add(mAddress);
        mLlBase.addView(mAddress.itemView);

        mLlService.addView(initTitle("设置服务信息"));
        mStaffType = initSelectHolder(true, "人员分类");
        holderList.add(mStaffType);
        mLlService.addView(mStaffType.itemView);

        mServiceType = initSelectHolder(true, "服务分类");
        holderList.add(mServiceType);
        mLlService.addView(mServiceType.itemView);

        mWorkExperience = initInputHolder(false, "工作经验");
        holderList.add(mWorkExperience);
        // Work experience accepts decimals, matching the Double that is parsed from it on submit.
        mWorkExperience.metInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mLlService.addView(mWorkExperience.itemView);

        mCertificateType = initSelectHolder(true, "认证类型");
        holderList.add(mCertificateType);
        mLlService.addView(mCertificateType.itemView);

        mCertificatePic = initInputHolder(false, "资质证书");
        holderList.add(mCertificatePic);
        // This row only shows the label. Its input is invisible but still takes its space, and it
        // is optional, so the validation loop never flags it; the certificate photos themselves
        // live in the pic grid.
        mCertificatePic.metInput.setVisibility(View.INVISIBLE);
        mLlService.addView(mCertificatePic.itemView);

        mLlCompany.addView(initTitle("设置所属公司信息"));
        // Company nature is the one optional company row.
        mCompanyType = initSelectHolder(false, "公司性质");
        companyHolderList.add(mCompanyType);
        mLlCompany.addView(mCompanyType.itemView);

        mCompanyName = initInputHolder(true, "公司名称");
        companyHolderList.add(mCompanyName);
        mLlCompany.addView(mCompanyName.itemView);

        mCompanyTax = initInputHolder(true, "公司税号");
        companyHolderList.add(mCompanyTax);
        mLlCompany.addView(mCompanyTax.itemView);

        mCompanyArea = initSelectHolder(true, "所在地区");
        companyHolderList.add(mCompanyArea);
        mLlCompany.addView(mCompanyArea.itemView);

        mCompanyAddress = initInputHolder(true, "公司地址");
        companyHolderList.add(mCompanyAddress);
        mLlCompany.addView(mCompanyAddress.itemView);

        // The name, mobile and card number are set only when non-empty. A stored mobile also puts
        // the phone row into select mode, which turns off typing there.
        CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
        String username = cusInfo.getUsername();
        if (!StringUtils.isEmpty(username)) {
            mRealName.setText(username);
        }
        String mobile = cusInfo.getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            mPhone.setText(mobile);
            mPhone.setSelMode();
        }
        String cardNo = cusInfo.getCardNo();
        if (!StringUtils.isEmpty(cardNo)) {
            mCardNo.setText(cardNo);
        }
        // These rows and ids are set from CusInfo without an emptiness check; a null working year
        // becomes an empty row.
        mArea.setText(cusInfo.getAreaName());
        regionId = cusInfo.getRegionId();
        mAddress.setText(cusInfo.getAddress());
        Double workingYear = cusInfo.getWorkingYear();
        mWorkExperience.setText(workingYear == null ? "" : workingYear.toString());

        mStaffType.setText(cusInfo.getCateName());
        mTypeStaff = cusInfo.getCate();
        mServiceType.setText(cusInfo.getServiceCateName());
        mTypeService = cusInfo.getServiceCate();
        // The stored certificate type is used directly as a position in the certificate_type
        // string array, so its values must fall within that array.
        mCertificateType.setText(getResources().getStringArray(R.array.certificate_type)[cusInfo.getCerType()]);
        mTypeCertificate = cusInfo.getCerType();

        // Fills the three required photo slots from stored 'path-id' strings.
        showPic(cusInfo.getPhoto(), mIvAddRealHead, TYPE_REAL_PHOTO);
        showPic(cusInfo.getCardpositivePath(), mIvAddCardFront, TYPE_CARD_FRONT);
        showPic(cusInfo.getCardbackPath(), mIvAddCardBack, TYPE_CARD_BACK);

        // ccie holds comma-separated 'path-id' entries. For an entry 'c/x.jpg-1020', the split at
        // the last '-' gives path 'c/x.jpg' and id '1020'. The photoId is parsed from the id's
        // characters from index length/2 onward: parseInt('20') = 20. The map then gets '20' for
        // '1020', so the full id is what gets submitted.
        String ccie = cusInfo.getCcie();
        if (!StringUtils.isEmpty(ccie)) {
            String[] split = ccie.split(",");
            for (String s : split) {
                int i = s.lastIndexOf("-");
                String path = s.substring(0, i);
                String id = s.substring(i + 1, s.length());
                PhotoInfo photoInfo = new PhotoInfo();
                int photoId = Integer.parseInt(id.substring(id.length() / 2, id.length()));
                photoInfo.setPhotoId(photoId);
                photoInfo.setPhotoPath(Params.PIC_URL + path);
                mCertificatePhotos.add(photoInfo);
                mCertificatePhotoIds.put(photoId + "", id);
            }
            mAdapter.notifyDataSetChanged();

            // Stored certificate photos count as uploaded; adding new ones in the grid sets this
            // slot back to pending.
            mUploadStatus[TYPE_CCIE] = STATUS_SUCC;
        }

        // Any type but the enterprise one hides the company section and the business licence.
        if (cusInfo.getCerType() == Params.CUS_CERTIFICATION_COMPANY) {
            // The company rows and the business licence are filled only for the enterprise type.
            mCompanyType.setText(cusInfo.getCompanyNatureName());
            mTypeCompany = cusInfo.getCompanyNature();
            mCompanyName.setText(cusInfo.getCompanyName());
            mCompanyTax.setText(cusInfo.getCompanyTax());
            mCompanyArea.setText(cusInfo.getCompanyAreaName());
            companyRegionId = cusInfo.getCompanyAreaId();//省市区级联id
            mCompanyAddress.setText(cusInfo.getCompanyAddress());
            showPic(cusInfo.getBusiLicense(), mIvAddBusiness, TYPE_BUSINESS);
        } else {
            mLlCompany.setVisibility(View.GONE);
            mLlBusiness.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a stored 'path-id' value into an image view and marks its slot as uploaded. For
     * 'p/a.jpg-77', the slot's path becomes PIC_URL + 'p/a.jpg', which Picasso loads with the
     * loading and failure images, and the slot's attachment id becomes '77'. Keeping the remote
     * URL as the path lets the submit check treat the photo as present, and STATUS_SUCC stops it
     * from being uploaded again. An empty value leaves the slot as it was.
     */
    private void showPic(String pathId, ImageView imageView, int type) {
        if (!StringUtils.isEmpty(pathId)) {
            int photoLast = pathId.lastIndexOf("-");
            PicassoUtil.with(BaseApplication.getInstance())
                .load(mUploadPath[type] = Params.PIC_URL + pathId.substring(0, photoLast))
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_load_fail)
                .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            mUploadPicIds[type] = pathId.substring(photoLast + 1, pathId.length());
            mUploadStatus[type] = STATUS_SUCC;
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Wires the toolbar back button, the grid's add, delete and preview actions, the certify
     * button, the four single-photo pickers and the dialog behind each select row.
     */
    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnPicClickListener(new PicGridAddAdapter.OnPicClickListener() {
            @Override
            public void onAddClick() {
                // The grid is full at Params.MAX_PIC_SIZE. Otherwise the picker may return at most
                // the remaining count, for example MAX_PIC_SIZE minus 3 when three photos are
                // shown.
                if (mCertificatePhotos.size() == Params.MAX_PIC_SIZE) {
                    showSnackbar(mToolbar, "已达最大选择数量");
                    return;
                }
                mPubPresenter.showPicChooseMode(CertificateActivity.this, PubPresenter.MODE.MULTI, Params.MAX_PIC_SIZE - mCertificatePhotos.size(), new ICallBack<List<PhotoInfo>, String>() {

                    @Override
                    public void onSuccess(List<PhotoInfo> result) {
                        // New picks go into both the grid and the pending list. The certificate
                        // slot is marked pending so that the next submit uploads them.
                        mUploadStatus[TYPE_CCIE] = STATUS_UN_UPLOAD;
                        mCertificatePhotos.addAll(result);
                        mCertificatePhotosToUpload.addAll(result);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
            }

            @Override
            public void onDel(int position) {
                // The photoId is read before the grid entry is removed. It is then dropped from
                // the pending list and from the uploaded-id map, whichever holds it, so the
                // deleted photo is neither uploaded nor submitted.
                int photoId = mCertificatePhotos.get(position).getPhotoId();
                //删除刚选择还没上传的
                Iterator<PhotoInfo> iterator = mCertificatePhotosToUpload.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getPhotoId() == photoId) {
                        iterator.remove();
                    }
                }
                //删除已经上传过的
                mCertificatePhotoIds.remove(String.valueOf(photoId));
                mCertificatePhotos.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNormalClick(List<PhotoInfo> photos, int position) {
                Intent intent = new Intent(CertificateActivity.this, PreviewActivity.class);
                intent.putExtra(PreviewActivity.PHOTO_LIST, (ArrayList) photos);
                intent.putExtra(PreviewActivity.PHOTO_POSITION, position);
                startActivity(intent);
            }
        });
        mBtnCertificate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                String opt;
                boolean canSubmit = true;
                for (InputHolder inputHolder : holderList) {
                    if (inputHolder.isMust && StringUtils.isEmpty(inputHolder.getText())) {
                        if (inputHolder.isSelMode) {
                            opt = getString(R.string.install_item_type_select);
                        } else {
                            opt = getString(R.string.install_item_type_input);
                        }
                        inputHolder.metInput.setError(opt + inputHolder.label);
                        canSubmit = false;
                    }
                }
                // Company rows count only while the company section is visible, which follows the
                // certificate type.
                boolean isNeedCompany = mLlCompany.getVisibility() == View.VISIBLE;
                if (isNeedCompany) {
                    for (InputHolder inputHolder : companyHolderList) {
                        if (inputHolder.isMust && StringUtils.isEmpty(inputHolder.getText())) {
                            if (inputHolder.isSelMode) {
                                opt = getString(R.string.install_item_type_select);
                            } else {
                                opt = getString(R.string.install_item_type_input);
                            }
                            inputHolder.metInput.setError(opt + inputHolder.label);
                            canSubmit = false;
                        }
                    }
                }
                // The three required photos are checked in the order head, ID front, ID back, and
                // only the first missing one gets a tip. A missing photo blocks submission even
                // when every row is filled; the certificate photos and the licence are not
                // required here.
                if (StringUtils.isEmpty(mUploadPath[TYPE_REAL_PHOTO])) {
                    showSnackbar(mToolbar, mUploadNeedTips[TYPE_REAL_PHOTO]);
                } else if (StringUtils.isEmpty(mUploadPath[TYPE_CARD_FRONT])) {
                    showSnackbar(mToolbar, mUploadNeedTips[TYPE_CARD_FRONT]);
                } else if (StringUtils.isEmpty(mUploadPath[TYPE_CARD_BACK])) {
                    showSnackbar(mToolbar, mUploadNeedTips[TYPE_CARD_BACK]);
                } else if (canSubmit) {
                    // Each slot call either uploads, when its status is FAIL or pending, or goes
                    // straight to certificate(). The submit happens in whichever certificate()
                    // call finds all slots settled. The certificate slot is started only when
                    // photos are pending, and the licence only when one is picked and the company
                    // section shows.
                    showProgressDialog();
                    //检查是否有没上传成功的，如果有则重新上传，上传成功了才走最后的提交
                    compressAndUploadPic(TYPE_REAL_PHOTO, mUploadPath[TYPE_REAL_PHOTO]);
                    compressAndUploadPic(TYPE_CARD_FRONT, mUploadPath[TYPE_CARD_FRONT]);
                    compressAndUploadPic(TYPE_CARD_BACK, mUploadPath[TYPE_CARD_BACK]);
                    if (mCertificatePhotosToUpload.size() > 0) {
                        compressAndUploadPics(TYPE_CCIE, mCertificatePhotosToUpload);
                    }
                    if (!StringUtils.isEmpty(mUploadPath[TYPE_BUSINESS]) && isNeedCompany) {
                        compressAndUploadPic(TYPE_BUSINESS, mUploadPath[TYPE_BUSINESS]);
                    }
                }
            }
        });
        // Each photo view opens a single-pick chooser that is tied to its own slot.
        mIvAddRealHead.setOnClickListener(new MyOnclickListener(TYPE_REAL_PHOTO));
        mIvAddCardFront.setOnClickListener(new MyOnclickListener(TYPE_CARD_FRONT));
        mIvAddCardBack.setOnClickListener(new MyOnclickListener(TYPE_CARD_BACK));
        mIvAddBusiness.setOnClickListener(new MyOnclickListener(TYPE_BUSINESS));
        // Area rows are in select mode, so taps reach these listeners. The row shows 'province
        // city area' joined by spaces, and the area id is kept for submit.
        mArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mProvinceSelDialog.setOnClickProvinceListener(new OnClickProvinceListener() {

                    @Override
                    public void onClick(String province, String city, String area, Long areaId) {
                        mArea.setText(province + " " + city + " " + area);
                        regionId = areaId;
                    }
                }).show();
            }
        });
        mCompanyArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCompanyProvinceSelDialog.setOnClickProvinceListener(new OnClickProvinceListener() {

                    @Override
                    public void onClick(String province, String city, String area, Long areaId) {
                        mCompanyArea.setText(province + " " + city + " " + area);
                        companyRegionId = areaId;
                    }
                }).show();
            }
        });
        mStaffType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared dialog gets a fresh listener on every click, so the pick lands in
                // whichever row opened it.
                mEnumSingleSelDialog.setOnClickEnumListener(new OnClickEnumListener() {

                    @Override
                    public void onClick(PubEnum pubEnum) {
                        mTypeStaff = pubEnum.getVal();
                        mStaffType.setText(pubEnum.getName());
                    }
                }).setGroupCode(Params.ENUM_STAFF_TYPE).show();
            }
        });
        mServiceType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new multi-select dialog is built on every click and preselected from the
                // current comma-joined values.
                EnumMultySelDialog enumMultySelDialog = new EnumMultySelDialog(CertificateActivity.this);
                enumMultySelDialog.setSelDatas(mTypeService).setOnSelectEnumListener(new OnSelectEnumListener() {
                    @Override
                    public void onSelect(List<PubEnum> pubEnums) {
                        // A selection replaces the previous one entirely, and an empty selection
                        // clears both the row and the value. For picks named A and B with values 1
                        // and 3, names builds ',A,B' and vals ',1,3'; dropping the leading comma
                        // gives 'A,B' and '1,3'.
                        serviceTypeEnums.clear();
                        mServiceType.setText("");
                        mTypeService = "";
                        if (pubEnums.size() > 0) {
                            serviceTypeEnums.addAll(pubEnums);
                            String names = "", vals = "";
                            for (PubEnum pubEnum : pubEnums) {
                                names +=("," + pubEnum.getName());
                                vals += ("," + pubEnum.getVal());
                            }
                            mServiceType.setText(names.substring(1, names.length()));
                            mTypeService = vals.substring(1, vals.length());
                        }
                    }
                }).setGroupCode(Params.ENUM_SERVICE_TYPE).show();
            }
        });
        mCertificateType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEnumSingleSelDialog.setOnClickEnumListener(new OnClickEnumListener() {

                    @Override
                    public void onClick(PubEnum pubEnum) {
                        mTypeCertificate = pubEnum.getVal();
                        mCertificateType.setText(pubEnum.getName());
                        // Any type but the personal one shows the company section and the
                        // business licence.
                        if (mTypeCertificate == Params.CUS_CERTIFICATION_PERSON) {
                            mLlCompany.setVisibility(View.GONE);
                            mLlBusiness.setVisibility(View.GONE);
                        } else {
                            mLlCompany.setVisibility(View.VISIBLE);
                            mLlBusiness.setVisibility(View.VISIBLE);
                        }
                    }
                }).show(new ArrayList<PubEnum>() {
                    {
                        PubEnum pubEnum = new PubEnum();
                        pubEnum.setName("企业");
                        pubEnum.setVal(Params.CUS_CERTIFICATION_COMPANY);
                        add(pubEnum);

                        pubEnum = new PubEnum();
                        pubEnum.setName("个人");
                        pubEnum.setVal(Params.CUS_CERTIFICATION_PERSON);
                        add(pubEnum);
                    }
                });
            }
        });
        mCompanyType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEnumSingleSelDialog.setOnClickEnumListener(new OnClickEnumListener() {

                    @Override
                    public void onClick(PubEnum pubEnum) {
                        mTypeCompany = pubEnum.getVal();
                        mCompanyType.setText(pubEnum.getName());
                    }
                }).show(Params.ENUM_COMPANY_NATURE);
            }
        });
    }

    /**
     * Wraps one path in a single-item PhotoInfo list so that single slots share the multi-photo
     * upload path. Its photoId is left unset.
     */
    private void compressAndUploadPic(final int type, final String path) {
        compressAndUploadPics(type, new ArrayList<PhotoInfo>() {
            {
                PhotoInfo object = new PhotoInfo();
                object.setPhotoPath(path);
                add(object);
            }
        });
    }

    /**
     * Turns the photos into PicInfo entries named by photoId. Only while the slot's status is
     * below STATUS_UPLOADING does it compress them and upload the compressed files under the
     * slot's code and description. A slot that is already uploading or uploaded goes straight to
     * certificate(), so this call can still complete the submit. The status becomes UPLOADING only
     * once compression has succeeded.
     */
    private void compressAndUploadPics(final int type, final List<PhotoInfo> photoInfos) {
        List<PicInfo> pics = new ArrayList<>();
        for (PhotoInfo mPhoto : photoInfos) {
            PicInfo picInfo = new PicInfo();
            picInfo.setName(mPhoto.getPhotoId() + "");
            picInfo.setPath(mPhoto.getPhotoPath());
            pics.add(picInfo);
        }
        if (mUploadStatus[type] < STATUS_UPLOADING) {
            ImageCompress.get().target(pics).compress(new ImageCompress.OnCompressListener() {

                @Override
                public void onSuccess(final List<String> pathList) {
                    mUploadStatus[type] = STATUS_UPLOADING;
                    mSubscription.add(mPubPresenter.fileUpload(pathList, codeCusInfo[type], describeCusInfo[type], new ICallBack<List<Attachment>, String>() {

                        @Override
                        public void onSuccess(List<Attachment> result) {
                            // Results are matched to photoInfos by index, so the attachments must
                            // come back in upload order and count. The pending list is cleared
                            // only after the loop because, for this slot, photoInfos is that same
                            // list.
                            if (type == TYPE_CCIE) {
                                // Keyed by the photoId of the photo uploaded at the same position,
                                // so that onDel can remove the id by photoId.
                                for (int i = 0; i < result.size(); i++) {
                                    mCertificatePhotoIds.put(photoInfos.get(i).getPhotoId() + "", result.get(i).getAttachmentId() + "");
                                }
                                mCertificatePhotosToUpload.clear();
                            } else {
                                // A single-photo slot takes the first attachment's id.
                                String picId = result.get(0).getAttachmentId().toString();
                                mUploadPicIds[type] = picId;
                            }
                            // The compressed files are deleted after the upload, whether it
                            // succeeded or failed. certificate() then checks whether this was the
                            // last slot to settle.
                            mUploadStatus[type] = STATUS_SUCC;
                            cleanSelPic(pathList);
                            certificate();
                        }

                        @Override
                        public void onFail(String result) {
                            // certificate() stops at the first failed slot with that slot's tip
                            // and closes the progress dialog; the server's message is shown
                            // afterwards.
                            mUploadStatus[type] = STATUS_FAIL;
                            cleanSelPic(pathList);
                            certificate();
                            showSnackbar(mToolbar, result);
                        }
                    }));
                }

                // A compression failure closes the dialog but leaves the slot's status unchanged,
                // so the next tap retries it.
                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    showSnackbar(mToolbar, e.getMessage());
                }
            });
        } else {
            certificate();
        }
    }

    /**
     * 清除本地缓存的选择
     *
     * @param pathList
     */
    private void cleanSelPic(List<String> pathList) {
        for (String s : pathList) {
            File file = new File(s);
            file.delete();
        }
    }

    /**
     * Every upload callback runs this, and so does compressAndUploadPics when no upload is needed.
     * Only the call that finds every checked slot finished goes on to submit. All five slots are
     * checked. A failed slot stops with its tip. An uploading or pending slot just returns and
     * waits for a later callback.
     */
    private void certificate() {
        for (int i = 0; i < mUploadStatus.length; i++) {
            int uploadStatus = mUploadStatus[i];
            switch (uploadStatus) {
                case STATUS_SUCC:
                    continue;
                case STATUS_UPLOADING:
                    return;
                case STATUS_FAIL:
                    dismissProgressDialog();
                    showSnackbar(mToolbar, mUploadErrorTips[i]);
                    return;
                case STATUS_UN_UPLOAD:
                    // A pending slot blocks submission for the three required photos. The
                    // certificate slot blocks only while photos wait to be uploaded, and the
                    // licence slot only while a picked licence of a visible company section does.
                    if ((i == TYPE_CCIE && mCertificatePhotosToUpload.isEmpty()) || (i == TYPE_BUSINESS && (StringUtils.isEmpty(mUploadPath[i]) || mLlCompany.getVisibility() != View.VISIBLE))) {//资质证书、营业执照没有待传的图片时不等
                        continue;
                    } else {
                        return;
                    }
            }
        }
        // The flag blocks a second submit while one is in flight. It is reset when the request
        // ends, so a failed submit can be tried again.
        if (!isSubmitCertificate) {
            isSubmitCertificate = true;
            // Builds the request from the rows and the slot ids; the photo fields carry attachment
            // ids, not paths.
            CertificateInfo certificateInfo = new CertificateInfo();
            certificateInfo.setUsername(mRealName.getText());
            certificateInfo.setMobile(mPhone.getText());
            certificateInfo.setCardNo(mCardNo.getText());
            certificateInfo.setRegionId(regionId);
            certificateInfo.setAddress(mAddress.getText());
            certificateInfo.setPhoto(mUploadPicIds[TYPE_REAL_PHOTO]);
            certificateInfo.setCardpositivePath(mUploadPicIds[TYPE_CARD_FRONT]);
            certificateInfo.setCardbackPath(mUploadPicIds[TYPE_CARD_BACK]);
            certificateInfo.setCate(mTypeStaff);
            certificateInfo.setServiceCate(mTypeService);
            // Certificate ids are comma-joined in HashMap iteration order. For example, values
            // '1020' and '1033' give '1020,1033' or the reverse.
            if (mCertificatePhotoIds.size() > 0) {
                String picId = "";
                for (String s : mCertificatePhotoIds.values()) {
                    picId += ("," + s);
                }
                certificateInfo.setCcie(picId.substring(1, picId.length()));
            }
            // Work experience is sent only when something was typed.
            String year = mWorkExperience.getText();
            if (!StringUtils.isEmpty(year)) {
                certificateInfo.setWorkingYear(Double.parseDouble(year));
            }
            certificateInfo.setCerType(mTypeCertificate);
            // The company fields are filled whatever the section's visibility, with whatever was
            // loaded or typed into them.
            certificateInfo.setCompanyNature(mTypeCompany);
            certificateInfo.setCompanyName(mCompanyName.getText());
            certificateInfo.setCompanyTax(mCompanyTax.getText());
            certificateInfo.setCompanyAreaId(companyRegionId);
            certificateInfo.setCompanyAddress(mCompanyAddress.getText());
            certificateInfo.setBusiLicense(mUploadPicIds[TYPE_BUSINESS]);
            mSubscription.add(mPresenter.certificate(certificateInfo, new ICallBack<String, String>() {

                @Override
                public void onSuccess(String result) {
                    isSubmitCertificate = false;
                    dismissProgressDialog();
                    // On success an event asks CertificateInfoActivity to refresh, the success
                    // screen opens and this screen closes.
                    postEvent(new ERefreshActivity(CertificateInfoActivity.class));
                    startActivity(new Intent(CertificateActivity.this, CertificateSuccessActivity.class));
                    finish();
                }

                @Override
                public void onFail(String result) {
                    isSubmitCertificate = false;
                    dismissProgressDialog();
                    showSnackbar(mToolbar, result);
                }
            }));
        }
    }

    /**
     * Unsubscribes every pending upload and submit so that their callbacks stop being delivered
     * once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Builds a typed row: its hint is the input prefix plus the label, and its option text is
     * hidden.
     */
    private InputHolder initInputHolder(boolean isMust, String label) {
        InputHolder inputHolder = new InputHolder(this, label, label, isMust);
        inputHolder.metInput.setHint(getString(R.string.install_item_type_input) + label);
        inputHolder.tvOption.setVisibility(View.GONE);
        return inputHolder;
    }

    /**
     * Builds a select row whose input takes no focus, so a tap reaches the click listener that
     * opens a dialog. isSelMode also switches the validation message to the select prefix.
     */
    private InputHolder initSelectHolder(boolean isMust, String label) {
        InputHolder inputHolder = new InputHolder(this, label, label, isMust);
        inputHolder.setSelMode();
        inputHolder.metInput.setHint(getString(R.string.install_item_type_select) + label);
        inputHolder.tvOption.setVisibility(View.GONE);
        return inputHolder;
    }

    /**
     * Opens a single-photo chooser for one slot. The chosen local path replaces the slot's path
     * and the slot becomes pending, so the next submit uploads it, while the view shows the local
     * file straight away.
     */
    private class MyOnclickListener implements View.OnClickListener {
        private int type;

        public MyOnclickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            mPubPresenter.showPicChooseMode(CertificateActivity.this, PubPresenter.MODE.SINGLE, 0, new ICallBack<List<PhotoInfo>, String>() {

                @Override
                public void onSuccess(List<PhotoInfo> result) {
                    String photoPath = result.get(0).getPhotoPath();
                    ImageView img;
                    switch (type) {
                        case TYPE_REAL_PHOTO:
                            img = CertificateActivity.this.mIvAddRealHead;
                            mUploadPath[TYPE_REAL_PHOTO] = photoPath;
                            break;
                        case TYPE_CARD_FRONT:
                            img = CertificateActivity.this.mIvAddCardFront;
                            mUploadPath[TYPE_CARD_FRONT] = photoPath;
                            break;
                        case TYPE_CARD_BACK:
                            img = CertificateActivity.this.mIvAddCardBack;
                            mUploadPath[TYPE_CARD_BACK] = photoPath;
                            break;
                        case TYPE_BUSINESS:
                            img = CertificateActivity.this.mIvAddBusiness;
                            mUploadPath[TYPE_BUSINESS] = photoPath;
                            break;
                        default:
                            img = CertificateActivity.this.mIvAddRealHead;
                            mUploadPath[TYPE_REAL_PHOTO] = photoPath;
                            break;
                    }
                    mUploadStatus[type] = STATUS_UN_UPLOAD;
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Picasso.with(BaseApplication.getInstance()).load(new File(photoPath)).into(img);
                }

                @Override
                public void onFail(String result) {

                }
            });
        }
    }

    /**
     * One inflated label-and-input row of the form. It keeps the label used in error messages,
     * whether the row is required (isMust) and whether it is a dialog-driven select row
     * (isSelMode); the certify button reads these fields directly.
     */
    class InputHolder {

        @Bind(R.id.tv_label)
        TextView tvLabel;
        @Bind(R.id.tv_length)
        TextView tvLength;
        @Bind(R.id.met_input)
        MaterialEditText metInput;
        @Bind(R.id.tv_option)
        TextView tvOption;

        private String label;
        private boolean isSelMode = false;
        private boolean isMust = false;

        View itemView;

        public InputHolder(Context context, String label, String maxLabel, boolean isMust) {
            // The row is inflated without a parent so the caller can add itemView to any section.
            // Its views are bound before the labels are set.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_connect, null);
            ButterKnife.bind(this, itemView);

            this.label = label;
            this.isMust = isMust;
            tvLength.setText(maxLabel);
            tvLabel.setText(label);
            // A required row shows its label with a leading '*'.
            if (isMust) {
                String must = "*" + label;
                tvLabel.setText(must);
            }
        }

        public String getText() {
            return metInput.getText().toString();
        }

        public void showOption() {
            tvOption.setVisibility(View.VISIBLE);
        }

        public void setText(String text) {
            metInput.setText(text);
        }

        public void setVisibility(int visibility) {
            itemView.setVisibility(visibility);
        }

        public void setOptText(String text) {
            tvOption.setText(text);
        }

        /**
         * Select mode turns off focus in both normal and touch mode, so the row cannot be typed
         * into and a tap goes to its click listener; setInputMode restores both.
         */
        public void setSelMode() {
            isSelMode = true;
            metInput.setFocusable(false);
            metInput.setFocusableInTouchMode(false);
        }

        public void setInputMode() {
            isSelMode = false;
            metInput.setFocusable(true);
            metInput.setFocusableInTouchMode(true);
        }

        public void setOnClickListener(View.OnClickListener onClick) {
            metInput.setOnClickListener(onClick);
        }

        public void setOnOptClickListener(View.OnClickListener onClick) {
            tvOption.setOnClickListener(onClick);
        }
    }
}
