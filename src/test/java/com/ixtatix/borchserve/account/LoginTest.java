/*
 * Drives the login screen against the replacement server and checks the results in the app's
 * ACache and in the screens that follow. One test follows a good login through to the cached token
 * and account info, then relaunches the login screen to see what it restores. The other walks the
 * form's checks one field at a time: an empty account, then an empty password, then a password the
 * server refuses.
 */
package com.ixtatix.borchserve.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.home.HomeActivity;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.ixtatix.borchserve.util.ACache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Log in. */
public class LoginTest extends AppTest {

    @Test
    public void loginCachesTheSessionOpensHomeAndFillsInTheAccountButNotThePassword() {
        // login returns the Intent of the screen that came next, so its component shows where a
        // successful login leads.
        Intent next = AppHost.login("engineer", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ACache cache = ACache.get(AppHost.app());
        assertNotNull(((Token) cache.getAsObject("token")).getAccess_token());
        assertEquals("张明", ((CusInfo) cache.getAsObject("cusInfo")).getUsername());

        // Relaunching login after a success shows what is restored: the account field comes back
        // filled, while the password field stays empty and no password is kept under USER_PWD.
        Activity again = AppHost.launch(LoginActivity.class);
        assertEquals("engineer", ((TextView) again.findViewById(R.id.met_account)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.met_pwd)).getText().toString());
        assertNull(cache.getAsString("USER_PWD"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        Activity login = AppHost.launch(LoginActivity.class);
        // Each round fills one more field, so the message shown names the first check that still
        // fails.
        AppHost.click(login, R.id.btn_login);
        AppHost.waitForText(login, login.getString(R.string.login_name_hint));

        AppHost.type(login, R.id.met_account, "engineer");
        AppHost.click(login, R.id.btn_login);
        AppHost.waitForText(login, login.getString(R.string.login_pwd_hint));

        AppHost.type(login, R.id.met_pwd, "wrong");
        AppHost.click(login, R.id.btn_login);
        AppHost.waitForText(login, "账户或密码错误，请重新输入");
        // A refused login must leave no token in the cache, start no next screen and keep the
        // login screen open.
        assertNull(ACache.get(AppHost.app()).getAsObject("token"));
        assertNull(AppHost.nextIntent());
        assertFalse(login.isFinishing());
    }
}
