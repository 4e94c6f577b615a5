package com.ixtatix.borchserve;

import android.app.Activity;

import com.ixtatix.borchserve.activity.guest.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not part of the test run): starts the replacement server, launches the manifest's
 * launcher under Robolectric pointed at it, and prints each screen the app shows.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void server() {
        System.out.println("server: " + AppHost.serverUrl());
    }

    @Test
    public void start() {
        Activity screen = AppHost.launch(SplashActivity.class);
        System.out.println(AppHost.describe(screen));
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            AppHost.idleFor(100);
            Activity next = AppHost.next();
            if (next != null) {
                screen = next;
                System.out.println(AppHost.describe(screen));
            }
        }
        System.out.println("last screen: " + AppHost.describe(screen));
        AppHost.closeAll();
    }
}
