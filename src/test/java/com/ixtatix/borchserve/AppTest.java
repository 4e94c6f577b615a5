package com.ixtatix.borchserve;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job's test: the replacement server at its seed, the app pointed at it, and every screen the
 * test launched closed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        AppHost.serverUrl();
    }

    @Before
    public void resetServer() {
        AppHost.resetServer(null);
    }

    /** A crash on the main thread fails the test, as it would end the app on a device. */
    @Before
    public void crashesFail() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        });
    }

    @After
    public void closeScreens() {
        AppHost.closeAll();
    }
}
