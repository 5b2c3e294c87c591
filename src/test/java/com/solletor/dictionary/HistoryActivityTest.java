/*
 * Runs BookmarkActivityTest's tests against the history screen. The instance initializer sets
 * screen and removed before any test method runs on the instance. The class adds a check that each
 * row shows its entry's date. daoOrder supplies the expected row order from getAllHistory.
 */
package com.solletor.dictionary;

import static org.junit.Assert.assertEquals;

import com.solletor.dictionary.model.History;
import com.solletor.dictionary.utils.DatabaseUtils;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** History screen: BookmarkActivityTest's tests on the entries the views recorded, and the dates. */
public class HistoryActivityTest extends BookmarkActivityTest {
    {
        screen = 4;
        removed = "Removed from history";
    }

    @Test
    public void showsEachEntrysDate() {
        List<History> history = DatabaseUtils.appDatabase.historyDao().getAllHistory();
        for (int i = 0; i < history.size(); i++) {
            // Row i must show the date of the i-th entry returned by getAllHistory.
            assertEquals(history.get(i).getDateTime(), text(i, R.id.date));
        }
    }

    @Override
    List<String> daoOrder() {
        // Each History entry is turned into the text that the inherited text helper gives for its
        // word, phrase and quote ids, kept in getAllHistory order.
        return DatabaseUtils.appDatabase.historyDao().getAllHistory().stream()
                .map(h -> text(h.getDicWordId(), h.getPhraseId(), h.getQuoteId())).collect(Collectors.toList());
    }
}
