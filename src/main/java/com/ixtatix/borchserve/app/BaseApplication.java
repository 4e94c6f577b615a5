/*
 * Process-wide application object that, on start, keeps a static reference to itself, creates the
 * private and external storage directories, loads the shared-preferences helper, then configures
 * the HTTP client and the gallery picker. The HTTP setup reads a cached token from ACache, so
 * requests carry an authorization header once a user is logged in; BaseSubscriber calls
 * buildHttpConfig again after it clears that token. Directory paths must be set before
 * buildPicConfig runs, because the gallery's photo and edit folders come from getPicPath. The
 * class also keeps an in-memory list of image URLs known to be empty and the cached
 * welcome-picture file name.
 */
package com.ixtatix.borchserve.app;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.common.gallery.CoreConfig;
import com.common.gallery.FunctionConfig;
import com.common.gallery.GalleryFinal;
import com.common.gallery.ThemeConfig;
import com.common.http.ClientHelper;
import com.ixtatix.borchserve.BuildConfig;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.ixtatix.borchserve.loader.PicassoImageLoader;
import com.ixtatix.borchserve.util.ACache;
import com.module.util.SharePreUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static BaseApplication application;
    /**
     * Image URLs recorded as empty; the list lives only in memory, so it starts empty on each
     * process start.
     */
    private List<String> mEmptyPictures;
    private SharePreUtil mSharePreUtil;
    private String mAppRootPath;
    private String mAppRootSDPath;
    private String mPicPath;
    private CusInfo mCusInfo;
    /**
     * Created lazily by whichever of buildHttpConfig, getWelcomePicPath or setWelcomePicName runs
     * first, then reused.
     */
    ACache aCache;
    {
        mEmptyPictures = new ArrayList<>();
    }

    public static BaseApplication getInstance() {
        return application;
    }

    private void initSharePre(){
        mSharePreUtil = SharePreUtil.getAppInstance(this);
    }

    @Override
    public void onCreate() {
        // Assigned first because buildHttpConfig and buildPicConfig pass getInstance() as their
        // context.
        application = this;

        // Paths must exist before buildPicConfig reads getPicPath; otherwise new File(null) there
        // would throw.
        initOrCreateAppFilePath();
        initSharePre();

        buildHttpConfig();
        buildPicConfig();
        super.onCreate();
    }

    /**初始化或者创建app目录*/
    public void initOrCreateAppFilePath() {

         // Internal root is the app files directory plus APP_ROOT_DIR; the external root is the
         // external storage directory plus the same name.
         mAppRootPath = getApplicationContext().getFilesDir().getAbsolutePath() + "/" + BuildConfig.APP_ROOT_DIR;
         mAppRootSDPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" + BuildConfig.APP_ROOT_DIR;

        createRootDir();
        createSubDir();
    }

    private void createRootDir(){
        File fileRoot = new File(mAppRootPath);
        // mkdir creates a single level only, so the parent must already exist.
        if (!fileRoot.exists() && !fileRoot.isDirectory()) {
            fileRoot.mkdir();
        }

        File fileSDRoot = new File(mAppRootSDPath);
        if (!fileSDRoot.exists() && !fileSDRoot.isDirectory()) {
            fileSDRoot.mkdir();
        }
    }

    private void createSubDir(){
        // The picture folder sits under the external root, as
        // <external>/<APP_ROOT_DIR>/<PIC_ROOT_DIR>, so createRootDir must run first for this mkdir
        // to succeed.
        mPicPath = mAppRootSDPath + "/" + BuildConfig.PIC_ROOT_DIR;
        File picFile = new File(mPicPath);
        if (!picFile.exists() && !picFile.isDirectory()) {
            picFile.mkdir();
        }
    }

    public void buildHttpConfig(){

        // The same cache instance is reused when this runs again after logout.
        if(aCache == null){
            aCache = ACache.get(getInstance());
        }
        // build() is what hands these settings to ClientHelper; the builder itself is not kept.
        ClientHelper.Builder builder = new ClientHelper.Builder()
                .setContext(getInstance())
                .setAuthorization("")
                .isOpenLog(BuildConfig.IS_OPEN_LOG)
                .setLogTagName(BuildConfig.LOG_TAG)
                .setRequestTimeOut(BuildConfig.HTTP_REQUEST_TIME_OUT)
                .setRequestBaseUrl(Params.HTTP_BASE);

        // When a token is cached, the header becomes the token type and the access token joined by
        // one space, e.g. type "bearer" with token "abc" gives "bearer abc"; with no token the
        // initial value stays.
        Token token = (Token) aCache.getAsObject(Params.TOKEN);
        if(token!=null){
            builder.setAuthorization(token.getToken_type()+" "+token.getAccess_token());
        }

        builder.build();
    }

    public void buildPicConfig(){
        // Picker setup: camera off, editing, square cropping at 800 by 800 and rotation on, edits
        // kept apart from the source file, and at most MAX_PIC_SIZE images in multi-select.
        ThemeConfig theme = ThemeConfig.DARK;

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setCropReplaceSource(false)
                .setEnableRotate(true)
                .setRotateReplaceSource(false)
                .setEnablePreview(true)
                .setForceCrop(false)
                .setForceCropEdit(true)
                .setMutiSelectMaxSize(Params.MAX_PIC_SIZE)
                .setCropHeight(800)
                .setCropWidth(800)
                .build();

        PicassoImageLoader imageloader =new PicassoImageLoader();

        // Both taken and edited photos go to the picture folder made by createSubDir.
        CoreConfig coreConfig = new CoreConfig.Builder(getInstance(), imageloader, theme)
                .setTakePhotoFolder(new File(getPicPath()))
                .setEditPhotoCacheFolder(new File(getPicPath()))
                .setFunctionConfig(functionConfig)
                .build();

        GalleryFinal.init(coreConfig);
    }

    public String getAppRootPath() {
        return mAppRootPath;
    }

    public String getAppRootSDPath() {
        return mAppRootSDPath;
    }

    public String getPicPath() {
        return mPicPath;
    }

    public SharePreUtil getSharePreUtil() {
        return mSharePreUtil;
    }

    /**
     * Linear search of the list, so the cost grows with the number of recorded URLs.
     */
    public boolean isContainEmptyUrl(String url){
        return mEmptyPictures.contains(url);
    }
    public void addEmptyPicture(String url){
        // Skips duplicates, null and empty URLs, so the list holds each non-empty URL once.
        if(!isContainEmptyUrl(url)&&!TextUtils.isEmpty(url))
            mEmptyPictures.add(url);
    }

    public CusInfo getCusInfo() {
        // Reads the cache on every call and overwrites the field, so the result is the latest
        // saved customer info, or null if none is stored.
        mCusInfo = (CusInfo) ACache.get(this).getAsObject(Params.CUS_INFO);
        return mCusInfo;
    }

    /**获取欢迎页图片路径*/
    public String getWelcomePicPath(){
        if(aCache == null){
            aCache = ACache.get(this);
        }

        String filePath = null;
        String fileName = null;

        // Returns null when no name is cached; otherwise returns the picture folder, a separator
        // and the stored name.
        if(!TextUtils.isEmpty(aCache.getAsString(Params.WELCOME_PIC))){
            fileName = aCache.getAsString(Params.WELCOME_PIC);
            filePath = getPicPath() + File.separator + fileName;
        }

        return filePath;
    }

    public void setWelcomePicName(String md5FileName){
        if(aCache == null){
            aCache = ACache.get(this);
        }

        // Stores only the file name; getWelcomePicPath later joins it to the picture folder.
        aCache.put(Params.WELCOME_PIC,md5FileName);
    }
}
