/*
 * Pairs one dicword row with every bookmark whose dicWordId equals that row's ID.
 */
package com.solletor.dictionary.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class BookmarkAndDicword {
    @Embedded
    public Dicword dicword;
    @Relation(
            parentColumn = "ID",
            entityColumn = "dicWordId"
    )
    public List<Bookmark> bookmarkList;
}
