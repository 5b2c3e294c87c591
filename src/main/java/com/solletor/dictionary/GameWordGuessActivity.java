/*
 * A hangman-style word game: each round takes one word from the local database, shows its Hindi
 * meaning as the clue, and builds one blank cell per letter of the English word. Letter keys go
 * through characterClicked, which either fills every matching cell or costs one of six chances,
 * then swaps the keyboard for the win or lose panel. The help flow limits how often it can be
 * used, asks for confirmation, loads a rewarded interstitial and then reveals one letter through
 * the same characterClicked path. loadWord resets all round state together: secretWord, the cells,
 * the guessed-letter list and chancesLeft.
 */
package com.solletor.dictionary;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.UserPreferenceManager;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseClient;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;

import java.util.ArrayList;

public class GameWordGuessActivity extends AppCompatActivity{

    LinearLayout myLinearLayout;
    /**
     * One cell per character of secretWord, at the same index, so a match found at index i fills
     * myTextViews[i].
     */
    TextView[] myTextViews; // references to our TextViews
    String secretWord;
    /**
     * Set back to 6 by loadWord; when a wrong guess brings it to 0, the round ends as a loss.
     */
    int chancesLeft = 6;
    /**
     * Lowercase letters already tried this round; a repeat tap is ignored, so it neither reveals
     * nor costs a chance.
     */
    ArrayList myCharList;
    LinearLayout wrong_ans,right_ans;
    View layout_keyboard;
    AlertDialog alertDialog;
    /**
     * Time of the last accepted help request, compared with Constants.MIN_AD_REQUEST_INTERVAL
     * before another help dialog is allowed.
     */
    private long lastAdRequestTime=0;
    private Handler mHandler;
    AdView adView;
    LinearLayout adContainer;
    /**
     * Created in loadAd but only loaded once the player confirms the help dialog.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_word_guess);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        SystemBarUtils.setupSystemBars(this, true, "Word Guess");

        mHandler = new Handler();

        myLinearLayout = findViewById(R.id.myLinearLayout);
        wrong_ans = findViewById(R.id.wrong_ans);
        right_ans = findViewById(R.id.right_ans);
        layout_keyboard = findViewById(R.id.layout_keyboard);

        // Must run after the findViewById calls above, because loadWord changes the visibility of
        // layout_keyboard, right_ans and wrong_ans.
        loadWord();

        TextView nextWord = findViewById(R.id.nextWord);
        nextWord.setOnClickListener(v -> {
            loadWord();
        });

        TextView needHelp = findViewById(R.id.needHelp);
        needHelp.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastAdRequestTime) >= Constants.MIN_AD_REQUEST_INTERVAL) {
                loadHelpDialog();
                // The timestamp is updated only when the dialog is actually shown, so taps during
                // the wait do not push the window further out.
                lastAdRequestTime = currentTime;
            } else {
                System.out.println("currentTime := "+currentTime);
                System.out.println("lastAdRequestTime :="+lastAdRequestTime);
                Toast.makeText(getApplicationContext(),"Please Wait",Toast.LENGTH_LONG).show();
            }
        });

        // Not cancelable, so it blocks input while the rewarded ad loads; only onError or
        // onAdLoaded dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);

        loadAd();

        UserPreferenceManager.preferencePutInteger("review_ready",1);
    }

    /**
     * The dialog cannot be closed by back or an outside tap, only by its Cancel or OK buttons; OK
     * hands over to loadRewardedInterstitial.
     */
    public void loadHelpDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_need_help,null);
        builder.setView(view);
        builder.setCancelable(false);

        alertDialog = builder.create();
        alertDialog.show();

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> alertDialog.cancel());

        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                loadRewardedInterstitial();


            }
        });

    }

    /**
     * Fetches one word from the DAO on the calling thread and then resets every piece of round
     * state, so it serves both the first round and each next word.
     */
    private void loadWord() {
        Dicword dicWord;
        dicWord = DatabaseClient
                .getInstance(getApplicationContext())
                .getAppDatabase()
                .taskDao()
                .getDicWord();

        System.out.println("dicWordList := "+dicWord.getEngWord());

        secretWord = dicWord.getEngWord().trim();
        String hindiWord = "";
        // The clue is the first segment that is not blank after splitting the Hindi text by
        // Constants.SPLIT_REG; later segments are dropped.
        String[] splitString = dicWord.getHinWord().split(Constants.SPLIT_REG);
        for (String s : splitString) {
            if (!s.trim().equals("")) {
                hindiWord = s;
                String num = Constants.WORD_NUMBER.get(0);
                System.out.println("---- " + num + " ***** " + s);

                break;
            }
        }
        // Commas become slashes and one trailing slash is removed, e.g. "a, b," becomes "a/ b/"
        // and then "a/ b".
        hindiWord = hindiWord.replaceAll(",", "/").trim();
        if (hindiWord.substring(hindiWord.length() - 1).equals("/")) {
            StringBuilder wrd = new StringBuilder(hindiWord);
            wrd.replace(hindiWord.lastIndexOf("/"), hindiWord.lastIndexOf("/") + 1, "");
            hindiWord = wrd.toString();
        }
        System.out.println("hindWord := "+hindiWord);
        TextView hindiWordTextView = findViewById(R.id.hindi_word);
        hindiWordTextView.setText(hindiWord);
        // The cell row is rebuilt to match the new word's length before the guessed list is
        // cleared.
        loadEditTextView(secretWord.length());
        chancesLeft = 6;
        myCharList = new ArrayList();
        layout_keyboard.setVisibility(View.VISIBLE);
        right_ans.setVisibility(View.GONE);
        wrong_ans.setVisibility(View.GONE);

        TextView chances = findViewById(R.id.chancesCount);
        chances.setText(""+chancesLeft);

        // reset the background of every keyboard key
        for (char l = 'a'; l <= 'z'; l++) {
            String charName = "char_"+l;
            TextView textView = findViewById(getResources().getIdentifier(charName, "id", getPackageName()));
            textView.setBackgroundResource(R.drawable.rounded_corner);
        }

    }

    /**
     * The 90 by 90 size is in pixels, and one params object is shared by every cell;
     * removeAllViews drops the previous word's cells first.
     */
    private void loadEditTextView(int length) {
        myTextViews = new TextView[length];
        LinearLayout.LayoutParams myTextViewParams = new
                LinearLayout.LayoutParams(90, 90);
        myTextViewParams.setMargins(4, 2, 4, 2);

        myLinearLayout.removeAllViews();

        for (int i = 0; i < length; i++) {
            TextView t = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_edittext, null, true);
            t.setText("");
            t.setLayoutParams(myTextViewParams);
            t.setPadding(0, 0, 0, 0);
            myLinearLayout.addView(t);
            myTextViews[i] = t;
        }
    }

    /**
     * Handles real key taps and also the synthetic taps from giveReward and showAnsClicked.
     * Letters are compared in lowercase and shown in uppercase.
     */
    public void characterClicked(View view) {
        System.out.println("Id := " + view.getId());

        TextView tv = (TextView) view;
        System.out.println("Text View :=" + tv.getText());
        System.out.println("secretWord :=" + secretWord);

        boolean isCharacterInWord = false;

        String charStr = tv.getText().toString().toLowerCase();
        if (myCharList.contains(charStr))
            return;

        myCharList.add(charStr);

        // Every occurrence is filled. For secretWord "Apple" and "p", indexOf gives 1, then
        // searching from 2 gives 2, then from 3 gives -1, so cells 1 and 2 show "P".
        int index = secretWord.toLowerCase().indexOf(charStr);

        while (index >= 0) {
            isCharacterInWord = true;
            System.out.println(index);
            myTextViews[index].setText(charStr.toUpperCase());
            index = secretWord.toLowerCase().indexOf(charStr, index + 1);
        }

        System.out.println("index ::= " + index);
        if (isCharacterInWord) {
            tv.setBackgroundColor(getColor(R.color.green));

            boolean hasWon = true;

            // A single empty cell means the word is not finished yet.
            for (int i = 0; i < myTextViews.length; i++) {
                TextView t = myTextViews[i];
                System.out.println("My Text View" + t.getText().toString());
                if (t.getText().toString().equals("")) {
                    hasWon = false;
                    break;
                }
            }

            // A lost word (no chances left) filled by Show answer is not a win.
            if (hasWon && chancesLeft > 0) {
                layout_keyboard.setVisibility(View.GONE);
                right_ans.setVisibility(View.VISIBLE);
            }
        } else {
            tv.setBackgroundColor(getColor(R.color.red));
            // A wrong letter costs exactly one chance, because myCharList stops the same letter
            // from being counted twice.
            chancesLeft--;
            TextView chances = findViewById(R.id.chancesCount);
            chances.setText(""+chancesLeft);
            if (chancesLeft == 0) {
                System.out.println("You loose");
                layout_keyboard.setVisibility(View.GONE);
                wrong_ans.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts a new round, the same as the nextWord listener set in onCreate.
     */
    public void nextWordClicked(View view) {
        loadWord();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared main menu but hides its bookmark, share and copy items on this screen.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.bookmark).setVisible(false);
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.copy).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // The toolbar's home arrow closes the game.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The banner and the rewarded ad are destroyed before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is added to a container that starts out GONE; showing it is left to the listener
     * from AdListenerUtils.
     */
    public void loadAd() {
        adView = new AdView(this,  getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer=findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build());


        rewardedInterstitialAd = new RewardedInterstitialAd(this, getString(R.string.fb_rewarded_interstitial_id));
    }
    /**
     * Every help request starts a new load on the same rewarded ad object; the progress dialog
     * stays up until a load callback fires.
     */
    private void loadRewardedInterstitial() {
        progressDialog.show();
        RewardedInterstitialAdListener rewardedInterstitialAdListener =
                new RewardedInterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        progressDialog.dismiss();
                        Log.e("GameWord", "Rewarded interstitial ad failed to load: " + adError.getErrorMessage());
                        System.out.println("@@@@@@@Rewarded Interstitial Error ");
                        // The hint is still given when the ad fails to load, so a help request is
                        // not lost to an ad error.
                        giveReward();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        progressDialog.dismiss();
                        Log.d("GameWord", "Rewarded interstitial ad is loaded and ready to be displayed!");
                        System.out.println("$$$$$$$$$$$$$$ Rewarded Interstitial Loaded ");
                        // The ad is shown as soon as it loads, with no extra step.
                        rewardedInterstitialAd.show(rewardedInterstitialAd.buildShowAdConfig().withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).build());
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("GameWord", "Rewarded interstitial ad clicked!");
                        System.out.println("%%%%%%%%%%%%%%%%%%%%% Rewarded Interstitial Clicked ");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("GameWord", "Rewarded interstitial ad impression logged!");
                        System.out.println("*************** Rewarded Interstitial Logging ");
                    }

                    @Override
                    public void onRewardedInterstitialCompleted() {
                        Log.d("GameWord", "Rewarded interstitial completed!");
                        System.out.println("^^^^^^^^^^^^^^^^^ Rewarded Interstitial Completed ");
                        // The reward comes only on completion; closing the ad early only logs.
                        giveReward();

                    }

                    @Override
                    public void onRewardedInterstitialClosed() {
                        Log.d("GameWord", "Rewarded interstitial ad closed!");
                        System.out.println("######################## Rewarded Interstitial Closed ");
                    }
                };


        // Load an ad.
        rewardedInterstitialAd.loadAd(rewardedInterstitialAd.buildLoadAdConfig().withAdListener(rewardedInterstitialAdListener).build());

    }

    /**
     * Reveals one letter. The first empty cell always holds a letter that has not been guessed,
     * because any guess fills every occurrence, so the synthetic tap counts as a correct guess and
     * costs no chance. For "Apple" with A and P shown, index 3 is found and char_l is tapped.
     */
    public void giveReward(){
        // No help once the word is solved or lost (keyboard hidden): a solved word has no empty cell
        if (layout_keyboard.getVisibility() == View.GONE) return;
        // reveal the first letter that is still empty
        int index = 0;
        while (true){
            TextView t = myTextViews[index];
            if (t.getText().toString().equals("")) {
                break;
            }
            index++;
        }

        char correctChar = secretWord.toLowerCase().charAt(index);
        String nStr = String.valueOf(correctChar);

        String charName = "char_"+nStr;
        TextView textView = findViewById(getResources().getIdentifier(charName, "id", getPackageName()));
        characterClicked(textView);

    }

    /**
     * Taps the key for each cell that is still empty. After the first tap of a letter all its
     * occurrences are filled, so repeats are skipped. For an empty "Apple" the taps go a, p, l, e,
     * and i=2 is passed over.
     */
    public void showAnsClicked(View view) {

        for (int i = 0; i < secretWord.length(); i++) {
            TextView t = myTextViews[i];
            if(t.getText().toString().equals("")){
                char correctChar = secretWord.toLowerCase().charAt(i);
                String nStr = String.valueOf(correctChar);
                String charName = "char_"+nStr;
                TextView textView = findViewById(getResources().getIdentifier(charName, "id", getPackageName()));
                characterClicked(textView);
            }
        }
    }
}
