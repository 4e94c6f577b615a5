/*
 * Covers the account flows around the password: a forgotten password reset with an SMS code read
 * back from the replacement server, a change from the My page that needs the old password, and
 * logging out through a confirm dialog. Each password change is proved by logging in with the new
 * password afterwards. AppTest resets the server before each test, so every test starts from the
 * seed password.
 */
package com.ixtatix.borchserve.account;

import android.app.Activity;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.activity.my.ForgetPwdActivity;
import com.ixtatix.borchserve.activity.my.ResetPwdActivity;
import com.ixtatix.borchserve.util.ACache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The forgotten password, the change of password, and logging out. */
public class PasswordTest extends AppTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        Activity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.tv_forget);
        Activity forget = AppHost.next();
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        AppHost.type(forget, R.id.met_phone, "13800000001");
        AppHost.click(forget, R.id.btn_auth_code);
        // Waiting for the send button to turn disabled makes sure the code request has run before
        // smsCode asks the server for the reset code of this phone.
        AppHost.waitFor(() -> !forget.findViewById(R.id.btn_auth_code).isEnabled());
        AppHost.type(forget, R.id.met_auth_code, AppHost.smsCode("13800000001", "reset"));
        AppHost.type(forget, R.id.met_new_pwd, "fresh99");
        AppHost.type(forget, R.id.met_again_pwd, "fresh99");
        AppHost.click(forget, R.id.btn_reset);
        // The screen finishing marks a successful reset; after it the old password must be refused
        // and the new one must reach home.
        AppHost.waitFor(forget::isFinishing);

        assertRefused("engineer", "123456");
        assertEquals(HomeActivity.class.getName(), AppHost.login("engineer", "fresh99").getComponent().getClassName());
    }

    @Test
    public void leavingWhileTheCodeIsOnItsWayIsQuiet() {
        Activity forget = AppHost.launch(ForgetPwdActivity.class);
        AppHost.type(forget, R.id.met_phone, "13800000001");
        // Every screen is closed while the code request is still out, then settle lets its answer
        // arrive with no screen left. The test passes if nothing throws, and AppTest's handler
        // turns a main-thread crash into a failure.
        AppHost.click(forget, R.id.btn_auth_code);
        AppHost.closeAll();
        AppHost.settle();
    }

    @Test
    public void thePasswordIsChangedFromMyPageOnlyWithTheRightOldOne() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.tv_pwd);
        Activity reset = AppHost.next();
        assertEquals(ResetPwdActivity.class, reset.getClass());
        // The new passwords match, so the old password is the only thing left to refuse. The
        // screen stays open for the retry with the right old password.
        AppHost.type(reset, R.id.met_old_pwd, "not-it");
        AppHost.type(reset, R.id.met_new_pwd, "changed7");
        AppHost.type(reset, R.id.met_again_pwd, "changed7");
        AppHost.click(reset, R.id.btn_reset);
        AppHost.waitForText(reset, "原密码错误");

        AppHost.type(reset, R.id.met_old_pwd, "123456");
        AppHost.click(reset, R.id.btn_reset);
        AppHost.waitFor(reset::isFinishing);
        assertEquals(HomeActivity.class.getName(), AppHost.login("engineer", "changed7").getComponent().getClassName());
    }

    @Test
    public void loggingOutGoesBackToLoginWithoutTheSession() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.tv_logout);
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("确认退出？"));
        // button1 is the dialog's positive button. Confirming must open LoginActivity, finish home
        // and drop both token and cusInfo from the cache.
        AppHost.latestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(LoginActivity.class, AppHost.next().getClass());
        assertTrue(home.isFinishing());
        ACache cache = ACache.get(AppHost.app());
        assertNull(cache.getAsObject("token"));
        assertNull(cache.getAsObject("cusInfo"));
    }

    /**
     * Launches a fresh login screen and expects these credentials to end on the wrong-credentials
     * message.
     */
    private static void assertRefused(String account, String password) {
        Activity login = AppHost.launch(LoginActivity.class);
        AppHost.type(login, R.id.met_account, account);
        AppHost.type(login, R.id.met_pwd, password);
        AppHost.click(login, R.id.btn_login);
        AppHost.waitForText(login, "账户或密码错误，请重新输入");
    }
}
