/*
 * Drives push setup through the static hooks on BaseApplication. registerCallback.onSuccess stores
 * the token under "umeng_device_token" in SPUtils, and the signed-in main screen sends it to the
 * server as the user's device_token. A token saved before sign-in is bound at start, and a later
 * registration leaves the bound one alone. A custom message given to messageHandler makes the main
 * screen reload the work group. boundToken rereads the live server record each time, so it always
 * sees the latest bind.
 */
package com.android.cattlefarm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.cattlefarm.app.BaseApplication;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.utils.SPUtils;
import com.google.gson.JsonObject;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;

import standin.AppHost;

public class PushTest extends SharedCase {

    private String boundToken(int userId) {
        return record("users", userId).get("device_token").getAsString();
    }

    @Test
    public void registrationStoresTokenAndMainBindsIt() throws Exception {
        signIn("13800000006");
        assertEquals("", boundToken(6));
        BaseApplication.registerCallback.onSuccess("umeng-token-1");
        // The idle gives the bind request time to reach the server before the record is read.
        host.idle(500);
        assertEquals("umeng-token-1", SPUtils.get("umeng_device_token", ""));
        assertEquals("umeng-token-1", boundToken(6));
    }

    @Test
    public void savedTokenIsBoundAtStartAndNotReplaced() throws Exception {
        SPUtils.put("umeng_device_token", "saved-token");
        signIn("13800000006");
        assertEquals("saved-token", boundToken(6));
        BaseApplication.registerCallback.onSuccess("later-token");
        host.idle(500);
        // The later registration must not rebind, so the server keeps the token saved before
        // sign-in.
        assertEquals("saved-token", boundToken(6));
    }

    @Test
    public void customMessageReloadsWorkGroupFromServer() throws Exception {
        MainActivity main = signIn("13800000006");
        assertFalse(AppHost.text(main).contains("休息中"));
        JsonObject silage = record("groups", 1).getAsJsonArray("silages").get(0).getAsJsonObject();
        // The change is made only on the server, so the screen can show 休息中 only after it reloads.
        silage.addProperty("status", 2); // the driver's silage car 1 now rests in group 1
        // a custom message as the umeng SDK builds it from the pushed JSON
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"refresh\"}}"));
        BaseApplication.messageHandler.dealWithCustomMessage(main, msg);
        // The assertion polls for up to 3000 ms because the reload goes through a server request.
        assertTrue(host.await(() -> AppHost.text(main).contains("休息中"), 3000));
    }
}
