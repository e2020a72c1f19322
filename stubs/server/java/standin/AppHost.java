// The app's host here: runs the stand-in server and the app's activities under Robolectric, lets
// their timers and requests run, follows the activities they start and reads what a screen shows.
// Used by the start (StartApp) and by the tests.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.cattlefarm.app.Constants;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppHost {
    public final StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    public AppHost(Path data) throws Exception {
        server = StandInServer.start(Integer.getInteger("standin.port", 0), data);
        String url = "http://127.0.0.1:" + server.port();
        Constants.BASE_URL = url + "/";
        Constants.OSS_ENDPOINT = url;
    }

    public AppHost() throws Exception {
        this(Paths.get(System.getProperty("standin.data", "stubs/server/example-data.json")));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as Android does. */
    public Activity launch() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        controller.setup();
        idle(100);
        return controller.get();
    }

    /** Recreates a started activity as Android does on rotation, and returns the new one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started)
            if (controller.get() == activity) {
                controller.recreate();
                idle(300);
                return (T) controller.get();
            }
        throw new IllegalArgumentException("not started here");
    }

    /** Lets the main looper run for ms of app time, with short real pauses for the network threads. */
    public void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles until the condition holds, for ms of app time; on a slow machine it then goes on running
     * what the app has posted, without moving its clock, until ms of real time have passed.
     */
    public boolean await(BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        for (long t = 0; t <= ms; t += 50) {
            if (condition.getAsBoolean()) return true;
            idle(50);
        }
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The next activity the app started, started in turn (null when none). */
    public <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Waits for the app to start an activity and starts it. */
    public <T extends Activity> T awaitNext(long ms) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null, ms);
        return found[0] == null ? null : start(found[0]);
    }

    /** The texts a screen shows, one per line, in view order. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Ends every activity still alive, so that none stays registered with EventBus, and the server. */
    public void stop() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }
}
