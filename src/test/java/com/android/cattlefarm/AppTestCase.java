package com.android.cattlefarm;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import java.lang.reflect.Field;

import standin.AppHost;

/** Each test runs the app against its own stand-in server, loaded fresh from the example data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Created fresh for each test and stopped after it.
     */
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Signs in through the login screen, as a person does, and returns the home it opens. */
    protected MainActivity signIn(String mobile) throws Exception {
        LoginActivity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        type(login, R.id.edt_phone, mobile);
        // The password the example users in these tests sign in with.
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.btn_login);
        // Waits up to 5 s for the next started screen. If none comes, the latest toast says why.
        MainActivity main = host.awaitNext(5000);
        assertNotNull("login did not open the home screen: " + toast(), main);
        // Gives the home time to load its first data.
        host.idle(500);
        return main;
    }

    /** Taps the home tab at index and returns the view of the fragment of that class. */
    protected View tab(MainActivity main, int index, Class<? extends Fragment> cls) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_home)).getChildAt(0)).getChildAt(index).performClick();
        host.idle(500);
        // Matches by class, so the first fragment of that class wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Sets the text directly, with no key events, so only text watchers see the change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to click", view);
        view.performClick();
        host.idle(300);
    }

    /**
     * A pull on the list in root (or on the list itself): what the refresh layout calls once its gesture
     * ends, since the spinner's animation needs real drawing.
     */
    protected void pull(Activity activity) throws Exception {
        pull(activity.getWindow().getDecorView());
    }

    protected void pull(View root) throws Exception {
        View layout = root.findViewById(R.id.refresh_layout);
        ViewParent parent = root.getParent();
        // When root is the list itself, its parent is the refresh layout.
        if (layout == null && parent instanceof SwipeRefreshLayout) layout = (View) parent;
        // The listener is private in SwipeRefreshLayout and read by reflection, so renaming that
        // field breaks this.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
        assertNotNull("pulling does nothing", listener);
        listener.onRefresh();
        host.idle(500);
    }

    /**
     * Returns the latest toast of the whole test, not only one raised since the last action.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
