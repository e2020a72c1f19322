package com.android.cattlefarm.company;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.google.gson.JsonObject;


import standin.AppHost;

/** Steps the company and farm tests share. Example data: company 1 with farms 1 (user 02) and 2 (user 03), supplier 7. */
abstract class CompanyCase extends AppTestCase {
    /**
     * Mobiles of the company user and of the two farm users, as signIn takes them.
     */
    static final String COMPANY = "13800000001", FARM = "13800000002", FARM2 = "13800000003";

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until root shows every text; fails with what it shows. */
    void shows(View root, String... texts) {
        boolean ok = host.await(() -> {
            String t = AppHost.text(root);
            for (String x : texts) if (!t.contains(x)) return false;
            return true;
        }, 4000);
        // On failure the message is the whole text root showed at the last try.
        assertTrue(AppHost.text(root), ok);
    }

    void shows(Activity a, String... texts) {
        shows(root(a), texts);
    }

    /** Taps view id under root and starts the screen the app opens. */
    <T extends Activity> T open(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        T next = host.awaitNext(3000);
        assertNotNull("nothing opened", next);
        return next;
    }

    /** Taps list row position under root and starts the screen it opens. */
    <T extends Activity> T openRow(View root, int position) throws Exception {
        RecyclerView rv = root.findViewById(R.id.recycle_view);
        // getChildAt sees only attached rows, so this waits until the row exists and otherwise
        // prints what the screen shows.
        assertTrue("no row " + position + ":\n" + AppHost.text(root), host.await(() -> rv.getChildCount() > position, 4000));
        rv.getChildAt(position).performClick();
        T next = host.awaitNext(3000);
        assertNotNull("row opened nothing", next);
        return next;
    }

    static int rows(View root) {
        RecyclerView rv = root.findViewById(R.id.recycle_view);
        // Counts adapter items, so rows off screen count too; with no adapter yet the count is 0.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Adds to the state a weighing like record 4 (supplier 7) at farm cattleId, of jing tons net. */
    void weighing(int cattleId, String jing) {
        // A deep copy, so setting cattle_id and jing_weight leaves record 4 as it is.
        JsonObject w = host.server.find("weighings", 4).deepCopy();
        w.addProperty("cattle_id", cattleId);
        w.addProperty("jing_weight", jing);
        host.server.add("weighings", w);
    }
}
