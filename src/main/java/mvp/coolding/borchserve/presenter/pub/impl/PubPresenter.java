/*
 * Shared app operations: requesting a verification code, loading customer info, address regions
 * and enum groups, picking pictures, uploading files, fetching the splash image and the latest
 * version. Each network method subscribes on the io scheduler, delivers on the main thread and
 * turns the reply into onSuccess or onFail on an ICallBack, usually by comparing its type with
 * Params.HTTP_SUCC. getCusInfo and getStartPage also write to ACache, and getStartPage downloads
 * and saves the image on an io thread before the main-thread callback. showPicChooseMode returns
 * nothing and works through a dialog and GalleryFinal, using the two request-code fields.
 */
package mvp.coolding.borchserve.presenter.pub.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.common.gallery.GalleryFinal;
import com.common.gallery.model.PhotoInfo;
import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.base.BaseSubscriber;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.pub.AppVersion;
import com.ixtatix.borchserve.bean.pub.Attachment;
import com.ixtatix.borchserve.bean.pub.BooPage;
import com.ixtatix.borchserve.bean.pub.Province;
import com.ixtatix.borchserve.bean.pub.PubEnum;
import com.ixtatix.borchserve.util.ACache;
import com.ixtatix.borchserve.util.PicassoUtil;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;
import com.module.mvp.view.IBaseView;
import com.module.util.json.JsonTools;
import com.module.util.security.MD5Util;
import com.widget.lib.dialog.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.pub.IPubPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 公用功能表示逻辑实现
 */
public class PubPresenter extends BasePresenter<IBaseView, DataInteractor> implements IPubPresenter {
    /**
     * 图片选择模式
     */
    public static enum MODE {
        /**
         * SINGLE opens the gallery for one picture; MULTI opens it for up to maxSize pictures. The
         * camera path launches the same way in both modes.
         */
        SINGLE,//单张
        MULTI//多张
    }

    /**
     * Camera and gallery use different codes when handed to GalleryFinal, though the result
     * callbacks here ignore the code they receive.
     */
    private final int REQUEST_CODE_CAMERA = 1000;//打开相机功能的requestCode
    private final int REQUEST_CODE_GALLERY = 1001;//打开相册功能的requestCode

