package com.ixtatix.borchserve.account;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.guest.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The session check at start. */
public class SessionTest extends AppTest {

    @Test
    public void withoutSessionTheAppStartsAtLogin() {
        AppHost.launch(SplashActivity.class);
        AppHost.idleFor(1500);
        assertEquals(LoginActivity.class, AppHost.waitForNext().getClass());
    }
}
