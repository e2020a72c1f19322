package com.android.cattlefarm.ui.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.base.activity.SplashActivity;

import org.junit.Test;

public class LaunchTest extends AppTestCase {

    @Test
    public void launcherShowsSplashThenLoginWithoutSavedUser() throws Exception {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(host.awaitNext(6000) instanceof LoginActivity);
    }

    @Test
    public void supplierSignsInToItsHome() throws Exception {
        MainActivity main = signIn("13800000007");
        assertTrue(host.text(main).contains("联系人"));
    }
}
