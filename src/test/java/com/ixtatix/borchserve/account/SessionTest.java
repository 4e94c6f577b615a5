/*
 * Checks where the app lands depending on the session cached in ACache. SplashActivity goes to
 * login when there is no session and to home when the session is valid. A cached token the server
 * does not know sends the user back to login and removes both token and cusInfo from the cache.
 * This happens whether the token is checked at start or by a call made from HomeActivity.
 */
package com.ixtatix.borchserve.account;

import com.google.gson.Gson;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.guest.SplashActivity;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.ixtatix.borchserve.util.ACache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The session check at start, and a session the server no longer knows. */
public class SessionTest extends AppTest {

    @Test
    public void withoutSessionTheAppStartsAtLogin() {
        AppHost.launch(SplashActivity.class);
        // The splash gets 1.5 seconds of idle time before the next screen is awaited.
        AppHost.idleFor(1500);
        assertEquals(LoginActivity.class, AppHost.waitForNext().getClass());
    }

    @Test
    public void withAValidSessionTheAppStartsAtHome() {
        // A real login fills the cache with a token the server knows.
        AppHost.login("engineer", "123456");
        AppHost.launch(SplashActivity.class);
        AppHost.idleFor(1500);
        assertEquals(HomeActivity.class, AppHost.waitForNext().getClass());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesBackToLoginAndIsCleared() {
        cacheUnknownSession();
        AppHost.launch(SplashActivity.class);
        AppHost.idleFor(1500);
        assertEquals(LoginActivity.class, AppHost.waitForNext().getClass());
        assertCleared();
    }

    @Test
    public void aCallAnsweredInvalidTokenTakesTheUserBackToLogin() {
        cacheUnknownSession();
        AppHost.launch(HomeActivity.class);
        assertEquals(LoginActivity.class, AppHost.waitForNext().getClass());
        assertCleared();
    }

    private static void cacheUnknownSession() {
        ACache cache = ACache.get(AppHost.app());
        // Caches a token the server never issued, with matching account info. buildHttpConfig runs
        // after the cache is written, so the HTTP configuration is built with this session in
        // place.
        cache.put("token", new Gson().fromJson("{\"access_token\":\"forgotten\",\"token_type\":\"bearer\"}", Token.class));
        cache.put("cusInfo", new Gson().fromJson("{\"username\":\"张明\",\"status\":3}", CusInfo.class));
        BaseApplication.getInstance().buildHttpConfig();
    }

    /**
     * Both keys must be gone, not only the token.
     */
    private static void assertCleared() {
        ACache cache = ACache.get(AppHost.app());
        assertNull(cache.getAsObject("token"));
        assertNull(cache.getAsObject("cusInfo"));
    }
}
