/*
 * Tests for the version check and the welcome picture that Home fetches after login. The update
 * tests seed an appVersion entry and expect its dialog both when Home starts and from the check
 * button. Each time they follow the download button to a browser intent and fetch that URL over
 * HTTP. The picture tests wait until BaseApplication reports a non-empty downloaded file, then
 * launch SplashActivity. Whether the picture shows depends on the dates stored for it in ACache.
 */
package com.ixtatix.borchserve.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.guest.SplashActivity;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.util.ACache;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The version check and the welcome picture, both fetched by Home. */
public class VersionTest extends AppTest {

    @Test
    public void aNewerVersionOpensTheUpdateDialogOnHomeAndOnMy() {
        // The server offers 0.0.5 with a minimum of 0.0.1, which must count as newer than the
        // installed app.
        AppHost.resetServer("{\"appVersion\": {\"version\": \"0.0.5\", \"skipUpdateMinVersion\": \"0.0.1\", "
                + "\"versionDesc\": \"新增维修单搜索\", \"downloadUrl\": \"/api/guest/file/app.apk\"}}");
        Activity home = AppHost.home("engineer", "123456");
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("新增维修单搜索"));
        assertDownloadsFromTheServer();

        AppHost.click(home, R.id.tv_check);
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("新增维修单搜索"));
        assertDownloadsFromTheServer();
    }

    /** 去下载 opens the browser on the server's address, and that address serves the file. */
    private static void assertDownloadsFromTheServer() {
        AppHost.tapInDialog("去下载");
        Intent browser = AppHost.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The relative downloadUrl "/api/guest/file/app.apk" must resolve to serverUrl() +
        // "guest/file/app.apk".
        assertEquals(AppHost.serverUrl() + "guest/file/app.apk", browser.getDataString());
        try {
            // A real request checks that the address serves a non-empty file; IOException is
            // wrapped because the helper declares no checked exceptions.
            HttpURLConnection c = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(c.getContentLength() > 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theCurrentVersionIsTheNewest() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.tv_check);
        // The default server data has no newer version, so only the toast text shows and no update
        // dialog text appears.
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
        // Both dates lie in 2020, before today, so the downloaded picture must stay hidden.
        AppHost.resetServer("{\"booPage\": {\"path\": \"guest/file/welcome.png\", \"startTime\": \"2020-01-01\", \"endTime\": \"2020-12-31\"}}");
        AppHost.home("engineer", "123456");
        AppHost.waitFor(() -> picture().length() > 0);
        Activity splash = AppHost.launch(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
    }

    @Test
    public void aWelcomePictureWhoseDatesAreGoneIsNotShown() {
        AppHost.home("engineer", "123456");
        AppHost.waitFor(() -> picture().length() > 0);
        // The dates are cached under the picture's file name; removing that entry keeps the file
        // but loses its dates, which must also hide it.
        ACache.get(AppHost.app()).remove(picture().getName());
        Activity splash = AppHost.launch(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
    }

    private static File picture() {
        String path = BaseApplication.getInstance().getWelcomePicPath();
        // A null path becomes "" so length() returns 0 and the waits keep polling instead of
        // throwing.
        return new File(path == null ? "" : path);
    }
}
