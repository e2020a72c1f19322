/*
 * Checks behaviour of the home screen after sign-in. The update check must show a dialog only when
 * the server's version number is above the app's, and the dialog cannot be cancelled when the
 * server marks the update as forced. A device token saved in preferences must reach the signed-in
 * user's record on the server. A second back press within two seconds must finish the screen and
 * exit the process.
 */
package com.android.cattlefarm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.utils.SPUtils;
import com.google.gson.JsonObject;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppHost;

public class MainTest extends AppTestCase {

    @Test
    public void updateDialogOnlyWhenTheServersVersionIsNewer() throws Exception {
        JsonObject app = host.server.state.getAsJsonObject("app");
        assertEquals(1, app.get("current_version").getAsInt());
        signIn("13800000004");
        // Gives the version check time to answer while the server's version still matches, so the
        // null check below means no dialog rather than a slow dialog.
        host.idle(2000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        app.addProperty("current_version", 2);
        app.addProperty("name", "1.0.1 新增青贮统计");
        host.start(new Intent(AppHost.app(), MainActivity.class));
        // Starting the home screen again reruns the version check against the raised version.
        assertTrue(host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("1.0.1 新增青贮统计", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        app.addProperty("type", 2);
        host.start(new Intent(AppHost.app(), MainActivity.class));
        // The earlier dialog stays the latest one until a new one appears, so this waits for a
        // different instance.
        assertTrue(host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 10000));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        // A forced update must also hide the negative button, so the user cannot dismiss it.
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void savedDeviceTokenIsBound() throws Exception {
        SPUtils.put("umeng_device_token", "dt-saved-1");
        signIn("13800000006");
        // Index 5 is taken to be this user's record; the mobile check on the next line guards that
        // order.
        JsonObject me = host.server.state.getAsJsonArray("users").get(5).getAsJsonObject();
        assertEquals("13800000006", me.get("mobile").getAsString());
        // The bind is sent after sign-in and answers later, so the poll keeps rereading this
        // user's object until the saved token shows up in it.
        assertTrue(host.await(() -> "dt-saved-1".equals(me.get("device_token").getAsString()), 10000));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = signIn("13800000007");
        main.onBackPressed();
        // The first press only warns with a toast and keeps the screen open.
        assertEquals("再次点击退出", toast());
        assertFalse(main.isFinishing());
        // System.exit would end the test JVM: a security manager (still allowed on Java 17) turns it into an exception
        SecurityManager old = System.getSecurityManager();
        // Every permission check is allowed except exit, so setting the old manager back in the
        // finally block is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            // Status 0 shows the app asked for a normal exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
    }
}
