/*
 * Registers a new account through the login screen's register link, using the SMS code taken from
 * the replacement server, and then checks the account the server holds through serverState.
 * sendCode must run before the code is typed, because it waits for the countdown that follows a
 * send. The second test checks the refusals in order: empty fields, then passwords that differ,
 * then an account left empty.
 */
package com.ixtatix.borchserve.account;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.guest.LoginActivity;
import com.ixtatix.borchserve.activity.guest.RegisterActivity;
import com.ixtatix.borchserve.activity.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register with an SMS code. */
public class RegisterTest extends AppTest {

    /**
     * Used both to send the code and to check the mobile stored on the new account.
     */
    private static final String PHONE = "13912345678";

    private Activity openRegister() {
        Activity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.tv_register);
        return AppHost.next();
    }

    /**
     * Waits until the button is disabled and its text ends with the countdown suffix, so the code
     * has been requested before the caller reads it with smsCode.
     */
    private void sendCode(Activity register) {
        AppHost.type(register, R.id.met_phone, PHONE);
        AppHost.click(register, R.id.btn_auth_code);
        final TextView button = (TextView) register.findViewById(R.id.btn_auth_code);
        AppHost.waitFor(() -> !button.isEnabled() && button.getText().toString().endsWith("秒后重发"));
    }

    @Test
    public void registeringLogsInAsTheNewAccountAndHomeOffersCertification() {
        Activity register = openRegister();
        sendCode(register);
        AppHost.type(register, R.id.met_auth_code, AppHost.smsCode(PHONE, "register"));
        AppHost.type(register, R.id.met_account, "newbie");
        AppHost.type(register, R.id.met_new_pwd, "secret1");
        AppHost.type(register, R.id.met_again_pwd, "secret1");
        AppHost.click(register, R.id.btn_register);

        Activity home = AppHost.waitForNext();
        assertEquals(HomeActivity.class, home.getClass());
        // Registration hands HomeActivity the needCertificate extra set to true, and home then
        // offers certification in a dialog.
        assertTrue(home.getIntent().getBooleanExtra("needCertificate", false));
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("您已经注册成功，是否前往认证信息？"));
        JsonObject account = account("newbie");
        assertNotNull(account);
        assertEquals(PHONE, account.get("mobile").getAsString());
    }

    @Test
    public void registerRefusesMissingFieldsAndDifferentPasswords() {
        Activity register = openRegister();
        AppHost.click(register, R.id.btn_register);
        // A bare click marks each of these four fields with an error at once, rather than stopping
        // at the first one. The account field is not among them; it is refused later by a message.
        for (int id : new int[]{R.id.met_phone, R.id.met_auth_code, R.id.met_new_pwd, R.id.met_again_pwd}) {
            assertNotNull(((TextView) register.findViewById(id)).getError());
        }

        sendCode(register);
        AppHost.type(register, R.id.met_auth_code, AppHost.smsCode(PHONE, "register"));
        AppHost.type(register, R.id.met_new_pwd, "secret1");
        AppHost.type(register, R.id.met_again_pwd, "secret2");
        AppHost.click(register, R.id.btn_register);
        AppHost.waitForText(register, register.getString(R.string.pwd_new_again_diff));

        AppHost.type(register, R.id.met_again_pwd, "secret1");
        AppHost.click(register, R.id.btn_register);
        // With the account still empty, the form passes its field checks and the refusal comes as
        // a message. The screen stays open, and the server holds no account with an empty name.
        AppHost.waitForText(register, "账号和密码不能为空");
        assertFalse(register.isFinishing());
        assertNull(account(""));
    }

    /**
     * Searches the server's accounts array by each entry's account field and returns null when
     * none matches.
     */
    private static JsonObject account(String name) {
        for (JsonElement e : AppHost.serverState().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
