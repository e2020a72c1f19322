/*
 * Runs the registration screen end to end. One test registers a user for each role from 4 to 8,
 * uploads the photos that role needs, and checks the server's record and stored objects. The
 * others show the app's own form checks refusing submission, and the server refusing a code sent
 * to a different number; in both cases the user list must keep its length. fill drives the role
 * choice and the code request, reading the code back from the server's "sms" state. pick answers
 * the image picker with a temporary file, as the picker library would.
 */
package com.android.cattlefarm.account;

import static com.android.cattlefarm.app.Constants.OSS_ENDPOINT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.activity.CommonWebActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.base.activity.RegisterActivity;
import com.android.cattlefarm.ui.transport.fragment.HomeTransportFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;

import standin.AppHost;

public class RegisterTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachRoleRegistersWithItsUploadedPhotosAndCanLogIn() throws Exception {
        // Order matters: role is k + 4, so k = 3 gives rb_supplier, role 7 and mobile
        // "13900000007".
        int[] buttons = {R.id.rb_grower, R.id.rb_silage, R.id.rb_silage_driver, R.id.rb_supplier, R.id.rb_trans_car};
        for (int k = 0; k < buttons.length; k++) {
            int role = k + 4;
            String mobile = "1390000000" + role;
            RegisterActivity reg = openRegister();
            fill(reg, buttons[k], "名称" + role, mobile);
            // Only role 7 has a separate real-name field besides the name.
            if (role == 7) type(reg, R.id.edt_real_name, "实名7");
            List<byte[]> photos = new ArrayList<>();
            photos.add(pick(reg, R.id.iv_person_img));
            photos.add(pick(reg, R.id.iv_person_img2));
            // Roles 7 and 8 need a third photo after the two identity-card photos.
            if (role >= 7) photos.add(pick(reg, R.id.iv_other_img));
            click(reg, R.id.btn_submit);
            // The photos are uploaded before the account is created, so this allows up to 30 s for
            // the screen to finish.
            assertTrue(toast(), host.await(reg::isFinishing, 30000));
            assertEquals(reg.getString(R.string.register_success), toast());

            JsonObject u = user(mobile);
            assertEquals(role, u.get("role").getAsInt());
            // For roles 7 and 8 the typed name is stored under "name"; for roles 4 to 6 it is
            // stored under "realname".
            assertEquals("名称" + role, u.get(role >= 7 ? "name" : "realname").getAsString());
            if (role == 7) assertEquals("实名7", u.get("realname").getAsString());
            // The third field name is chosen per role, but roles 4 to 6 picked only two photos, so
            // the loop never reads it for them.
            String[] fields = {"id_card_z", "id_card_f", role == 7 ? "license" : "chepai_photo"};
            for (int p = 0; p < photos.size(); p++) {
                String url = u.get(fields[p]).getAsString();
                assertTrue(url, url.startsWith(OSS_ENDPOINT + "/cattlefarm/"));
                // The photo's URL path is looked up in the server's object store, and its bytes
                // must equal those of the picked file.
                assertArrayEquals(fields[p], photos.get(p), host.server.object(new URL(url).getPath()));
            }
        }
        // The role-8 account registered above must be able to sign in and reach the transport
        // home.
        assertTrue(signIn("13900000008").getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof HomeTransportFragment);
    }

    @Test
    public void theAppsChecksRefuseTheForm() throws Exception {
        // Taken before any submit so the end can prove that no refused form created a user.
        int users = host.server.state.getAsJsonArray("users").size();
        RegisterActivity reg = openRegister();
        String mobile = "13900000009";
        fill(reg, R.id.rb_grower, "新种植户", mobile);
        // Read now, while the server's code is still the one just sent, so the correct and wrong
        // codes typed below are built from it.
        String code = host.server.state.getAsJsonObject("sms").get(mobile).getAsString();

        // This tap turns the agreement box off so submission is refused; the tap after the toast
        // turns it back on.
        click(reg, R.id.cb_areement);
        click(reg, R.id.btn_submit);
        assertEquals("请同意服务条款和隐私协议", toast());
        click(reg, R.id.cb_areement);
        // Appending a digit gives a code that differs from the sent one, which the app catches
        // without asking the server.
        type(reg, R.id.edt_code, code + "1");
        click(reg, R.id.btn_submit);
        assertEquals(reg.getString(R.string.verify_code_error), toast());
        type(reg, R.id.edt_code, code);
        type(reg, R.id.edt_pwd2, "1234567");
        click(reg, R.id.btn_submit);
        assertEquals(reg.getString(R.string.pwd_not_same), toast());
        type(reg, R.id.edt_pwd2, "123456");
        click(reg, R.id.btn_submit);
        assertEquals("请上传身份证正面照", toast());
        // The final check needs a transport role, which requires a plate photo in addition to the
        // two identity-card photos picked next.
        click(reg, R.id.rb_supplier);
        click(reg, R.id.rb_trans_car);
        pick(reg, R.id.iv_person_img);
        pick(reg, R.id.iv_person_img2);
        click(reg, R.id.btn_submit);
        assertEquals("请上传车牌照片", toast());

        // Lets any stray request finish before the screen and the user count are checked.
        host.idle(500);
        assertFalse(reg.isFinishing());
        assertEquals(users, host.server.state.getAsJsonArray("users").size());
    }

    @Test
    public void theServerRefusesTheCodeOfANumberChangedAfterSending() throws Exception {
        int users = host.server.state.getAsJsonArray("users").size();
        RegisterActivity reg = openRegister();
        fill(reg, R.id.rb_grower, "新种植户", "13900000009");
        // The code was sent to ...09, so the app's own checks pass but the server holds no code
        // for ...10.
        type(reg, R.id.edt_phone, "13900000010");
        pick(reg, R.id.iv_person_img);
        pick(reg, R.id.iv_person_img2);
        click(reg, R.id.btn_submit);
        assertTrue(toast(), host.await(() -> "验证码错误".equals(toast()), 30000));
        assertFalse(reg.isFinishing());
        assertEquals(users, host.server.state.getAsJsonArray("users").size());
    }

    @Test
    public void agreementOpensItsPage() throws Exception {
        RegisterActivity reg = openRegister();
        click(reg, R.id.tv_agreement);
        CommonWebActivity web = host.next();
        assertTrue(AppHost.text(web).contains("服务条款和隐私协议"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/agreement.html"));
    }

    /**
     * Registration is reached from the login screen's register button; host.next returns the
     * screen that tap opened.
     */
    private RegisterActivity openRegister() throws Exception {
        LoginActivity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        click(login, R.id.btn_register);
        return host.next();
    }

    /** Picks a role and fills the form, with the code the server sent. */
    private void fill(RegisterActivity reg, int role, String name, String mobile) {
        // The role is picked first, before any other field is filled in.
        click(reg, role);
        type(reg, R.id.edt_name, name);
        type(reg, R.id.edt_phone, mobile);
        click(reg, R.id.btn_send_code);
        TextView send = reg.findViewById(R.id.btn_send_code);
        // The button switches to a countdown such as "59s" only after the code request is
        // answered, so the code is in the server's state from then on.
        assertTrue(host.await(() -> send.getText().toString().matches("\\d+s"), 10000));
        type(reg, R.id.edt_code, host.server.state.getAsJsonObject("sms").get(mobile).getAsString());
        type(reg, R.id.edt_pwd, "123456");
        type(reg, R.id.edt_pwd2, "123456");
    }

    /** Taps an image, and answers the picker as PictureSelector does with a new photo file; returns its bytes. */
    private byte[] pick(Activity reg, int view) throws Exception {
        // Each temporary file has its own name, so its bytes ("photo " plus the name) differ from
        // every other photo and can be told apart after upload.
        File f = tmp.newFile();
        byte[] bytes = ("photo " + f.getName()).getBytes(StandardCharsets.UTF_8);
        Files.write(f.toPath(), bytes);
        ShadowActivity.IntentForResult req = null;
        // PictureSelector ignores a tap within 800 ms of the one before, as a person would tap again
        for (int t = 0; t < 40 && req == null; t++) {
            reg.findViewById(view).performClick();
            req = shadowOf(reg).peekNextStartedActivityForResult();
            // A started activity that is not the picker is not a picker request, so it is dropped
            // and the loop taps again.
            if (req == null || !req.intent.getComponent().getClassName().equals(PictureSelectorActivity.class.getName())) {
                req = null;
                Thread.sleep(50);
            }
        }
        assertNotNull("the picker did not open", req);
        // Removes the picker request that was only peeked at above, so later checks of started
        // activities do not see it.
        shadowOf(reg).getNextStartedActivityForResult();
        // Also removes the picker's start from the application's queue of started activities.
        shadowOf(AppHost.app()).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        // The media carries a content URI as its path and the temporary file as its real path, the
        // pair the picker library returns.
        media.setPath("content://media/external/images/media/" + f.getName());
        media.setRealPath(f.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Delivers the picker's result intent to the activity with RESULT_OK, as if a photo had
        // been chosen.
        shadowOf(reg).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        host.idle(100);
        return bytes;
    }

    /**
     * Looks users up by mobile, because new users are appended to the server's list and have no
     * fixed index.
     */
    private JsonObject user(String mobile) {
        for (JsonElement e : host.server.state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        }
        throw new AssertionError("no user " + mobile);
    }
}
