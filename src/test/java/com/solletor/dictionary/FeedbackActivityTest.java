/*
 * Drives the feedback form through Robolectric. Each test reaches the form from MainActivity's
 * menu, fills the four fields with fill, presses send through onOptionsItemSelected, and then
 * reads either the chooser intent the form started or the errors on the fields. FIELDS, LAYOUTS,
 * ERRORS and VALID are parallel arrays indexed by field position, so a new field needs an entry in
 * all four at the same index. fieldInError checks those arrays together and returns the index of
 * the one failing field.
 */
package com.solletor.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static final int[] FIELDS = {R.id.firstName, R.id.lastName, R.id.edit_emailId, R.id.edit_feedback};
    private static final int[] LAYOUTS = {R.id.inputLayoutFirstName, R.id.inputLayoutLastName,
            R.id.inputLayoutEmail, R.id.inputLayoutFeedback};
    private static final int[] ERRORS = {R.string.err_msg_name, R.string.err_msg_name,
            R.string.err_msg_email, R.string.err_msg_name};
    private static final String[] VALID = {"Asha", "Verma", "asha@example.com", "Please add more words."};

    private FeedbackActivity activity;

    /** Opens the form from MainActivity's menu, as a user does. */
    @Before
    public void openFromMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 9 is the menu item id passed to clickMenuItem. The intent that item fired is taken from
        // the shadow and reused to build FeedbackActivity, so any extras it carries reach the
        // form.
        shadowOf(main).clickMenuItem(9);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /**
     * values must hold at least FIELDS.length entries, in FIELDS order. With fewer, values[i]
     * throws ArrayIndexOutOfBoundsException.
     */
    private void fill(String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private void send() {
        // Calls the handler directly with a fake item whose id is m_send, so no toolbar view is
        // clicked.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.m_send));
    }

    /** Index of the only field showing an error, or -1; fails when several do. */
    private int fieldInError() {
        int found = -1;
        for (int i = 0; i < FIELDS.length; i++) {
            CharSequence error = ((TextInputLayout) activity.findViewById(LAYOUTS[i])).getError();
            if (error != null) {
                // A second failing field trips this check, because found is no longer -1.
                assertEquals(-1, found);
                // The layout message comes from ERRORS: both names and the feedback field use
                // err_msg_name, and only the email uses err_msg_email.
                assertEquals(activity.getString(ERRORS[i]), error.toString());
                assertEquals(activity.getString(R.string.err_msg_required),
                        ((EditText) activity.findViewById(FIELDS[i])).getError().toString());
                assertNotNull("the field shakes", activity.findViewById(FIELDS[i]).getAnimation());
                found = i;
            }
        }
        return found;
    }

    @Test
    public void sendHandsSubjectAndMessageToTheMailApp() {
        fill(VALID);
        send();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("English Hindi Dictionary Feedback/Suggestions", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the feedback, a newline, then first and last name joined by a space: "Please
        // add more words." + "\n" + "Asha" + " " + "Verma".
        assertEquals("Please add more words.\nAsha Verma", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachFieldFailsOnItsOwn() {
        // Whitespace-only names and feedback must count as empty, and "asha@" must fail the email
        // check. VALID is refilled on every pass, so only field i is bad.
        String[] bad = {"   ", "", "asha@", " "};
        for (int i = 0; i < FIELDS.length; i++) {
            fill(VALID);
            ((EditText) activity.findViewById(FIELDS[i])).setText(bad[i]);
            send();
            assertEquals(i, fieldInError());
            assertNull("nothing is sent", shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void checksStopAtTheFirstFailingFieldInOrder() {
        // With every field empty, each send must flag only the earliest empty field. Filling that
        // field moves the error to the next one, which proves the order firstName, lastName,
        // email, feedback. The earlier error must also clear, or fieldInError sees two errors and
        // fails.
        fill("", "", "", "");
        for (int i = 0; i < FIELDS.length; i++) {
            send();
            assertEquals(i, fieldInError());
            ((EditText) activity.findViewById(FIELDS[i])).setText(VALID[i]);
        }
        send();
        assertEquals(-1, fieldInError());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
