/*
 * Runs password reset through its screen, from the login screen's link to a new sign-in with the
 * changed password. It checks that a second send inside the countdown does not replace the code.
 * Wrong codes and unequal passwords are refused, and the correct pair must finish the screen with
 * the server's success toast and make the new password work for sign-in.
 */
package com.android.cattlefarm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.base.activity.ResetPwdActivity;

import org.junit.Test;

import standin.AppHost;

public class ResetPwdTest extends AppTestCase {

    @Test
    public void codeAndNewPasswordThenLoginWithIt() throws Exception {
        LoginActivity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        click(login, R.id.tv_forget_pwd);
        ResetPwdActivity reset = host.next();
        type(reset, R.id.edt_phone, "13800000005");
        click(reset, R.id.btn_send_code);
        TextView send = reset.findViewById(R.id.btn_send_code);
        assertTrue(host.await(() -> send.getText().toString().matches("\\d+s"), 10000));
        String code = host.server.state.getAsJsonObject("sms").get("13800000005").getAsString();
        // Tapped while the countdown still runs, so the code stored on the server must stay the
        // same.
        click(reset, R.id.btn_send_code);
        host.idle(500);
        assertEquals("no second code within the countdown", code, host.server.state.getAsJsonObject("sms").get("13800000005").getAsString());
        type(reset, R.id.edt_code, code + "1");
        type(reset, R.id.edt_pwd, "abc123");
        type(reset, R.id.edt_pwd2, "abc123");
        click(reset, R.id.btn_submit);
        // Checked at once after the click, so this refusal comes from the app and not from the
        // server.
        assertEquals(reset.getString(R.string.verify_code_error), toast());
        type(reset, R.id.edt_code, code);
        type(reset, R.id.edt_pwd2, "abc124");
        click(reset, R.id.btn_submit);
        assertEquals(reset.getString(R.string.pwd_not_same), toast());
        type(reset, R.id.edt_pwd2, "abc123");
        click(reset, R.id.btn_submit);
        assertTrue(host.await(reset::isFinishing, 10000));
        assertEquals("密码重置成功", toast());

        // The reset screen finished on top of the same login screen, so that login screen is
        // reused here.
        type(login, R.id.edt_phone, "13800000005");
        type(login, R.id.edt_pwd, "abc123");
        click(login, R.id.btn_login);
        assertTrue(host.awaitNext(10000) instanceof MainActivity);
    }
}
