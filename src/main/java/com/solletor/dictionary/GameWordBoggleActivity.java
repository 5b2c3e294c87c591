/*
 * Runs a word-search game: WordSearchGame turns the English words loaded from the database into
 * letters for a 7-column RecyclerView, and the same word list fills a GridView below it. A touch
 * drag over the letters collects cells along one locked direction and colors them. On release,
 * checkWords joins the letters and looks the result up in wordList. A first find keeps its color,
 * shows the word's first Hindi translation in its word-grid cell and appends its color to
 * colorList; when colorList's size reaches wordList's, a dialog offers Replay of the same words or
 * Next, which loads the list again. ProgressTask generates each puzzle off the main thread, and
 * its onPostExecute resets colorList, refills the shared myCharList and rebuilds the word grid, so
 * no letters can be touched until it finishes.
 */
package com.solletor.dictionary;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.adapter.CharListAdapter;
import com.solletor.dictionary.adapter.WordBaseAdapter;
import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.interfaces.OnItemClickListener;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.utils.ColorUtils;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseClient;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.solletor.dictionary.utils.WordSearchGame;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

public class GameWordBoggleActivity extends AppCompatActivity {

    WordSearchGame game = null;

    /**
     * Letters of the current puzzle; CharListAdapter keeps this same list object, so onPostExecute
     * refills it in place instead of reassigning it.
     */
    List<Character> myCharList = null;
    /**
     * English words of dicWordList in the same order, so one index points to the same word here,
     * in dicWordList and in the GridView's cells.
     */
    List<String> wordList = null;

    /**
     * One color per first find; its size is the number of words found so far and is compared with
     * wordList's size to detect completion. It is cleared whenever a new puzzle is shown.
     */
    ArrayList<Integer> colorList;
    GridView gridView;

    /**
     * Pointer position at the previous touch event, not at the start of the drag; each move step
     * is measured against it and then overwrites it.
     */
    private float startX;
    private float startY;
    /**
     * True from ACTION_DOWN until the first accepted move, which may go in any direction and
     * becomes the locked direction in tempPos.
     */
    private boolean isFirstTime = false;
    /**
     * Direction of the latest move step: "HORI", "VERT", "DIAG", or "" between drags.
     */
    private String movPos = "";
    /**
     * Direction locked by the first accepted step of a drag; ACTION_DOWN does not clear it, but
     * the next drag overwrites it at its first step because isFirstTime is true then.
     */
    private String tempPos = "";
    /**
     * Cell last added to the current drag; null when the touch began outside every cell, which
     * makes the move handler ignore the whole drag.
     */
    private TextView selectedTextView;

    int colorIndex = 0;
    boolean isDiagonal = false;

    /**
     * Background each touched cell had before the drag recolored it, used to undo the drag when it
     * does not produce a new word.
     */
    HashMap<TextView, Integer> textViewHashMap = null;

    /**
     * Cells of the current drag in touch order; checkWords reads their letters in this order.
     */
    ArrayList<TextView> tempArrayList;
    RecyclerView charGridRecyclerView;
    CharListAdapter charListAdapter;

    /**
     * Read by the adapter, the GridLayoutManager and WordSearchGame, so all three agree on the
     * grid width.
     */
    int numberOfColumns = 7;

    AnimatorSet tempAnimatorSet;
    Handler handler;

    LinearLayout adContainer;
    /**
     * Color of the current drag, chosen on ACTION_DOWN; checkWords adds it to colorList when the
     * drag finds a new word.
     */
    int randomColor;

    AlertDialog alertDialog;

    AdView adView;
    private RewardedVideoAd rewardedVideoAd;
    RewardedInterstitialAd rewardedInterstitialAd;
    InterstitialAd fbInterstitialAd;

    int initialX;
    int initialY;
    int initialPosition;

