/*
 * Checks sign-in through the login screen against the test server. One test signs in each example
 * user in turn and checks which home fragment it opens. The others cover refusals: a wrong
 * password or an unaccepted type and role pair on the server side, and a short phone number or
 * password caught by the app before any request. Every refusal must leave no screen opened and no
 * signed-in user in UserManager.
 */
package com.android.cattlefarm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.company.fragment.HomeCattleFramFragment;
import com.android.cattlefarm.ui.company.fragment.HomeCompanyFragment;
import com.android.cattlefarm.ui.grower.fragment.HomeGrowerFragment;
import com.android.cattlefarm.ui.silage.fragment.HomeSilageFragment;
import com.android.cattlefarm.ui.supplier.fragment.HomeSupplierFragment;
import com.android.cattlefarm.ui.transport.fragment.HomeTransportFragment;
import com.android.cattlefarm.utils.UserManager;

import android.content.Intent;

import org.junit.Test;

import standin.AppHost;

public class LoginTest extends AppTestCase {

    @Test
    public void everyTypeAndRoleReachesItsHome() throws Exception {
        // Each pair is a phone-number suffix and the home fragment class that user must land on;
        // suffixes 02 and 03 share the farm home, and 05 and 06 share the silage home.
        Object[][] homes = {{"01", HomeCompanyFragment.class}, {"02", HomeCattleFramFragment.class},
                {"03", HomeCattleFramFragment.class}, {"04", HomeGrowerFragment.class}, {"05", HomeSilageFragment.class},
                {"06", HomeSilageFragment.class}, {"07", HomeSupplierFragment.class}, {"08", HomeTransportFragment.class}};
        for (Object[] h : homes) {
            // The nine-digit prefix plus a two-digit suffix gives an eleven-digit number, for
            // example "138000000" + "07" gives "13800000007".
            MainActivity main = signIn("138000000" + h[0]);
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            assertEquals("138000000" + h[0], h[1], home.getClass());
            // UserManager must hold the user just signed in, not the one from an earlier pass of
            // the loop.
            assertEquals("138000000" + h[0], UserManager.getInstance().getUser().getMobile());
            // Finishing this home before the next pass keeps each sign-in's home apart from the
            // one before.
            main.finish();
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnUnknownRoleIsRefused() throws Exception {
        LoginActivity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        type(login, R.id.edt_phone, "13800000007");
        type(login, R.id.edt_pwd, "654321");
        click(login, R.id.btn_login);
        // The server's message arrives asynchronously, so this polls the latest toast for up to 10
        // s instead of reading it once.
        assertTrue(toast(), host.await(() -> "密码错误".equals(toast()), 10000));
        assertNull(host.next());
        assertNull(UserManager.getInstance().getUser());

        // Rewrites the first user on the server, the one signed in below, to a type and role pair
        // that has no home, so the password check passes and only the pair is left to refuse.
        host.server.state.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("role", 3);
        host.server.state.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("type", 2);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.btn_login);
        assertTrue(toast(), host.await(() -> "登录失败".equals(toast()), 10000));
        assertNull(host.next());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void shortPhoneOrPasswordIsRefusedBeforeAsking() throws Exception {
        LoginActivity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        // Ten digits, one short of a full number, so the app refuses it itself; a short idle is
        // enough because nothing is sent.
        type(login, R.id.edt_phone, "1380000000");
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.btn_login);
        host.idle(500);
        assertEquals(login.getString(R.string.pls_input_right_phone), toast());
        type(login, R.id.edt_phone, "13800000007");
        type(login, R.id.edt_pwd, "12345");
        click(login, R.id.btn_login);
        host.idle(500);
        assertEquals(login.getString(R.string.pwd_too_short), toast());
        assertNull(host.next());
        assertFalse(login.isFinishing());
    }
}
