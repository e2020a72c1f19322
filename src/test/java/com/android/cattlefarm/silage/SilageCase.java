package com.android.cattlefarm.silage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;

/** Steps the silage tests share: a home tab, the views a list shows, pop and dialog taps, the state. */
abstract class SilageCase extends AppTestCase {

    /** Lets the app run until the condition holds, up to about 10 s of real time for the stand-in's answer. */
    void until(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds, each sleeping 20 ms of real time, so at least 8 s pass before giving
        // up. The sleep lets answers from other threads arrive between idles.
        for (int k = 0; k < 400 && !condition.getAsBoolean(); k++) {
            host.idle(50);
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met on the last round still passes. The
        // last toast is the usual clue when it does not.
        assertTrue("gave up waiting; last toast: " + toast(), condition.getAsBoolean());
    }

    void toastIs(String text) throws InterruptedException {
        until(() -> text.equals(toast()));
    }

    /** The shown views with this id under root, in view order. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden or gone view is skipped with its whole subtree, so a visible child of a hidden
        // parent is never returned.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The number of rows in the list under root. */
    static int count(View root) {
        RecyclerView rv = root.findViewById(R.id.recycle_view);
        // A list with no adapter yet counts as 0 rows rather than failing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row position of the list under root, scrolled into view. */
    View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.recycle_view);
        // The scroll and idle let the list lay out the row. Without them, a row off screen has no
        // holder and the assert fails.
        rv.scrollToPosition(position);
        host.idle(100);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Taps the first shown view with this id under root. */
    void tap(View root, int id) {
        List<View> vs = views(root, id);
        if (vs.isEmpty()) throw new AssertionError("nothing shown to tap:\n" + AppHost.text(root));
        vs.get(0).performClick();
        // The 300 ms idle lets the click's follow-up, such as a request or a screen start, run
        // before the next step.
        host.idle(300);
    }

    /** Taps the entry with this text in the pop that shows now. */
    void pick(String text) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop", pop);
        click(pop.getContentView(), text);
        host.idle(300);
    }

    /** Confirms the dialog that shows now. */
    void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(R.id.submit).performClick();
        host.idle(300);
    }

    private static boolean click(View v, String text) {
        // The search stops at the first match in depth-first order whose click returns true. A
        // match whose click returns false lets the search go on.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The state's record in list name with this id. */
    JsonObject rec(String name, int id) {
        return host.server.find(name, id);
    }

    /** Group gid's entry of silage car sid (in "silages") or of transport car cid (in "cars"). */
    JsonObject entry(int gid, String list, String key, int id) {
        for (JsonElement e : rec("groups", gid).getAsJsonArray(list))
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        // Returns null when no entry in that list has the id.
        return null;
    }
}
