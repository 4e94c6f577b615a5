/*
 * Shows a modal picker for a three-level address (province, city, area) with one tab per level
 * above a scrolling list of entries. Selecting a tab shows that level's cached list or loads it
 * through PubPresenter, using the chosen parent id for cities and areas. Tapping an entry stores
 * its name and id, clears the lower levels if the choice changed and moves on to the next tab. The
 * confirm button reports the deepest chosen level to OnClickProvinceListener, resets the choice
 * and closes the dialog; show creates the subscription that the dismiss listener later releases.
 */
package com.ixtatix.borchserve.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.bean.pub.Province;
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
 * 选择省、市、区
 */

public class ProvinceSelDialog implements IBaseView {

    private Context mContext;
    /**
     * Attached with this dialog as its view; every request here passes its own ICallBack for the
     * result.
     */
    private PubPresenter mPresenter;
    /**
     * Replaced on each show and unsubscribed whenever the dialog is dismissed.
     */
    private CompositeSubscription mSubscription;
    private MaterialDialog mDialog;
    private View inflate;
    private LinearLayoutCompat mLlContent;
    private TabLayout mTlProvince;
    private ScrollView mSlProvince;
    /**
     * Switches the list area between the loading, error and content states.
     */
    private ProgressActivity mProgressBar;
    /**
     * Used only to post the delayed tab reselections in the tab listener.
     */
    private Handler mHandler;

    /**
     * Not cleared on confirm, so reopening the dialog reuses it without another request.
     */
    private List<Province> mProvinces = new ArrayList<>(); //省集合
    /**
     * Empty means the cities are either not loaded yet or none came back; the confirm button
     * treats an empty list as the end of the chain.
     */
    private List<Province> mCitys = new ArrayList<>(); //市集合
    private List<Province> mAreas = new ArrayList<>(); //区集合
    private String mProvince; //省
    private String mCity; //市
    private String mArea; //区
    /**
     * Ids of the chosen entries; they are the parent ids for getAddressChild, and one of them is
     * returned on confirm.
     */
    private Long mProvinceId;
    private Long mCityId;
    private Long mAreaId;
    private TabLayout.Tab mTabProvince;
    private TabLayout.Tab mTabCity;
    private TabLayout.Tab mTabArea;
    /**
     * Says which level's list is on screen; item taps and the retry action read it to decide which
     * fields to fill or which request to repeat.
     */
    private int currentLevel; //当前加载数据等级
    private final int LEVEL_PROVINCE = 0;
    private final int LEVEL_CITY = 1;
    private final int LEVEL_AREA = 2;
    private final String STR_PROVINCE = "省";
    private final String STR_CITY = "市";
    private final String STR_AREA = "区";
    private OnClickProvinceListener onClickProvinceListener;
    /**
     * Set by a failed load and cleared by the next successful one; confirm does nothing while it
     * is set.
     */
    private boolean isGetDataError = false;


