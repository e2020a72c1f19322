/*
 * Checks the profile screens reached from each role's home tab. The supplier (user 7) sees name,
 * phone and the licence label. Each of the three image views opens ImgGalleryActivty with the URL
 * stored on the user record. User 8's role shows a plate photo as the third image, while the
 * grower hides that block and shows the realname. Logout finishes main, opens login and clears
 * UserManager, and a fresh launch must land on login again.
 */
package com.android.cattlefarm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.cattlefarm.R;
import com.android.cattlefarm.app.Constants;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.ImgGalleryActivty;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.supplier.activity.UserInfoActivity;
import com.android.cattlefarm.utils.UserManager;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.AppHost;

public class ProfileTest extends SharedCase {

    /** Gives the user uploaded images, as registration does, and returns their URLs by field. */
    private String image(int userId, String field) {
        // For user 7 and field "license" this gives OSS_ENDPOINT + "/" + OSS_BUCKET +
        // "/user/7_license.jpg", written into the server record before sign-in so the app loads
        // it.
        String url = Constants.OSS_ENDPOINT + "/" + Constants.OSS_BUCKET + "/user/" + userId + "_" + field + ".jpg";
        record("users", userId).addProperty(field, url);
        return url;
    }

    /**
     * Each call takes one intent off the started-activity queue, so calls must follow the clicks
     * one to one and in order.
     */
    private String galleryUrl(Activity info, int imageId) {
        clickIn(info.getWindow().getDecorView(), imageId);
        Intent intent = nextIntent();
        assertEquals(ImgGalleryActivty.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void supplierProfileShowsUserAndOpensImages() throws Exception {
        String front = image(7, "id_card_z"), back = image(7, "id_card_f"), licence = image(7, "license");
        MainActivity main = signIn("13800000007");
        // Tab index 3 holds the supplier's self entry; the other roles below use tab 1.
        tab(main, 3);
        click(main, R.id.tv_self);
        Activity info = host.next();
        assertTrue(info instanceof UserInfoActivity);
        String text = AppHost.text(info);
        JsonObject user = record("users", 7);
        assertTrue(text, text.contains(user.get("name").getAsString()) && text.contains("13800000007") && text.contains("营业执照"));
        assertEquals(front, galleryUrl(info, R.id.iv_person_img));
        assertEquals(back, galleryUrl(info, R.id.iv_person_img2));
        assertEquals(licence, galleryUrl(info, R.id.iv_other_img));
    }

    @Test
    public void thirdImageFollowsRole() throws Exception {
        String plate = image(8, "chepai_photo");
        MainActivity main = signIn("13800000008");
        tab(main, 1);
        click(main, R.id.tv_info);
        Activity info = host.next();
        assertTrue(AppHost.text(info).contains("车牌照片"));
        assertEquals(plate, galleryUrl(info, R.id.iv_other_img));

        // Signing in again within the same test switches the user, and tab 1 with tv_info reaches
        // the profile for both the role above and the grower.
        main = signIn("13800000004"); // a grower: no third image, the real name stands for the empty name
        tab(main, 1);
        click(main, R.id.tv_info);
        info = host.next();
        assertEquals(View.GONE, info.findViewById(R.id.ll_other_img).getVisibility());
        assertTrue(AppHost.text(info).contains(record("users", 4).get("realname").getAsString()));
    }

    @Test
    public void logoutClearsUserAndAppStartsAtLogin() throws Exception {
        MainActivity main = signIn("13800000005");
        tab(main, 2);
        click(main, R.id.btn_exit);
        assertTrue(main.isFinishing());
        assertTrue(host.next() instanceof LoginActivity);
        // UserManager must hold no user after logout, which is what sends the next launch to
        // login.
        assertFalse(UserManager.getInstance().hasUserInfo());
        host.launch();
        // awaitNext waits up to 6000 ms for the relaunched app to show its first screen.
        assertTrue(host.awaitNext(6000) instanceof LoginActivity);
    }
}