    List<Dicword> dicWordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_word_boggle);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        SystemBarUtils.setupSystemBars(this, true, "Word Search");

        wordList = new ArrayList<>();
        myCharList = new ArrayList<>();
        colorList = new ArrayList<>();
        tempArrayList = new ArrayList<>();
        textViewHashMap = new HashMap<>();

        // The letter grid is attached while myCharList is still empty and stays empty until
        // ProgressTask's onPostExecute fills it.
        charGridRecyclerView = findViewById(R.id.char_grid_recycler_view);
        charListAdapter = new CharListAdapter(getApplicationContext(), myCharList, numberOfColumns);

        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);
        charGridRecyclerView.setLayoutManager(layoutManager);
        charGridRecyclerView.setAdapter(charListAdapter);
        charGridRecyclerView.setNestedScrollingEnabled(false);
        // Drawing a selection by dragging over the letter grid; returning true keeps the later
        // events of the gesture coming to this listener.
        charGridRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                TextView textView;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A fresh list and map for each gesture, so cells from the previous drag
                        // are neither rechecked nor restored.
                        tempArrayList = new ArrayList<>();
                        textViewHashMap = new HashMap<>();
                        // Receives the colors already given to found words.
                        randomColor = ColorUtils.getInstance().generateDarkColor(colorList);
                        System.out.println("randomColor := " + randomColor);
                        startX = event.getX();
                        startY = event.getY();
                        selectedTextView = getTextViewFromMotionEvent(event, charGridRecyclerView);

                        if (selectedTextView != null && !tempArrayList.contains(selectedTextView)) {
                            textViewHashMap.put(selectedTextView, getCurrentColorOfTextView(selectedTextView));
                            selectedTextView.setBackgroundColor(randomColor);
                            tempArrayList.add(selectedTextView);
                        }
                        // Lets the first move step of this drag pick any direction.
                        isFirstTime = true;
                        movPos = "";
                        break;
                    // Each step is classified by its own horizontal and vertical distance; for
                    // example, 12 px right and 5 px down gives "HORI", and equal distances,
                    // including no movement at all, give "DIAG".
                    case MotionEvent.ACTION_MOVE:
                        if (selectedTextView != null) {
                            float x = event.getX();
                            float y = event.getY();
                            float deltaX = x - startX;
                            float deltaY = y - startY;
                            float absDeltaX = Math.abs(deltaX);
                            float absDeltaY = Math.abs(deltaY);
                            if (absDeltaX > absDeltaY) {
                                // Horizontal movement
                                movPos = "HORI";
                            } else if (absDeltaY > absDeltaX) {
                                // Vertical movement
                                movPos = "VERT";
                            } else {
                                // Diagonal movement
                                movPos = "DIAG";
                            }
                            // Update start coordinates for the next movement detection
                            startX = x;
                            startY = y;

                            // Only a cell other than the last selected one counts, so many move
                            // events over one cell add it at most once.
                            textView = getTextViewFromMotionEvent(event, charGridRecyclerView);
                            if (textView != null && textView != selectedTextView) {
                                // movPos and tempPos only ever hold the same string literals, so
                                // == matches equal directions. A step in another direction adds
                                // nothing, but a later step in the locked direction can still add
                                // cells.
                                if (tempPos == movPos || isFirstTime) {
                                    selectedTextView = textView;
                                    if (!tempArrayList.contains(selectedTextView)) {
                                        textViewHashMap.put(selectedTextView, getCurrentColorOfTextView(selectedTextView));
                                        selectedTextView.setBackgroundColor(randomColor);
                                        tempArrayList.add(selectedTextView);
                                    }
                                    System.out.println("***************************");
                                    System.out.println("movPos := " + movPos + "  " + isFirstTime);
                                    // After the first accepted step the direction stays locked for
                                    // the rest of the drag.
                                    if (isFirstTime) {
                                        isFirstTime = false;
                                        tempPos = movPos;
                                    }
                                }
                            }
                        }
                        break;
                    // On release the last selected cell is added if the list lacks it, then the
                    // gathered cells are checked.
                    case MotionEvent.ACTION_UP:
                        if (selectedTextView != null) {
                            if (tempPos == movPos || isFirstTime) {
                                if (!tempArrayList.contains(selectedTextView)) {
                                    String selectedText = selectedTextView.getText().toString();
                                    textViewHashMap.put(selectedTextView, getCurrentColorOfTextView(selectedTextView));
                                    selectedTextView.setBackgroundColor(randomColor);
                                    tempArrayList.add(selectedTextView);
                                    System.out.println("selectedText := " + selectedText);
                                }
                                selectedTextView = null;
                            }
                        }

                        // Runs on every release, including a single tap, whose one letter is
                        // looked up like any word.
                        checkWords(tempArrayList);
                        movPos = "";
                        break;
                }
                return true; // Consume the event.
            }
        });

        loadWordList();
        loadAd();
    }


    /**
     * Coordinates are relative to the RecyclerView because the listener is attached to it; the
     * result is null over gaps or outside every item, and also when the item has no view with id
     * char_a.
     */
    private TextView getTextViewFromMotionEvent(MotionEvent event, RecyclerView recyclerView) {
        float x = event.getX();
        float y = event.getY();

        // Find the item view underneath the motion event's coordinates.
        View childView = recyclerView.findChildViewUnder((int) x, (int) y);

        if (childView != null) {
            // Look up the character TextView inside the item view.
            return childView.findViewById(R.id.char_a);
        }
        return null; // No item found under the motion event.
    }

    /**
     * Returns 0, a fully transparent ARGB value, for any background that is not a plain color;
     * that 0 is what a drag undo later restores.
     */
    private int getCurrentColorOfTextView(TextView textView) {
        Drawable background = textView.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        } else {
            return 0; // No plain color background.
        }
    }

    /**
     * distinct keeps the first occurrence of each cell in touch order, and since TextView compares
     * by identity only the same view counts as a duplicate. Example: cells C, A, T give "CAT",
     * looked up as "cat", so only words stored in lowercase in wordList can match.
     */
    private void checkWords(ArrayList<TextView> tempArrayList) {
        List<String> letters = new ArrayList<>();
        List<TextView> distinctList = tempArrayList.stream().distinct().collect(Collectors.toList());

        for (TextView textView : distinctList) {
            letters.add(String.valueOf(textView.getText()));
        }
        String joinedString = String.join("", letters);

        if (wordList.contains(joinedString.toLowerCase())) {
            // wordList was built from dicWordList, so whenever the contains check passes, this
            // case-insensitive search finds the entry.
            Dicword tempDicWord = dicWordList.stream().filter(dicword -> joinedString.equalsIgnoreCase(dicword.getEngWord())).findAny().orElse(null);

            // The word's index in wordList selects its cell in the word grid, because
            // WordBaseAdapter is built from this same wordList; the grid's children start at its
            // first visible position.
            int tempPos = wordList.indexOf(joinedString.toLowerCase());

            // GridView only has children for visible cells, so the list index is shifted by the
            // first visible position; for example, index 9 with position 4 first visible is child
            // 5.
            View textViewView = gridView.getChildAt(tempPos - gridView.getFirstVisiblePosition());
            if (textViewView != null) {
                TextView textView = textViewView.findViewById(R.id.text);
                System.out.println("textView :=  " + textView.getTag());

                // The "SELECTED" tag marks a word already found, so a repeat find only restores
                // the letters and colorList grows once per word. A first find colors the cell and
                // shows the first comma-separated translation with Constants.SPLIT_REG matches
                // removed.
                if (textView.getTag() == null) {
                    colorList.add(randomColor);
                    textView.setBackgroundColor(randomColor);
                    textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    System.out.println("tempDicWord.getHinWord() := " + tempDicWord.getHinWord());
                    String[] myHindwords = tempDicWord.getHinWord().split(",");
                    String myString = myHindwords[0];
                    String myHindWord = myString.replaceAll(Constants.SPLIT_REG, "");
                    System.out.println("myHindWord := " + myHindWord);
                    textView.setText(myHindWord);
                    textView.setClickable(true);
                    textView.setEnabled(true);
                    textView.setTag("SELECTED");
                } else {
                    // Same undo as for a miss: each touched cell's item view gets back the color
                    // saved before the drag.
                    for (Map.Entry<TextView, Integer> textViewEntry : textViewHashMap.entrySet()) {
                        System.out.println("Key = " + textViewEntry.getKey() + ", Value = " + textViewEntry.getValue());
                        View textViewItem = charGridRecyclerView.findContainingItemView(textViewEntry.getKey());

                        // A saved white is reapplied from the color resource; any other saved
                        // value, including 0, is applied as it is.
                        if (textViewEntry.getValue() == ContextCompat.getColor(getApplicationContext(), R.color.white)) {
                            textViewItem.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        } else {
                            textViewItem.setBackgroundColor(textViewEntry.getValue());
                        }
                    }
                }
            }
        } else {
            System.out.println("textViewHashMap := " + textViewHashMap.size() + " " + joinedString.length() + " " + distinctList.size());

            // A miss undoes the drag's coloring.
            for (Map.Entry<TextView, Integer> textViewEntry : textViewHashMap.entrySet()) {
                System.out.println("Key = " + textViewEntry.getKey() + ", Value = " + textViewEntry.getValue());
                View textViewItem = charGridRecyclerView.findContainingItemView(textViewEntry.getKey());

                if (textViewEntry.getValue() == ContextCompat.getColor(getApplicationContext(), R.color.white)) {

                    textViewItem.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    textViewItem.setBackgroundColor(textViewEntry.getValue());
                }
            }
        }
        System.out.println("wordList.size() := " + wordList.size());
        System.out.println("wordList.size() := " + colorList.size());
        // colorList grows only on a first find and is cleared for each puzzle, so equal sizes mean
        // as many first finds as listed words.
        if (wordList.size() == colorList.size()) {
            loadGameStatus();
        }

    }


    /**
     * Queries the database on the calling thread, rebuilds wordList in dicWordList's order and
     * starts ProgressTask. wordList is cleared in place because the word adapter and the task hold
     * this same list object.
     */
    private void loadWordList() {
        System.out.println("-----------------------");
        dicWordList = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().taskDao().getDicWordList();

        wordList.clear();
        for (Dicword tempDicWord : dicWordList) {
            wordList.add(tempDicWord.getEngWord());
        }

        System.out.println("-----------------------" + wordList);
        new ProgressTask().execute(wordList);
    }

    public void loadGridLayout(List<Character> myCharList) {

        gridView = findViewById(R.id.wordList);
        // A new WordBaseAdapter over wordList is created for each puzzle.
        final WordBaseAdapter adapter = new WordBaseAdapter(this, wordList,
                new OnItemClickListener() {
                    @Override
                    public void onItemClicked(int itemPosition, TextView textView, View customView) {
                        System.out.println("Item Position := " + itemPosition + " " + textView.getText());
                        // itemPosition indexes dicWordList directly, which holds because wordList,
                        // the adapter's data, has the same order.
                        final Dicword tempDicWord = dicWordList.get(itemPosition);
                        String[] myHindwords = tempDicWord.getHinWord().split(",");
                        String myString = myHindwords[0];
                        final String myHindWord = myString.replaceAll(Constants.SPLIT_REG, "");

                        final AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.flip_animation);
                        animatorSet.setTarget(textView);
                        animatorSet.start();

                        // Toggles the cell: while it shows the English word, it switches to the
                        // translation and any pending flip-back and running flip animation are
                        // stopped. Otherwise it shows the English word in upper case and flips
                        // back to the translation after 5000 ms.
                        if (textView.getText().toString().equalsIgnoreCase(tempDicWord.getEngWord())) {
                            textView.setText(myHindWord);
                            if (handler != null)
                                handler.removeCallbacksAndMessages(null);
                            if (tempAnimatorSet != null && tempAnimatorSet.isRunning()) {
                                tempAnimatorSet.end(); // Stop the animation immediately
                                tempAnimatorSet = null;
                            }
                        } else {
                            textView.setText(dicWordList.get(itemPosition).getEngWord().toUpperCase());

                            // Flip back to the translation after a delay
                            handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This code will be executed after the delay
                                    tempAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.flip_animation);
                                    tempAnimatorSet.setTarget(textView);
                                    tempAnimatorSet.start();
                                    textView.setText(myHindWord);
                                }
                            }, 5000); // Delay in milliseconds
                        }
                    }
                });

        gridView.setAdapter(adapter);
    }

    /**
     * Shown only when every word counts as found; it is not cancelable, so the player leaves it
     * through Replay, which builds a new puzzle from the same wordList, or Next, which queries the
     * words again.
     */
    public void loadGameStatus() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getApplicationContext());
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_congratulation, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        // The window exists once the dialog is shown; this removes its default background.
        alertDialog.getWindow().setBackgroundDrawable(null);
        TextView msg = view.findViewById(R.id.msg);
        msg.setText("Congratulation. Great Work...");

        view.findViewById(R.id.tvReplay).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new ProgressTask().execute(wordList);
                alertDialog.cancel();
            }
        });

        view.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                loadWordList();
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh_main, menu);
        return true;
    }

    /**
     * Refresh builds a new puzzle from the current words and New game queries the words again;
     * both may first load an interstitial, and every item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.refresh) {
            loadInterstitial();
            new ProgressTask().execute(wordList);
        } else if (id == R.id.newGame) {
            loadInterstitial();
            loadWordList();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and interstitial created in loadAd.
        if (adView != null) {
            adView.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner container starts hidden and is handed to the listener from AdListenerUtils; the
     * interstitial is only created here and is loaded later by loadInterstitial.
     */
    public void loadAd() {
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(
                AdListenerUtils.getInstance().viewListener(adContainer)
        ).build());

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
    }

    public void giveReward() {
        System.out.println("Reward");
    }

    /**
     * nextInt(100) gives 0 to 99, and 25 of those are multiples of 4, so about one call in four
     * loads the interstitial; for example, 40 goes on and 41 returns.
     */
    private void loadInterstitial() {
        Random rand = new Random();
        int random = rand.nextInt(100);

        System.out.println("**************");
        System.out.println("random:= " + random);

        if (random % 4 != 0) return;

        AdListenerUtils.getInstance().loadInterstitial(fbInterstitialAd, null);

        System.out.println("fbInterstitialAd :=" + fbInterstitialAd.isAdLoaded());
    }

    /**
     * Generates the letters on a background thread and publishes them on the main thread; each run
     * creates a new WordSearchGame, so each puzzle comes from a fresh game object.
     */
    private class ProgressTask extends AsyncTask<Object, Void, List<Character>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Character> doInBackground(Object... params) {
            // Every execute call passes this activity's wordList, an ArrayList, so the cast holds;
            // the local name shadows the field.
            ArrayList<String> wordList = (ArrayList<String>) params[0];

            System.out.println("ArrayList<> :=" + wordList);
            game = new WordSearchGame(numberOfColumns);
            final List<Character> puzzleLetters = game.generatePuzzle(wordList);
            System.out.println("myCharList := " + puzzleLetters);
            return puzzleLetters;
        }

        @Override
        protected void onPostExecute(List<Character> puzzleLetters) {
            System.out.println("-----------------------" + puzzleLetters);

            // Clearing colorList resets the found count, so completion is measured against the new
            // puzzle only.
            colorList.clear();
            myCharList.clear();
            // Refills the list the adapter already holds and then notifies it; reassigning
            // myCharList instead would leave the adapter showing the old letters.
            myCharList.addAll(puzzleLetters);
            charListAdapter.notifyDataSetChanged();
            System.out.println("_myCharList := " + puzzleLetters);
            System.out.println("wordList := " + wordList);
            // Rebuilding the word grid after the letters keeps both grids on the same puzzle.
            loadGridLayout(myCharList);
        }
    }
}
