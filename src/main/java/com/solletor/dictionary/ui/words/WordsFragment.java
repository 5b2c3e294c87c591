/*
 * Shows every dictionary word in a list loaded from the Room database on a background task, with
 * pull-to-refresh and a static text filter. State lives in static fields shared by all instances:
 * myFinalDataList keeps the full loaded result, myList is the adapter's backing list that loadData
 * refills in place, and the views are kept statically so the static loadData and filterText can
 * reach them. onViewCreated must run before loadData or filterText, since it sets listView,
 * empty_view, pullToRefresh and mAdapter. Tapping a row opens ContentViewActivity with that word.
 */
package com.solletor.dictionary.ui.words;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solletor.dictionary.ContentViewActivity;
import com.solletor.dictionary.R;
import com.solletor.dictionary.base.AppController;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseClient;

import java.util.ArrayList;
import java.util.List;

public class WordsFragment extends Fragment {

    public WordsFragment() {
        // Required empty public constructor
    }
    /**
     * Keeps a reference to the list it is given, not a copy, so refilling myList and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    public class MyCustomAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;
        List<Dicword> _dicWordList;

        MyCustomAdapter() {
        }

        public MyCustomAdapter(Context context, List<Dicword> dicWordList) {
            this._dicWordList = dicWordList;
            this.mContext = context;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return _dicWordList.size();
        }

        @Override
        public Dicword getItem(int position) {
            return _dicWordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, not a database key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A row is inflated only when no recycled view is passed in; the holder stored as the
            // tag lets a reused row skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row_word_list, null);
                holder = new ViewHolder();
                holder.tvEngWord = convertView.findViewById(R.id.eng_word);
                holder.tvHinWord = convertView.findViewById(R.id.hin_word);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Dicword wordData = getItem(position);
            holder.tvEngWord.setText(wordData.getEngWord());
            holder.tvHinWord.setText(wordData.getHinWord());

            return convertView;
        }

        class ViewHolder {
            TextView tvEngWord;
            TextView tvHinWord;
        }

    }


    /**
     * Full result of the last database load; filterText always searches this list, never the
     * filtered myList.
     */
    static List<Dicword> myFinalDataList;
    /**
     * Only ever cleared and refilled, never reassigned, so it stays the same list object the
     * adapter was given.
     */
    static List<Dicword> myList;
    static MyCustomAdapter mAdapter;
    static TextView empty_view;

    static ListView listView;
    static Button btnBottom;
    static SwipeRefreshLayout pullToRefresh;
    ScaleAnimation scaleAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are reset here, so a new instance shows nothing until ProgressTask delivers
        // data.
        myList = new ArrayList<>();
        myFinalDataList = new ArrayList<>();
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_listview, container, false);
        // Grows from 70% to full size around a pivot at 70% of the view's width and height, over
        // 500 ms with a bounce.
        scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        scaleAnimation.setDuration(500);
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        scaleAnimation.setInterpolator(bounceInterpolator);
        // Kept static so getButton can return it without a fragment reference.
        btnBottom = view.findViewById(R.id.btnBottom);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        empty_view = view.findViewById(R.id.empty_view);
        // The loading text stays until loadData either hides this view or replaces the text.
        empty_view.setText(getResources().getString(R.string.loading));
        listView = view.findViewById(R.id.listView);
        mAdapter = new MyCustomAdapter(getActivity(), myList);
        listView.setAdapter(mAdapter);

        // Set Listener over listview
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ContentViewActivity.class);
                intent.putExtra(Constants.STR_TITLE, Constants.WORD);
                // Reads myList rather than myFinalDataList, so after a filter the position matches
                // the filtered row that was tapped.
                intent.putExtra(Constants.STR_DATA, myList.get(position));
                startActivity(intent);
            }
        });


        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new task that reloads the full word list from the database.
                new ProgressTask().execute();
            }
        });

        // The spinner is shown before the first load; loadData turns it off.
        pullToRefresh.setRefreshing(true);
        new ProgressTask().execute();

    }

    /**
     * On an empty list it shows the no-content message and hides the list but leaves myList and
     * the adapter untouched; otherwise it refills myList and notifies the adapter. The application
     * context is used for the string because this method is static.
     */
    private static void loadData(List<Dicword> dicWordList) {

        pullToRefresh.setRefreshing(false);
        if (dicWordList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setText(AppController.getAppContext().getResources().getString(R.string.no_content_found));
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            myList.clear();
            myList.addAll(dicWordList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner, non-static class so doInBackground can call getActivity(); the query runs off the
     * main thread and onPostExecute runs back on it, where touching views is allowed.
     */
    private class ProgressTask extends AsyncTask<Void, Void, List<Dicword>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Dicword> doInBackground(Void... voids) {
            return DatabaseClient.getInstance(getActivity()).getAppDatabase().taskDao().getAllWord();
        }

        @Override
        protected void onPostExecute(List<Dicword> list) {
            // Stored before display so later filters and tab switches work from this fresh result.
            myFinalDataList = list;
            loadData(list);
        }
    }


    /**
     * Keeps entries whose English, Hindi or description text contains the constraint. Both the
     * entry text and the constraint are compared in lower case.
     * Entries with any null field never match. Before the first load this filters an empty list
     * and shows no content found.
     */
    public static void filterText(String constraint) {
        List<Dicword> filteredList = new ArrayList<>();
        // Lowered once before the loop; for example "Run" becomes "run" and then matches an
        // English word "Running".
        constraint = constraint.toLowerCase();

        for (Dicword dbObject : myFinalDataList) {

            if (dbObject != null) {
                if (dbObject.getEngWord() != null && dbObject.getHinWord() != null && dbObject.getDescWord() != null) {
                    if (dbObject.getEngWord().toLowerCase().contains(constraint) || dbObject.getHinWord().toLowerCase().contains(constraint) || dbObject.getDescWord().toLowerCase().contains(constraint)) {
                        filteredList.add(dbObject);
                    }
                }
            }
        }

        // An empty result leaves the previous rows in myList, only hidden behind the no-content
        // message.
        loadData(filteredList);
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (myFinalDataList != null) {
                loadData(myFinalDataList);
            }
        }
    }

    /**
     * Returns the button from the most recently created view, or null before onCreateView has run.
     */
    public static Button getButton() {
        return btnBottom;
    }
}
