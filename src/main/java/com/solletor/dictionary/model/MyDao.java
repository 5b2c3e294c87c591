/*
 * Declares Room read queries over the dicWord, phrases, quotes, test and dailyUseSentence tables;
 * lookups by id return one entity, and several lists come back in random order.
 */
package com.solletor.dictionary.model;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MyDao {

    //==============translator tables===================//

    @Query("select * from dicWord")
    List<Dicword> getAllWord();

    @Query("select * from dicWord where dicWord_id = :id")
    Dicword getDicWordById(long id);

    @Query("select * from phrases where phraseId = :id")
    Phrases getPhrasesById(long id);

    @Query("select * from quotes where qId = :id")
    Quotes getQuoteById(long id);

    /**
     * RANDOM() is evaluated on each call, so repeated calls can return different words.
     */
    @Query("select * from dicWord ORDER BY RANDOM() LIMIT 1")
    Dicword getDicWord();

    /**
     * Returns up to 10 distinct rows, or fewer when the table holds fewer.
     */
    @Query("select * from dicWord ORDER BY RANDOM() LIMIT 10")
    List<Dicword> getDicWordList();

    @Query("select * from phrases ORDER BY RANDOM()")
    List<Phrases> getAllPhrases();

    @Query("select * from quotes ORDER BY RANDOM()")
    List<Quotes> getAllQuotes();

    @Query("select * from test")
    List<Test> getAllTest();

    @Query("Select * from dailyUseSentence")
    List<DailyUseSentence> getAllConversation();


}