    public ProvinceSelDialog(Context context) {
        mContext = context;
        mDialog = new MaterialDialog(mContext);
        inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_province_sel, null);
        mDialog.setCanceledOnTouchOutside(true)
                .setContentView(inflate);
        mPresenter = new PubPresenter();
        mPresenter.attach(this, new DataInteractor());
        // Releases the subscription that show created, each time the dialog is dismissed.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSubscription.unsubscribe();
            }
        });
        mHandler = new Handler();
        // Must run after inflate is set, because every view lookup goes through it.
        initView();
    }

    private void initView() {
        mLlContent = (LinearLayoutCompat) inflate.findViewById(R.id.ll_content);
        mProgressBar = (ProgressActivity) inflate.findViewById(R.id.pa_enum);
        mTlProvince = (TabLayout) inflate.findViewById(R.id.tl_province);
        mSlProvince = (ScrollView) inflate.findViewById(R.id.sl_province);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch order reports the deepest level whose child list is empty. Example:
                // province P chosen, cities [A, B] loaded, A chosen, and A's area list came back
                // empty; the first test fails because mCitys has two entries, the second passes,
                // and the listener gets (P, A, "", id of A).
                if (!isGetDataError) {
                    boolean isSelect = false;
                    if (!StringUtils.isEmpty(mProvince) && mCitys.size() == 0) {
                        isSelect = true;
                        if (onClickProvinceListener != null) {
                            onClickProvinceListener.onClick(mProvince, "", "", mProvinceId);

                        }
                    } else if (!StringUtils.isEmpty(mCity) && mAreas.size() == 0) {
                        isSelect = true;
                        if (onClickProvinceListener != null) {
                            onClickProvinceListener.onClick(mProvince, mCity, "", mCityId);

                        }
                    } else if (!StringUtils.isEmpty(mArea)) {
                        isSelect = true;
                        if (onClickProvinceListener != null) {
                            onClickProvinceListener.onClick(mProvince, mCity, mArea, mAreaId);

                        }
                    }
                    // Clears the choice and the city and area lists and restores the placeholder
                    // tab texts; mProvinces is kept as a cache.
                    if (isSelect) {
                        mProvince = null;
                        mProvinceId = null;
                        mTabProvince.setText(STR_PROVINCE);
                        mCitys.clear();
                        mCity = null;
                        mCityId = null;
                        mTabCity.setText(STR_CITY);
                        mAreas.clear();
                        mAreaId = null;
                        mArea = null;
                        mTabArea.setText(STR_AREA);
                        mDialog.dismiss();
                    }
                }
            }
        });
        mTabProvince = mTlProvince.newTab().setText(STR_PROVINCE);
        mTabCity = mTlProvince.newTab().setText(STR_CITY);
        mTabArea = mTlProvince.newTab().setText(STR_AREA);
        // Positions 0, 1 and 2 match the case labels in the tab listener and the LEVEL_ constants.
        mTlProvince.addTab(mTabProvince, 0);
        mTlProvince.addTab(mTabCity, 1);
        mTlProvince.addTab(mTabArea, 2);
        mTlProvince.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A newly shown list always starts at the top.
                mSlProvince.scrollTo(0, 0);
                switch (tab.getPosition()) {
                    case 0:
                        currentLevel = LEVEL_PROVINCE;
                        if (mProvinces.size() != 0) {
                            initList(mProvinces);
                        } else {
                            getProvince();
                        }
                        break;
                    case 1:
                        // The city tab needs a chosen province, otherwise the province tab is
                        // selected again; posting with a delay lets that reselection run after
                        // this callback has returned.
                        if (StringUtils.isEmpty(mProvince)) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTabProvince.select();
                                }
                            }, 100);
                        } else {
                            currentLevel = LEVEL_CITY;
                            // A non-empty city list belongs to mProvince, since tapping a
                            // different province clears it.
                            if (mCitys.size() != 0) {
                                initList(mCitys);
                            } else {
                                getCity();
                            }
                        }
                        break;
                    case 2:
                        // The area tab needs both a province and a city and falls back to the
                        // first level that is missing.
                        if (StringUtils.isEmpty(mProvince)) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTabProvince.select();
                                }
                            }, 100);
                        } else if (StringUtils.isEmpty(mCity)) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTabCity.select();
                                }
                            }, 100);
                        } else {
                            currentLevel = LEVEL_AREA;
                            if (mAreas.size() != 0) {
                                initList(mAreas);
                            } else {
                                getArea();
                            }
                        }
                        break;
                }
            }

            // Both are empty, so selecting the tab that is already selected changes nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * On success the cached province list is replaced and shown; on failure the error view offers
     * a retry.
     */
    private void getProvince() {
        showLoading();
        mPresenter.getProvince(new ICallBack<List<Province>, String>() {


            @Override
            public void onSuccess(List<Province> result) {
                isGetDataError = false;
                showContent();
                mProvinces.clear();
                mProvinces.addAll(result);
                initList(mProvinces);
            }

            @Override
            public void onFail(String result) {
                showError(result);
            }
        });
    }

    private void getCity() {
        showLoading();
        // The id is captured at request time so that the response can be compared with the
        // province chosen when it arrives.
        final Long provinceId = mProvinceId;
        mPresenter.getAddressChild(provinceId, new ICallBack<List<Province>, String>() {


            @Override
            public void onSuccess(List<Province> result) {
                // The cities of a province that is no longer chosen are dropped.
                if (!provinceId.equals(mProvinceId))
                    return;
                isGetDataError = false;
                showContent();
                mCitys.clear();
                mCitys.addAll(result);
                initList(mCitys);
            }

            @Override
            public void onFail(String result) {
                showError(result);
            }
        });
    }

    private void getArea() {
        showLoading();

        // Captured for the same comparison as in getCity, against the city chosen when the
        // response arrives.
        final Long cityId = mCityId;
        mPresenter.getAddressChild(cityId, new ICallBack<List<Province>, String>() {


            @Override
            public void onSuccess(List<Province> result) {
                // The areas of a city that is no longer chosen are dropped.
                if (!cityId.equals(mCityId))
                    return;
                isGetDataError = false;
                showContent();
                mAreas.clear();
                mAreas.addAll(result);
                initList(mAreas);
            }

            @Override
            public void onFail(String result) {
                showError(result);
            }
        });
    }

    /**
     * Rebuilds the content area with one inflated row per entry and sets the area's height to the
     * sum of the measured row heights. An empty list yields a single placeholder row instead.
     */
    private void initList(final List<Province> provinces) {
        int size = provinces.size();
        mLlContent.removeAllViews();
        if (size > 0) {
            int height = 0;
            for (int i = 0; i < size; i++) {
                final Province province = provinces.get(i);
                TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_single_item, null);
                item.setText(province.getName());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = province.getName();
                        Long id = province.getId();
                        // currentLevel is read when the row is tapped, not when the list is built.
                        switch (currentLevel) {
                            case LEVEL_PROVINCE:
                                // Tapping the chosen province again keeps its loaded cities and
                                // the chosen city and area; a different province clears them, so
                                // getCity runs for the new id.
                                if (!name.equals(mProvince)) {
                                    mCitys.clear();
                                    mCityId = null;
                                    mCity = null;
                                    mTabCity.setText(STR_CITY);
                                    mAreas.clear();
                                    mArea = null;
                                    mAreaId = null;
                                    mTabArea.setText(STR_AREA);
                                }
                                mProvince = name;
                                mProvinceId = id;
                                // Set before the tab switch; the tab listener sets the same value
                                // again for position 1.
                                currentLevel = LEVEL_CITY;
                                mTabProvince.setText(name);
                                // Fires the listener for position 1, which shows cached cities or
                                // loads them for mProvinceId.
                                mTabCity.select();
                                break;
                            case LEVEL_CITY:
                                // Same rule one level down: only a different city clears the
                                // chosen area and the area list.
                                if (!name.equals(mCity)) {
                                    mAreas.clear();
                                    mArea = null;
                                    mAreaId = null;
                                    mTabArea.setText(STR_AREA);
                                }
                                mCity = name;
                                mCityId = id;
                                currentLevel = LEVEL_AREA;
                                mTabCity.setText(name);
                                mTabArea.select();
                                break;
                            case LEVEL_AREA:
                                mArea = name;
                                mAreaId = id;
                                mTabArea.setText(name);
                                // The area tab is already selected, so this only counts as a
                                // reselection; the choice is taken when confirm is pressed.
                                mTabArea.select();
                                break;

                        }

                    }
                });
                mLlContent.addView(item);
                // Each row's size is measured before it is displayed, and index 1 of the result is
                // added to the total used as the content height.
                int[] ints = DensityUtil.unDisplayViewSize(item);
                height += ints[1];
            }
            // The summed height is applied explicitly with FrameLayout params rather than left to
            // wrap the content.
            mLlContent.setLayoutParams(new FrameLayout.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    height));
        } else {
            // The placeholder row has no click listener, so nothing can be chosen at a level with
            // no entries.
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_enum_single_item, null);
            item.setText("无可选数据");
            mLlContent.addView(item);
            int[] ints = DensityUtil.unDisplayViewSize(item);
            mLlContent.setLayoutParams(new FrameLayout.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    ints[1]));
        }

    }

    /**
     * A choice left unconfirmed when the dialog was dismissed is not reset here, so reopening
     * shows the same tabs and names.
     */
    public ProvinceSelDialog show() {
        mSubscription = new CompositeSubscription();
        if (mDialog != null) {
            mDialog.show();
            // If the province tab is already selected, the listener does not fire, which is why
            // the list is shown or loaded explicitly below.
            mTabProvince.select();
            if (mProvinces.size() != 0) {
                initList(mProvinces);
            } else {
                getProvince();
            }
        }
        return this;
    }

    public ProvinceSelDialog dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        return this;
    }

    /**
     * Returns this so that calls can be chained after the constructor.
     */
    public ProvinceSelDialog setOnClickProvinceListener(OnClickProvinceListener onClickProvinceListener) {
        this.onClickProvinceListener = onClickProvinceListener;
        return this;
    }

    /**
     * Both view callbacks are empty; results here arrive only through the per-request ICallBack
     * objects.
     */
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFail(Object content) {

    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    /**
     * Marks the error state that blocks confirm and shows an icon, a fixed title, the failure text
     * and a "重试" button; an empty skip-id list is passed along.
     */
    private void showError(String content) {
        isGetDataError = true;
        Drawable errorDrawable = new IconDrawable(mContext, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        List<Integer> skipIds = new ArrayList<>();
        mProgressBar.showError(errorDrawable, "数据加载失败", content, "重试",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The retry action reloads the list of the level that failed.
                        if (currentLevel == LEVEL_AREA) {
                            getArea();
                        } else if (currentLevel == LEVEL_CITY) {
                            getCity();
                        } else {
                            getProvince();
                        }
                    }
                }, skipIds);
    }

    private void showContent() {
        // Called only from successful loads, right before the list is rebuilt.
        mProgressBar.showContent();
    }
}