    /**
     * 获取认证码
     *
     * @param tel(手机号码)
     * @param callBack
     */
    @Override
    public Subscription getAuthCode(String tel, final ICallBack<String, String> callBack) {

        // Success carries no payload, so any body the server sends with the code is dropped.
        return getDataControler().getAuthCode(tel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BorchResult>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BorchResult borchResult) {
                       if(Params.HTTP_SUCC.equals(borchResult.getType())){
                           // null is passed on success; callers must treat the call itself as the
                           // confirmation.
                           callBack.onSuccess(null);
                       } else{
                           callBack.onFail(borchResult.getMessage());
                       }
                    }
                });
    }

    @Override
    public Subscription getCusInfo(final ICallBack<CusInfo, String> callBack) {

        // Unlike the BaseResult methods, the reply is a BorchResult, but the same type check
        // against Params.HTTP_SUCC decides the outcome.
        return getDataControler().getCusInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BorchResult<CusInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BorchResult<CusInfo> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {

                            CusInfo cusInfo = result.getResult();

                            // The customer info is cached under Params.CUS_INFO before the
                            // callback runs, so code reached from onSuccess already finds the
                            // fresh value in ACache.
                            ACache.get(BaseApplication.getInstance()).put(
                                    Params.CUS_INFO, cusInfo);
                            callBack.onSuccess(cusInfo);
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }
                });
    }

    /**
     * 获取指定枚举类型
     *
     * @param groupCode
     * @param callBack
     * @return
     */
    @Override
    public Subscription getPubEnum(final String groupCode, final ICallBack<List<PubEnum>, String> callBack) {
        // The payload arrives as a JSON string rather than parsed objects, and is parsed in onNext
        // on the main thread.
        return getDataControler().getPubEnum(groupCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            String json = result.getResult();
                            try {
                                // The string must be a JSON object whose key is the group code
                                // itself; for groupCode "X" the reply is expected to look like
                                // {"X":[...]} and the array is mapped to PubEnum objects.
                                JSONObject jsonObject = new JSONObject(json);
                                List<PubEnum> enums = JsonTools.jsonObjArray(jsonObject.getJSONArray(groupCode), PubEnum.class);
                                callBack.onSuccess(enums);
                            } catch (JSONException e) {
                                // A malformed string or a missing group key ends here, so the
                                // caller gets the parser's message through onFail instead of an
                                // exception.
                                callBack.onFail(e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }


    @Override
    public void showPicChooseMode(Context context, final MODE mode, final int maxSize, final ICallBack<List<PhotoInfo>, String> callBack) {
        // Each call builds a new dialog, and the click listeners below capture it so either choice
        // can dismiss it.
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pic_mode_choose, null, false);

        // Touching outside closes the dialog without calling the callback, so a caller waiting on
        // it gets neither onSuccess nor onFail.
        mMaterialDialog.setTitle(context.getResources().getString(R.string.pic_choose_mode_title))
                .setCanceledOnTouchOutside(true)
                .setButtonLayoutVisiable(View.GONE)
                .setContentView(v)
                .show();

        // The first row opens the camera; mode does not change how the camera is launched.
        v.findViewById(R.id.mrl_value_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMaterialDialog.dismiss();
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // Both branches forward the list as is, so mode has no effect on the
                        // result here.
                        switch (mode) {
                            case SINGLE:
                                callBack.onSuccess(resultList);
                                break;
                            case MULTI:
                                callBack.onSuccess(resultList);
                                break;
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        callBack.onFail(errorMsg);
                    }
                });
            }
        });

        // The second row opens the gallery, and here mode decides which picker is launched.
        v.findViewById(R.id.mrl_value_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMaterialDialog.dismiss();
                switch (mode) {
                    case SINGLE:
                        // maxSize is not used for the single picker.
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                switch (mode) {
                                    case SINGLE:
                                        callBack.onSuccess(resultList);
                                        break;
                                    case MULTI:
                                        callBack.onSuccess(resultList);
                                        break;
                                }
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {
                                callBack.onFail(errorMsg);
                            }
                        });
                        break;
                    case MULTI:
                        // maxSize is handed to GalleryFinal as the limit on how many pictures can
                        // be picked.
                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, maxSize, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                switch (mode) {
                                    case SINGLE:
                                        callBack.onSuccess(resultList);
                                        break;
                                    case MULTI:
                                        callBack.onSuccess(resultList);
                                        break;
                                }
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {
                                callBack.onFail(errorMsg);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public Subscription fileUpload(List<String> filePathList, String code, String description, final ICallBack<List<Attachment>, String> callBack) {
        // LinkedHashMap keeps the parts in path order. Two paths with the same base name, such as
        // "a.jpg" and "a.gif", build the same key, so the later file replaces the earlier one.
        Map<String, RequestBody> fileParams = new LinkedHashMap<>();

        // All paths are checked before any request is sent, so one missing file stops the whole
        // upload.
        for (int i = 0; i < filePathList.size(); i++) {
            File file = new File(filePathList.get(i));
            // Only a path that does not exist fails; a directory passes because the condition is
            // true for it.
            if (!(file.exists() || file.isDirectory())) {
                // The index in the message is 1-based: a missing second path gives "文件[2]不存在".
                // After onFail the method returns null, so the caller gets no Subscription.
                callBack.onFail("文件[" + (i + 1) + "]不存在");
                return null;
            }
            String mediaTypeStr = "multipart/form-data";
            // The base name is the file name up to its last '.'. For example,
            // "/sdcard/DCIM/a.jpg" gives "a" and then "a.png", so every file is named .png
            // whatever its format. A file name without a '.' is kept whole.
            int dot = file.getName().lastIndexOf(".");
            String name = dot < 0 ? file.getName() : file.getName().substring(0, dot);
            String fileName = name + ".png";
            // The key joins the part name "files" and the quoted file name in one string, e.g.
            // files";filename="a.png, and every file part is sent as multipart/form-data.
            fileParams.put("files\";filename=\"" + fileName,
                    RequestBody.create(MediaType.parse(mediaTypeStr), file));
        }

        // code and description go as plain-text parts next to the files, and the server's
        // Attachment list reaches the caller on success.
        return getDataControler().fileUploadMulti(fileParams,
                RequestBody.create(MediaType.parse("text/plain"), code),
                RequestBody.create(MediaType.parse("text/plain"), description))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<List<Attachment>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<List<Attachment>> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public Subscription getProvince(final ICallBack<List<Province>, String> callBack) {
        // Here the stream emits the list itself rather than a wrapped result, so there is no
        // success-type check.
        return getDataControler().getProvince()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Province>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        // Every list the stream emits is passed to onSuccess unchanged.
                        callBack.onSuccess(provinces);
                    }
                });
    }

    @Override
    public Subscription getAddressChild(Long parentId, final ICallBack<List<Province>, String> callBack) {
        // parentId is passed straight to the data layer; results arrive as bare lists, as in
        // getProvince.
        return getDataControler().getAddressChild(parentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Province>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        callBack.onSuccess(provinces);
                    }
                });
    }

    /**
     * 获取启动界面图片
     */
    @Override
    public Subscription getStartPage(final ICallBack<BooPage, String> callBack) {
        // The first observeOn keeps doOnNext on an io thread, because it downloads and writes a
        // file; only after it does the second observeOn switch to the main thread for the
        // callback.
        return getDataControler().getStartPage()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnNext(new Action1<BaseResult<BooPage>>() {
                    @Override
                    public void call(BaseResult<BooPage> result) {
                        try {
                            BaseApplication instance = BaseApplication.getInstance();
                            ACache aCache = ACache.get(instance);
                            BooPage booPage = result.getResult();
                            // A result without a page, such as a failure, has nothing to download.
                            if (booPage == null) {
                                return;
                            }
                            String path = booPage.getPath();

                            // 下载启动图并保存到本地
                            Bitmap bitmap = PicassoUtil.with(instance).load(Params.HTTP_BASE + path).get();
                            // The name is the MD5 of the server path plus the path's own
                            // extension: for "img/start.jpg" it is the hash followed by ".jpg".
                            String fileName = MD5Util.GetMD5Code(path) + path.substring(path.lastIndexOf("."), path.length());
                            // The welcome picture name is set before getWelcomePicPath is read,
                            // and the page is cached in ACache under that same file name.
                            instance.setWelcomePicName(fileName);
                            aCache.put(fileName, booPage);
                            // Missing parent folders and the file are created first; an existing
                            // file is overwritten by the stream below.
                            File file = new File(instance.getWelcomePicPath());
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                                file.createNewFile();
                            }

                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                // The picture is always written as JPEG at quality 100, whatever
                                // extension the file name has.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                            } finally {
                                // close runs in finally so the stream is released even if compress
                                // or flush throws.
                                out.close();
                            }
                            // The bitmap is not used after saving, so its pixels are released
                            // here.
                            bitmap.recycle();
                        } catch (IOException e) {
                            // Only IOException is caught; a failed download or write is logged,
                            // and the reply still reaches the subscriber below.
                            e.printStackTrace();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<BooPage>>() {

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<BooPage> result) {
                        // The callback gets the BooPage even when the download above failed, so it
                        // cannot assume the welcome picture file exists.
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取最新版本APP信息
     *
     * @return 获取结果
     */
    @Override
    public Subscription getVersion(final ICallBack<AppVersion, String> callBack) {
        // Same pattern as the other BaseResult calls: on success the AppVersion goes to the caller
        // as returned.
        return getDataControler().getVersion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<AppVersion>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<AppVersion> result) {
                        if (Params.HTTP_SUCC.equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getMessage());
                        }
                    }
                });
    }
}
