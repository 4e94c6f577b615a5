/*
 * Splash screen. It shows a cached welcome picture only while today falls within that picture's
 * date range. After 1.5 seconds it checks for a session by requesting customer info. A success
 * with data opens home. A failure clears the stored token and customer info, rebuilds the HTTP
 * configuration and opens login. The screen registers with EventBus in init and unregisters in
 * onDestroy, so another screen can close it by posting an EFinishActivity that targets this class.
 */
package com.ixtatix.borchserve.activity.guest;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.pub.BooPage;
import com.ixtatix.borchserve.event.EFinishActivity;
import com.ixtatix.borchserve.util.ACache;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.module.base.BaseActivity;
import com.module.mvp.model.ICallBack;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mvp.coolding.borchserve.model.DataInteractor;
import mvp.coolding.borchserve.presenter.guest.impl.LoginPresenter;
import mvp.coolding.borchserve.view.guest.ILoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.iv_splash)
    ImageView mIvSplash;

    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        //禁止滑动
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        //注册eventBus
        registerEventBus();

        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attach(this,new DataInteractor());
    }

    @Override
    public void initView() {
        ACache aCache = ACache.get(this);

        // With no welcome-picture path the image is hidden, and the same happens when the file is
        // missing or empty.
        String filePath = BaseApplication.getInstance().getWelcomePicPath();
        if (filePath != null) {
            File file = new File(filePath);
            if (!file.exists() || file.length() == 0) {//未初始化SD卡或无欢迎页图片
                mIvSplash.setVisibility(View.GONE);
            } else {
                try {
                    // The picture's metadata is cached under the file's name, so renaming the file
                    // breaks the link between the two.
                    BooPage booPage = (BooPage) aCache.getAsObject(file.getName());
                    if (booPage == null) {//欢迎页信息已过期或不存在
                        mIvSplash.setVisibility(View.GONE);
                        return;
                    }
                    // Both dates are parsed as yyyy-MM-dd, so each one means midnight at the start
                    // of that day in the device time zone. An end of day D therefore hides the
                    // picture from just after midnight on D.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date start = sdf.parse(booPage.getStartTime());
                    Date end = sdf.parse(booPage.getEndTime());
                    Date date = new Date();
                    if (date.before(start)) {
                        mIvSplash.setVisibility(View.GONE);
                    } else if (date.after(end)) {
                        mIvSplash.setVisibility(View.GONE);
                    } else {
                        // The whole file is decoded at full size directly into the view.
                        mIvSplash.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    }
                } catch (ParseException e) {
                    // An unparseable date leaves the view's visibility unchanged.
                    e.printStackTrace();
                }
            }
        } else {
            mIvSplash.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // The 1500 ms delay keeps the splash on screen before the session check starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoginPresenter.getCusInfo(new ICallBack<CusInfo, String>() {
                    @Override
                    public void onSuccess(CusInfo result) {
                        // A success with a null result navigates nowhere, and the splash stays
                        // open.
                        if(result != null){
                            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        ACache aCache = ACache.get(BaseApplication.getInstance());
                        // Removing the stored token and customer info keeps the old session from
                        // being reused. The HTTP configuration is rebuilt only after these
                        // removals.
                        aCache.remove(Params.TOKEN);
                        aCache.remove(Params.CUS_INFO);
                        BaseApplication.getInstance().buildHttpConfig();
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }, 1500);
    }

    @Override
    public void setListener() {


    }

    /**
     * Finishes this page when an EFinishActivity event targets it.
     *
     * @param e the finish event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(EFinishActivity e) {
        // Only events aimed at SplashActivity finish this screen, and events for other classes are
        // ignored.
        if (e != null && e.getTargetCls().equals(SplashActivity.class)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // This unregisters the EventBus subscription made in init, so no event is delivered to a
        // destroyed activity.
        unRegisterEventBus();
        super.onDestroy();
    }
}
