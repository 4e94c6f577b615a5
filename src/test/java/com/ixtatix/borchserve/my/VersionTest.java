package com.ixtatix.borchserve.my;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.guest.SplashActivity;
import com.ixtatix.borchserve.app.BaseApplication;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The version check and the welcome picture, both fetched by Home. */
public class VersionTest extends AppTest {

    @Test
    public void aNewerVersionOpensTheUpdateDialogOnHomeAndOnMy() {
        AppHost.resetServer("{\"appVersion\": {\"version\": \"0.0.5\", \"skipUpdateMinVersion\": \"0.0.1\", "
                + "\"versionDesc\": \"新增维修单搜索\", \"downloadUrl\": \"/api/guest/file/app.apk\"}}");
        Activity home = AppHost.home("engineer", "123456");
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("新增维修单搜索"));
        AppHost.latestDialog().dismiss();

        AppHost.click(home, R.id.tv_check);
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("新增维修单搜索"));
    }

    @Test
    public void theCurrentVersionIsTheNewest() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.tv_check);
        AppHost.waitForText(home, "当前为最新版本~");
        assertFalse(AppHost.dialogTexts().contains("修复已知问题"));
    }

    @Test
    public void theNextStartShowsTheWelcomePictureWhileTodayIsInItsDates() {
        AppHost.home("engineer", "123456");
        AppHost.waitFor(() -> picture().length() > 0);
        Activity splash = AppHost.launch(SplashActivity.class);
        ImageView welcome = (ImageView) splash.findViewById(R.id.iv_splash);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        assertNotNull(welcome.getDrawable());
    }

    @Test
    public void aWelcomePictureOutOfItsDatesIsNotShown() {
        AppHost.resetServer("{\"booPage\": {\"path\": \"guest/file/welcome.png\", \"startTime\": \"2020-01-01\", \"endTime\": \"2020-12-31\"}}");
        AppHost.home("engineer", "123456");
        AppHost.waitFor(() -> picture().length() > 0);
        Activity splash = AppHost.launch(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
    }

    private static File picture() {
        String path = BaseApplication.getInstance().getWelcomePicPath();
        return new File(path == null ? "" : path);
    }
}
