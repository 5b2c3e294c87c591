/*
 * Runs a word-guessing round on screen. Each round takes one dictionary entry from the local
 * database and shows a cleaned segment of its getHinWord text. Four options are offered: one is
 * the entry's English word and three are letter shuffles of it. Tapping an option shows a right or
 * wrong panel, and a right answer locks the round until loadWord starts the next one. A help
 * button, rate-limited through lastAdRequestTime, asks for confirmation and then loads a rewarded
 * interstitial; its completion or load error opens a hint with the word's first and last letters.
 * loadAd creates the ad objects in onCreate, and onDestroy destroys them.
 */
package com.solletor.dictionary;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameWordJumbleActivity extends AppCompatActivity {
    AdView adView;
    LinearLayout adContainer;
    RewardedInterstitialAd rewardedInterstitialAd;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;
    InterstitialAd fbInterstitialAd;
    TextView tvOption1, tvOption2, tvOption3, tvOption4;
    ArrayList myCharList;
    /**
     * Trimmed English word of the current round. Options are compared to it case-insensitively,
     * and giveReward reads its first and last characters, so it must be set by loadWord before any
     * tap.
     */
    String secretWord;
    LinearLayout wrongAnsLinearLayout, rightAnsLinearLayout;
    /**
     * Starts at 0, so the first help tap always passes the interval check, because the current
     * time minus 0 is far above any small interval.
     */
    private long lastAdRequestTime = 0; // To track when last ad was requested

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_word_jumble);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Clears the toolbar padding and content insets so its custom content starts at the very
        // edge.
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);

        // Setup system bars
        SystemBarUtils.setupSystemBars(this, true, "Jumble Guess");


        wrongAnsLinearLayout = findViewById(R.id.wrong_ans);
        rightAnsLinearLayout = findViewById(R.id.right_ans);

        tvOption1 = findViewById(R.id.option1);
        tvOption2 = findViewById(R.id.option2);
        tvOption3 = findViewById(R.id.option3);
        tvOption4 = findViewById(R.id.option4);

        // Must run after the four option views are looked up, because loadWord attaches listeners
        // to them and writes their text.
        loadWord();

        TextView tvNextWord = findViewById(R.id.nextWord);
        tvNextWord.setOnClickListener(view -> {
            loadWord();
        });

        TextView tvNeedHelp = findViewById(R.id.needHelp);
        tvNeedHelp.setOnClickListener(view -> {
            // Check if 30 seconds have passed since the last ad request
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastAdRequestTime >= Constants.MIN_AD_REQUEST_INTERVAL) {
                // The timestamp moves as soon as the confirmation dialog opens, so pressing Cancel
                // still starts the waiting period before the next help request.
                lastAdRequestTime = currentTime; // Update the last ad request time

                View dialogView;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_need_help, null);
                dialogBuilder.setView(dialogView);
                // Not cancelable by back or outside taps, so the user has to choose Cancel or OK.
                dialogBuilder.setCancelable(false);

                alertDialog = dialogBuilder.create();
                alertDialog.show();

                TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
                tvCancel.setOnClickListener(view1 -> {
                    alertDialog.cancel();
                });
                dialogView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation closes first, then loadRewardedInterstitial shows the
                        // progress spinner and requests the ad.
                        alertDialog.dismiss();
                        loadRewardedInterstitial();
                    }
                });
            } else {
                System.out.println("currentTime := " + currentTime);
                System.out.println("lastAdRequestTime :=" + lastAdRequestTime);
                // If less than 30 seconds have passed, wait
                Toast.makeText(getApplicationContext(), "Please Wait", Toast.LENGTH_LONG).show();
            }
        });

        // Built here but shown only by loadRewardedInterstitial, which is reachable only after a
        // help tap, so it always exists before use.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);


        // Initialize Facebook ads
        loadAd();

        // Writes review_ready = 1 to preferences each time the screen is created.
        UserPreferenceManager.preferencePutInteger("review_ready", 1);
    }

    /**
     * Listeners are re-attached every round because a correct answer or showAnsClicked sets all
     * four to null.
     */
    private void loadWord() {
        tvOption1.setOnClickListener(view -> {
            clickOptions(view);
        });

        tvOption2.setOnClickListener(view -> {
            clickOptions(view);

        });

        tvOption3.setOnClickListener(view -> {
            clickOptions(view);
        });

        tvOption4.setOnClickListener(view -> {
            clickOptions(view);
        });


        //Database to get data

        Dicword dicWord = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().taskDao().getDicWord();
        // The DAO call runs synchronously on the calling thread, and its entry supplies both the
        // English word and the displayed text.
        System.out.println("dicWordList := " + dicWord.getEngWord());

        // Trimming keeps surrounding spaces out of the shuffled letters and out of the equality
        // checks.
        secretWord = dicWord.getEngWord().trim();
        String hindWord = "";

        // Only the first segment that is not blank is kept. If every segment is blank, hindWord
        // stays empty and the text view shows nothing.
        String[] splitString = dicWord.getHinWord().split(Constants.SPLIT_REG);

        for (String s : splitString) {
            if (!s.trim().equals("")) {
                // The key is read only for the log line below.
                String key = Constants.WORD_NUMBER.get(0);
                hindWord = s;
                System.out.println("---- " + key + " ***** " + hindWord);
                break;
            }
        }

        // Example: "a, b," becomes "a/ b/" after replacement and trim, then the trailing slash is
        // removed below, giving "a/ b". Only one trailing slash is stripped.
        hindWord = hindWord.replaceAll(",", "/").trim();

        if (hindWord.endsWith("/")) {
            StringBuilder tempWord = new StringBuilder(hindWord);
            tempWord.replace(hindWord.lastIndexOf("/"), hindWord.lastIndexOf("/") + 1, "");
            hindWord = tempWord.toString();
        }

        System.out.println("hindWord := " + hindWord);
        TextView tvHindiWord = findViewById(R.id.hindi_word);
        tvHindiWord.setText(hindWord);

        myCharList = new ArrayList<String>();

        // Both result panels are hidden so the new round starts with no verdict showing.
        rightAnsLinearLayout.setVisibility(View.GONE);
        wrongAnsLinearLayout.setVisibility(View.GONE);
        // Splitting on the empty pattern yields one piece per char, and the filter below keeps
        // only non-empty pieces, so each list entry is a single character to shuffle.
        String[] strArr = secretWord.split("");

        ArrayList<String> strList = new ArrayList(Arrays.asList(strArr));

        List<String> tempSecretWordList = new ArrayList<String>();

        for (String tempStr : strList) {
            System.out.println(" " + tempStr.trim() + " " + tempStr.length());
            if (tempStr.length() > 0)
                tempSecretWordList.add(tempStr);
        }

        System.out.println("tempSecretWordList:=" + tempSecretWordList.size()) ;
        System.out.println("strList :=" + strList.size());
        System.out.println("secretWord :=" + secretWord.length());

        String listString = String.join(", ", tempSecretWordList);
        System.out.println("listString := " + listString);
        
        for (String tempStr : tempSecretWordList) {
            System.out.println("" + tempStr);
        }

        int range1 = 1;
        int range2 = 5;

        // ints(1, 5) draws from 1 to 4 inclusive, matching the option index i, so exactly one
        // option slot receives the real word.
        int randomNumber = new Random().ints(range1, range2).findFirst().getAsInt();

        System.out.println("randomNumber := " + randomNumber);

        List<String> tempWords = new ArrayList();

        for (int i = 1; i < 5; i++) {
            // Resolves option1 to option4 by resource name, giving the same views as tvOption1 to
            // tvOption4.
            TextView tvOption = findViewById(getResources().getIdentifier("option" + i, "id", getPackageName()));

            // Resets each option's container to grey, clearing the green left by the previous
            // round's correct answer.
            ViewParent parent = tvOption.getParent();
            if (parent instanceof View) {
                ((View) parent).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.grey)); // Access the background here
            }

            // Exactly one of the four options gets the real word. Each other option gets a shuffle
            // of its letters that is redone until it differs from the word and the decoys already
            // placed, so no two options show the same text; a word with too few letter orders for
            // that keeps its 100th shuffle.
            if (randomNumber != i) {
                String str;
                // tries is pre-incremented in the loop condition, so at most 100 shuffles are
                // made. Example: for "aa" every shuffle equals secretWord, so after 100 tries the
                // decoy still reads "aa". The list is shuffled in place, so each decoy starts from
                // the previous order.
                int tries = 0;
                do {
                    Collections.shuffle(tempSecretWordList, new Random());
                    str = String.join("", tempSecretWordList);
                    System.out.println("listString := " + str);
                } while ((tempWords.contains(str) || str.equals(secretWord)) && ++tries < 100);

                tempWords.add(str);
                tvOption.setText(str);
            } else {
                tvOption.setText(secretWord);
            }
        }
    }

    /**
     * Both panels are hidden first so only the latest verdict shows. A wrong pick leaves the
     * listeners in place, so the user can keep guessing. A right pick turns the container green
     * and removes all four listeners, ending the round.
     */
    public void clickOptions(View view) {
        TextView tvText = ((TextView) view);
        System.out.println("Text View :=" + tvText.getText());
        wrongAnsLinearLayout.setVisibility(View.GONE);
        rightAnsLinearLayout.setVisibility(View.GONE);

        if (tvText.getText().toString().equalsIgnoreCase(secretWord)) {
            rightAnsLinearLayout.setVisibility(View.VISIBLE);
            ViewParent parent = tvText.getParent();

            if (parent instanceof View) {
                ((View) parent).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green)); // Access the background here
            }
            tvOption1.setOnClickListener(null);
            tvOption2.setOnClickListener(null);
            tvOption3.setOnClickListener(null);
            tvOption4.setOnClickListener(null);
        } else {
            wrongAnsLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a fresh round first, then asks for an interstitial with "NEW", which goes on to load
     * it only about one time in four.
     */
    public void nextWordClicked(View view) {
        loadWord();
        loadInterstitial("NEW");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the main menu but hides its bookmark, share and copy items on this screen.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.bookmark).setVisible(false);
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.copy).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        int id = item.getItemId();
        // Home closes the screen, and the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each ad object is destroyed only if loadAd created it, and this happens before the
        // superclass teardown.
        if (adView != null) {
            adView.destroy();
        }

        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
        }
        super.onDestroy();

    }
    /**
     * The banner container starts hidden, and its later visibility is left to the listener from
     * AdListenerUtils. The rewarded and interstitial objects are only constructed here; they are
     * loaded later by loadRewardedInterstitial and loadInterstitial.
     */
    public void loadAd() {
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);

        AdView.AdViewLoadConfig loadAdConfig = adView
                .buildLoadAdConfig()
                .withAdListener(AdListenerUtils.getInstance().viewListener(adContainer))
                .build();
        adView.loadAd(loadAdConfig);


        //RewardedInterstitialAd
        rewardedInterstitialAd = new RewardedInterstitialAd(this, getString(R.string.fb_rewarded_interstitial_id));

        fbInterstitialAd = new InterstitialAd(GameWordJumbleActivity.this, getString(R.string.fb_interstitial_id));
    }

    /**
     * The spinner stays up until the load either succeeds or fails. A loaded ad is shown at once.
     * Completion and load failure both lead to giveReward, so the hint still appears when no ad
     * arrives, while closing the ad without completing it gives no hint.
     */
    private void loadRewardedInterstitial() {
        progressDialog.show();
// Set the listener
        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {

            @Override
            public void onRewardedInterstitialCompleted() {
                // Rewarded Interstitial Ad completed
                Log.d("GameWord", "Rewarded interstitial completed!");
                System.out.println("^^^^^^^^^^^^^^^^^ Rewarded Interstitial Completed ");
                // The hint is granted only after the ad is watched to the end.
                giveReward();
            }

            @Override
            public void onRewardedInterstitialClosed() {
                // Rewarded Interstitial Ad closed
                Log.d("GameWord", "Rewarded interstitial ad closed!");
                System.out.println("######################## Rewarded Interstitial Closed ");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded Interstitial Ad failed to load
                progressDialog.dismiss();
                Log.e("GameWord", "Rewarded interstitial ad failed to load: " + adError.getErrorMessage());
                System.out.println("@@@@@@@Rewarded Interstitial Error ");

                // The spinner is dismissed on failure, and the hint is still shown so the help
                // request is not lost.
                giveReward();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded Interstitial Ad is loaded and ready to be displayed
                progressDialog.dismiss();

                // The spinner is dismissed before showing, and an unspecified orientation lets the
                // ad follow the device.
                Log.d("GameWord", "Rewarded interstitial ad is loaded and ready to be displayed!");
                System.out.println("$$$$$$$$$$$$$$ Rewarded Interstitial Loaded ");

                // Show Rewarded Interstitial Ad
                rewardedInterstitialAd.show(rewardedInterstitialAd.buildShowAdConfig()
                        .withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).build());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded Interstitial Ad clicked
                Log.d("GameWord", "Rewarded interstitial ad clicked!");
                System.out.println("%%%%%%%%%%%%%%%%%%%%% Rewarded Interstitial Clicked ");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Interstitial Ad impression logged
                Log.d("GameWord", "Rewarded interstitial ad impression logged!");
                System.out.println("*************** Rewarded Interstitial Logging ");

            }
        };

        // Load the ad with the listener
        RewardedInterstitialAd.RewardedInterstitialAdLoadConfig loadAdConfig = rewardedInterstitialAd
                .buildLoadAdConfig()
                .withAdListener(rewardedInterstitialAdListener)
                .build();
        rewardedInterstitialAd.loadAd(loadAdConfig);

    }

    /**
     * Opens a cancelable hint dialog showing the uppercased first and last characters of
     * secretWord. Example: "apple" shows "A" and "E", and a one-letter word shows the same letter
     * twice.
     */
    public void giveReward() {
        View dialogView;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_jumble_word_help, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        alertDialog = dialogBuilder.create();
        alertDialog.show();

        dialogView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        TextView tvStart = dialogView.findViewById(R.id.start_with_char);
        tvStart.setText(String.valueOf(secretWord.charAt(0)).toUpperCase());

        TextView tvEnd = dialogView.findViewById(R.id.end_with_char);
        tvEnd.setText(String.valueOf(secretWord.charAt(secretWord.length() - 1)).toUpperCase());

    }

    /**
     * Passes an empty string, so the one-in-four filter in loadInterstitial is skipped and an
     * interstitial load is requested on every reveal.
     */
    public void showAnsClicked(View view) {
        loadInterstitial("");

        for (int i = 1; i < 5; i++) {
            TextView tvText = findViewById(getResources().getIdentifier("option" + i, "id", getPackageName()));

            wrongAnsLinearLayout.setVisibility(View.GONE);
            rightAnsLinearLayout.setVisibility(View.GONE);

            // The first option whose text matches secretWord is marked green and the loop stops
            // there. The listeners are then cleared so no further guesses count.
            if (tvText.getText().toString().equalsIgnoreCase(secretWord)) {
                ViewParent parent = tvText.getParent();

                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green)); // Access the background here
                }
                break;
            }
        }
        tvOption1.setOnClickListener(null);
        tvOption2.setOnClickListener(null);
        tvOption3.setOnClickListener(null);
        tvOption4.setOnClickListener(null);
    }

    /**
     * nextInt(100) gives 0 to 99. For "NEW", only multiples of 4 go on, which is 25 of the 100
     * values: 40 loads, while 37 returns early. Any other argument always loads.
     */
    private void loadInterstitial(String whAd) {
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        System.out.println("**************");
        System.out.println("random:= " + randomNumber);

        if (whAd.equals("NEW") && randomNumber % 4 != 0) {
            return;
        }

        AdListenerUtils.getInstance().loadInterstitial(fbInterstitialAd, null);

        // Logs whether the interstitial was already loaded at the moment of this call.
        System.out.println("fbInterstitialAd :=" + fbInterstitialAd.isAdLoaded());
    }
}
