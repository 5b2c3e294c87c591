/*
 * Supplies a BaseAdapter-driven list widget with one upper-cased text row per string in wordList,
 * reusing the recycled row view when one is passed in. getCount follows the list's size. Each call
 * to getView puts a fresh click handler on the row's text view, and that handler reports the
 * position, the text view and the row to an OnItemClickListener.
 */
package com.solletor.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solletor.dictionary.R;
import com.solletor.dictionary.interfaces.OnItemClickListener;

import java.util.List;

public class WordBaseAdapter extends BaseAdapter {
    Context context;
    List<String> wordList;
    private OnItemClickListener onItemClickListener;

    public WordBaseAdapter(Context context, List<String> wordList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.wordList = wordList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override

    public View getView(final int position, View view, ViewGroup parent) {

        System.out.println("My Position := " + position);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root layout_ attributes are not applied;
            // the list widget supplies the row's layout parameters.
            view = inflater.inflate(R.layout.wordlist_text_view, null);
        }

        final TextView textView= view.findViewById(R.id.text);
        // toUpperCase() uses the device's default locale, so the shown letters can differ between
        // locales, for example the Turkish dotted i.
        textView.setText(wordList.get(position).toUpperCase());
        textView.setClickable(false);
        textView.setEnabled(false);

        // This final copy lets the anonymous listener capture the row, since the parameter view
        // can be reassigned above and so cannot be captured directly.
        final View finalView = view;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Relative View111");
                // A new listener replaces the old one on every getView, so a recycled row reports
                // the position it was last bound to.
                onItemClickListener.onItemClicked(position, textView, finalView);
            }
        });

        return view;


    }
}
