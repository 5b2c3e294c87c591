/*
 * Checks that the main screen starts and lists words read from the bundled database, and provides
 * two helpers the other screen tests reuse. waitFor repeatedly idles the main looper until a
 * condition holds or time runs out. startWordList builds MainActivity through its full lifecycle,
 * waits until the list adapter has rows, and returns the ListView; callers get the activity back
 * from the list's context.
 */
package com.solletor.dictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.solletor.dictionary.model.Dicword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper until the condition holds: AsyncTasks finish on a worker thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep each, about five seconds in all, and idles the
        // main looper after each sleep so that results posted by the worker thread get delivered.
        // The final assert fails the test if time ran out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Starts the app as the launcher does and waits until the word list is loaded. */
    static ListView startWordList() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.listView);
        // The adapter must already be set by the end of setup(), or the lambda throws; the list
        // counts as loaded as soon as it has one row.
        waitFor(() -> listView.getAdapter().getCount() > 0);
        return listView;
    }

    @Test
    public void startShowsWordsOfTheBundledDatabase() throws InterruptedException {
        ListView listView = startWordList();
        Dicword first = (Dicword) listView.getAdapter().getItem(0);
        assertTrue(first.getEngWord().matches("[a-z]+"));
        // The stored Hindi text opens with the Devanagari numeral one and a dot, which marks the
        // first meaning group.
        assertTrue(first.getHinWord().startsWith("१."));
    }
}
