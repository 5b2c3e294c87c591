/*
 * Drives the phrase and quote screens the way a user reaches them: a menu pick on MainActivity
 * shows a list dialog, and tapping its first row yields the intent that is caught here. Each test
 * builds the target screen from that intent itself and checks it against the Phrases or Quotes
 * object carried in the STR_DATA extra. Bookmark and history checks read the shared
 * DatabaseUtils.appDatabase through its DAOs. Speech is checked through Robolectric's TextToSpeech
 * shadow, and share and copy through the next started intent and the clipboard.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.MainActivityTest.startWordList;
import static com.solletor.dictionary.WordScreenTest.bookmark;
import static com.solletor.dictionary.WordScreenTest.menu;
import static com.solletor.dictionary.WordScreenTest.reopenKeepsOneHistoryRow;
import static com.solletor.dictionary.WordScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.solletor.dictionary.model.HistoryDao;
import com.solletor.dictionary.model.Phrases;
import com.solletor.dictionary.model.Quotes;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Issue 4: phrases and quotes, picked from MainActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class PhrasesQuotesTest {

    /** Picks the first row of MainActivity's pick list (menu item 0: Phrases, 1: Quotes). */
    static Intent pick(Activity main, int item) {
        // The integer is used as the menu item id, so 0 and 1 must be the ids MainActivity gives
        // its Phrases and Quotes items.
        menu(main).performIdentifierAction(item, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Robolectric records the started intent without opening the screen; callers pass it to
        // buildActivity themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void phraseShowsItsTextAndTogglesItsBookmark() throws Exception {
        Intent intent = pick((Activity) startWordList().getContext(), 0);
        Phrases phrase = (Phrases) intent.getSerializableExtra(Constants.STR_DATA);
        // Deletes any bookmark first, so the toggle starts unchecked whatever the shared database
        // already holds.
        DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkByPhraseId(phrase.getId());
        PhrasesViewActivity screen = Robolectric.buildActivity(PhrasesViewActivity.class, intent).setup().get();
        assertEquals(phrase.getEngWord(), text(screen, R.id.eng_quote));
        assertEquals(phrase.getHinWord(), text(screen, R.id.hin_quote));
        assertFalse(bookmark(screen).isChecked());
        bookmark(screen).performClick();
        assertEquals(1, DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByPhraseId(phrase.getId()).size());
        // A fresh screen built from the same intent shows whether the checked state is read back
        // from the database rather than kept in the old view.
        screen = Robolectric.buildActivity(PhrasesViewActivity.class, intent).setup().get();
        assertTrue(bookmark(screen).isChecked());
        bookmark(screen).performClick();
        assertTrue(DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByPhraseId(phrase.getId()).isEmpty());
    }

    @Test
    @Config(shadows = WordScreenTest.RestartingTextToSpeech.class)
    public void quoteShowsSpeaksBookmarksSharesAndCopies() throws Exception {
        Intent intent = pick((Activity) startWordList().getContext(), 1);
        Quotes quote = (Quotes) intent.getSerializableExtra(Constants.STR_DATA);
        DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkByQuoteId(quote.getId());
        QuotesViewActivity screen = Robolectric.buildActivity(QuotesViewActivity.class, intent).setup().get();
        assertEquals(quote.getEngQuote(), text(screen, R.id.eng_quote));
        assertEquals(quote.getHinQuote(), text(screen, R.id.hin_quote));
        ImageView mic = screen.findViewById(R.id.eng_quote_mic);
        mic.performClick();
        // The quote mic speaks the English quote text exactly as it is displayed.
        assertEquals(quote.getEngQuote(), shadowOf(screen.textToSpeech).getLastSpokenText());
        // While it speaks the mic shows Stop; a tap stops the speech and shows Speak again.
        shadowOf(screen.textToSpeech).getUtteranceProgressListener().onStart("quote");
        // Comparing constant states tells whether the mic shows the same drawable resource, since
        // two loads of one resource share a constant state.
        assertEquals(screen.getDrawable(R.drawable.ic_muted).getConstantState(), mic.getDrawable().getConstantState());
        mic.performClick();
        assertTrue(shadowOf(screen.textToSpeech).isStopped());
        assertEquals(screen.getDrawable(R.drawable.ic_speaker).getConstantState(), mic.getDrawable().getConstantState());
        screen.findViewById(R.id.hin_quote_mic).performClick();
        assertEquals(quote.getHinQuote(), shadowOf(screen.textToSpeech).getLastSpokenText());
        // A speech error closes the loading dialog.
        shadowOf(screen.textToSpeech).getUtteranceProgressListener().onError("quote");
        // onError must dismiss the dialog shown while speech loads, or it would stay on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the Google engine installed, selecting it (which reports to onInit again) ends.
        WordScreenTest.installGoogleSpeech(screen);
        // onInit selects the installed engine, and the shadow then calls onInit again; the test
        // passes only if that second call does not select the engine once more without end.
        screen.onInit(TextToSpeech.SUCCESS);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // A pause and resume must not shut the engine down, or the mics would stop working after
        // the user returns from sharing.
        assertFalse("the mics still speak after coming back", shadowOf(screen.textToSpeech).isShutdown());
        bookmark(screen).performClick();
        assertEquals(1, DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByQuoteId(quote.getId()).size());
        // For an English quote E and a Hindi quote H, share and copy both carry "Quote:\n
        // E\n\nH\n". Note the space after the first newline.
        String expected = "Quote:\n " + quote.getEngQuote() + "\n\n" + quote.getHinQuote() + "\n";
        shadowOf(screen).clickMenuItem(R.id.share);
        assertEquals(expected, shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(screen).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openingAPhraseOrQuoteAgainKeepsOneHistoryRow() throws Exception {
        Activity main = (Activity) startWordList().getContext();
        Intent phrase = pick(main, 0);
        // Both picks start from the same MainActivity; each one opens a new dialog, and
        // getNextStartedActivity returns the next intent in turn.
        Intent quote = pick(main, 1);
        long phraseId = ((Phrases) phrase.getSerializableExtra(Constants.STR_DATA)).getId();
        long quoteId = ((Quotes) quote.getSerializableExtra(Constants.STR_DATA)).getId();
        HistoryDao dao = DatabaseUtils.appDatabase.historyDao();
        // Each lambda builds a fresh screen, and the supplier reads that item's history rows, so
        // the helper can open the screen twice and compare the rows.
        reopenKeepsOneHistoryRow(() -> Robolectric.buildActivity(PhrasesViewActivity.class, phrase).setup(),
                () -> dao.getHistoryByPhraseId(phraseId));
        reopenKeepsOneHistoryRow(() -> Robolectric.buildActivity(QuotesViewActivity.class, quote).setup(),
                () -> dao.getHistoryByQuoteId(quoteId));
    }
}
