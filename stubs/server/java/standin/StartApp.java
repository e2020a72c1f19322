// The start: the stand-in server with a data file (-Dstandin.data), then the app as Android starts it,
// under Robolectric, its host here: the manifest's application, then the launcher activity. It lets the
// screens' timers and requests run, follows each activity the app starts and prints what it shows.
// With -Dmobile=... -Dpassword=... it signs in on the login screen.
package standin;

import android.app.Activity;
import android.widget.EditText;

import com.android.cattlefarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in server on port " + host.server.port());
        Activity screen = host.launch();
        long seconds = Long.getLong("seconds", 8);
        for (long t = 0; t < seconds * 1000 && screen != null; t += 500) {
            host.idle(500);
            Activity next = host.next();
            if (next == null) continue;
            show(screen);
            screen = next;
            EditText phone = screen.findViewById(R.id.edt_phone);
            if (phone != null && System.getProperty("mobile") != null) {
                phone.setText(System.getProperty("mobile"));
                ((EditText) screen.findViewById(R.id.edt_pwd)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.btn_login).performClick();
            }
        }
        if (screen != null) show(screen);
        host.stop();
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + AppHost.text(screen));
    }
}
