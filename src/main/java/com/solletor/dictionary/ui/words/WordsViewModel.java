/*
 * Holds one string in a MutableLiveData, set in the constructor, and hands it out typed as
 * LiveData so callers get no setter.
 */
package com.solletor.dictionary.ui.words;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class WordsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public WordsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
