/*
 * Shows one quote, passed in the launching intent, in English and Hindi, reads either version
 * aloud through TextToSpeech, and lets the user bookmark, share or copy it. onCreate reads the
 * quote, wires the two mic icons, stamps a history row and reads the bookmark state before
 * starting a banner ad and a native banner ad. speakWord, its UtteranceProgressListener callbacks
 * and onInit share the speech engine, textSpeechStatus and engineSelected, and the mic icons'
 * drawables double as the speaking-or-idle state. The action-bar bookmark toggle is seeded from
 * isChecked and writes to the database on every change. onPause stops speech, and onDestroy shuts
 * the engine down and destroys both ads.
 */
package com.solletor.dictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.UserPreferenceManager;
import com.solletor.dictionary.model.Bookmark;
import com.solletor.dictionary.model.History;
import com.solletor.dictionary.model.Quotes;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;
import com.solletor.dictionary.utils.DialogUtils;
import com.solletor.dictionary.utils.MediaUtils;
import com.solletor.dictionary.utils.StringUtils;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuotesViewActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    LinearLayout adContainer;
    AdView adView;
    LinearLayout.LayoutParams layoutParams;
    TextToSpeech textToSpeech;
    /**
     * Preferred speech engine: onInit and speakWord switch to it when it is installed, and offer
     * an install when it is not.
     */
    String googleTtsPackage = "com.google.android.tts";
    /**
     * Fallback engine, chosen only from the "No, later" button of confirmDialog, and only if it is
     * installed.
     */
    String picoPackage = "com.svox.pico";
    /**
     * Last status passed to onInit. Before onInit runs it holds the int default 0, which equals
     * TextToSpeech.SUCCESS, so speakWord skips its engine checks until a real status arrives.
     */
    int textSpeechStatus;
    /**
     * Set on the first non-error onInit, so that the engine choice there happens once even though
     * switching engines makes onInit run again.
     */
    boolean engineSelected;
    Quotes quotes;
    ImageView imageViewEngMic, imageViewHindiMic;
    /**
     * The loading dialog from the latest speakWord call; onStart and onError dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Bookmark rows for this quote's id, read once in onCreate; any row means the quote is
     * bookmarked.
     */
    List<Quotes> bookMarkList;
    /**
     * Bookmark state shared by onCreate, the toggle listener and onPrepareOptionsMenu, so the
     * toggle shows the right state each time the menu is prepared.
     */
    private boolean isChecked = false;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout linearLayoutAdView;
    String TAG = "QuotesViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotesview);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setPadding(0, 0, 0, 0);
        myToolbar.setContentInsetsAbsolute(0, 0);

        Intent intent = getIntent();
        String title = intent.getStringExtra(Constants.STR_TITLE);
        // The quote object is read only when the title extra matches Constants.QUOTES; the same
        // title also labels the system bars below.
        if (title.equals(Constants.QUOTES)) {
            quotes = (Quotes) intent.getSerializableExtra(Constants.STR_DATA);
        }

        SystemBarUtils.setupSystemBars(this, true, title);
        // The engine starts asynchronously and reports back through onInit on this activity.
        textToSpeech = new TextToSpeech(getApplicationContext(), this);
        layoutParams = new LinearLayout.LayoutParams(100, 100);
        MediaUtils.getInstance().setVolume(getApplicationContext());

        ((TextView) findViewById(R.id.eng_quote)).setText(quotes.getEngQuote());
        ((TextView) findViewById(R.id.hin_quote)).setText(quotes.getHinQuote());

        imageViewEngMic = findViewById(R.id.eng_quote_mic);
        // The icon doubles as state: the speaker icon means idle, so a click speaks the English
        // text, while any other icon means speech is running, so a click stops it.
        imageViewEngMic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both mics set the same Locale("hin") before speaking, whichever text they read.
                textToSpeech.setLanguage(new Locale("hin"));
                // Drawables built from one resource share a ConstantState, so a reference
                // comparison against a fresh ic_speaker tells whether the icon is currently the
                // speaker.
                if (imageViewEngMic.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_speaker).getConstantState()) {
                    speakWord(quotes.getEngQuote(), Constants.LANG_ENG);
                } else {
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                    }
                    // The icon is reset right here after stopping, so the next click takes the
                    // speak branch.
                    imageViewEngMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                }

            }
        });

        imageViewHindiMic = findViewById(R.id.hin_quote_mic);
        // Mirrors the English mic, but speaks the Hindi text and tags it LANG_HIN, so the muted
        // icon lands on this mic.
        imageViewHindiMic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                textToSpeech.setLanguage(new Locale("hin"));
                if (imageViewHindiMic.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_speaker).getConstantState()) {
                    speakWord(quotes.getHinQuote(), Constants.LANG_HIN);
                } else {
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                    }
                    imageViewHindiMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                }
            }
        });

        // Any matching row starts the toggle checked; with none, isChecked keeps its false
        // default.
        bookMarkList = DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByQuoteId(quotes.getId());
        if (bookMarkList.size() > 0) {
            isChecked = true;
        }


        // Each view is recorded in history. With no row for the quote a new one is inserted;
        // otherwise only the first row has its timestamp refreshed.
        List<History> historyList = DatabaseUtils.appDatabase.historyDao().getHistoryByQuoteId(quotes.getId());
        if (historyList.isEmpty()) {
            History history = new History();
            history.setQuoteId(quotes.getId());
            history.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.historyDao().insert(history);
        } else {
            History history = historyList.get(0);
            history.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.historyDao().updateHistory(history);
        }

        loadAd();
        loadNativeBannerAd();
        // Stores 1 under review_ready each time a quote is opened.
        UserPreferenceManager.preferencePutInteger("review_ready", 1);
    }

    /**
     * When onInit did not report success, this either offers the install dialog or switches to the
     * preferred engine, then goes on to speak in both cases. lang picks which mic icon shows
     * ic_muted while speaking.
     */
    private void speakWord(String text, final String lang) {
        if (textSpeechStatus != TextToSpeech.SUCCESS) {
            if (!isPackageInstalled(getPackageManager(), googleTtsPackage)) {
                confirmDialog();
            } else {
                textToSpeech.setEngineByPackageName(googleTtsPackage);
                textToSpeech.setLanguage(new Locale("hin"));
            }
        }

        // Null or empty text speaks nothing and opens no loading dialog.
        if (text != null && !"".equals(text)) {
            // The listener is replaced on each call, so only the latest lang drives the icons. Its
            // callbacks arrive off the main thread, which is why each one posts its view work
            // through runOnUiThread.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            // Both icons are reset first so that only the mic now speaking shows
                            // ic_muted; for example, a Hindi request that cuts off English speech
                            // leaves English on the speaker icon.
                            imageViewEngMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                            imageViewHindiMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                            if (lang.equals(Constants.LANG_ENG)) {
                                imageViewEngMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_muted, getApplicationContext().getTheme()));
                            } else if (lang.equals(Constants.LANG_HIN)) {
                                imageViewHindiMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_muted, getApplicationContext().getTheme()));
                            }
                        }
                    });

                }

                // onStart has already closed the dialog, so finishing only returns both mics to
                // the speaker icon.
                @Override
                public void onDone(String s) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            imageViewEngMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                            imageViewHindiMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    // Like onDone: the loading dialog closes and both mics show the speaker again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            imageViewEngMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                            imageViewHindiMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker, getApplicationContext().getTheme()));
                        }
                    });

                }
            });

            // The loading dialog stays up from the request until onStart or onError dismisses it.
            alertDialog = DialogUtils.getInstance().customAlertDialog(QuotesViewActivity.this, R.layout.dialog_loading);
            alertDialog.show();
            // The width is set after show(); the dialog is 450 pixels wide with a height that
            // wraps its content.
            alertDialog.getWindow().setLayout(450, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The spinner image in dialog_loading is cast to Animatable and started so that it
            // animates while the engine prepares.
            ImageView imageView = alertDialog.findViewById(R.id.circular_indeterminate_progress_medium);
            Drawable drawable = imageView.getDrawable();
            ((Animatable) drawable).start();

            // None of the listener callbacks read their utterance-id argument, so the ids given
            // here do not change any behaviour.
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            // QUEUE_FLUSH drops whatever is playing or queued, so a second click on either mic
            // replaces the current speech instead of waiting behind it.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params, "Dummy String");

        }
    }

    // Sharing Data
    public void shareData() {
        StringBuilder builder = new StringBuilder();
        // Produces "Quote:\n " followed by the English text, a blank line, then the Hindi text and
        // a final newline; setClipboard builds the same text.
        builder.append("Quote:\n ").append(quotes.getEngQuote()).append("\n\n").append(quotes.getHinQuote()).append("\n");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        shareIntent.setType("text/plain");
        // The send intent is started directly, with no chooser wrapped around it.
        startActivity(shareIntent);
    }

    // Clipboard Setup
    private void setClipboard() {
        StringBuilder builder = new StringBuilder();
        builder.append("Quote:\n ").append(quotes.getEngQuote()).append("\n\n").append(quotes.getHinQuote()).append("\n");
        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is the clip's label; the clip content is the quote text built above.
        ClipData clip = ClipData.newPlainText("Copied Text", builder.toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(QuotesViewActivity.this, "Quotes copied...", Toast.LENGTH_LONG).show();
    }

    /**
     * True inserts a new bookmark row with the current timestamp; false deletes every row stored
     * under this quote's id. Each branch confirms with a toast.
     */
    public void setBookMark(boolean isChecked) {
        if (isChecked) {
            Bookmark bookmark = new Bookmark();
            bookmark.setQuoteId(quotes.getId());
            bookmark.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.bookmarkDao().setBookmark(bookmark);
            Toast.makeText(getApplicationContext(), "Added to bookmark", Toast.LENGTH_LONG).show();
        } else {
            DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkByQuoteId(quotes.getId());
            Toast.makeText(getApplicationContext(), "Removed from bookmark", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The bookmark item's action view is a ToggleButton, so the cast requires the menu layout
        // to keep that view type.
        MenuItem item = menu.findItem(R.id.bookmark);
        ToggleButton toggleButton = (ToggleButton) item.getActionView();
        // The state is set before the listener is attached, so syncing the toggle on the first
        // call writes nothing. Later calls set the value isChecked already holds, which fires no
        // change.
        toggleButton.setChecked(isChecked);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is kept in step so that the next onPrepareOptionsMenu restores the
                // same state.
                QuotesViewActivity.this.isChecked = isChecked;
                setBookMark(QuotesViewActivity.this.isChecked);
            }
        });
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.share) {
            shareData();
        } else if (id == R.id.copy) {
            setClipboard();
        }
        // Every branch, including home after finish(), still passes the item on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Speech stops when the activity leaves the foreground; onDestroy releases the engine, so
        // the mics still speak after the user comes back.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        super.onPause();
    }

    /**
     * Yes opens the system screen for installing speech data. No switches to the fallback engine
     * when it is installed, and otherwise leaves the current engine as it is.
     */
    private void confirmDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Install recommended speech engine?");
        alert.setMessage("Your device isn't using the recommended speech engine. Do you wish to install it?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        });

        alert.setNegativeButton("No, later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (isPackageInstalled(getApplicationContext().getPackageManager(), picoPackage)) {
                    textToSpeech.setEngineByPackageName(picoPackage);
                }
            }
        });

        alert.show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false here. Flag 0 requests no extra package details.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onInit(int status) {
        // Kept so speakWord can tell whether initialization succeeded. ERROR is only logged; the
        // first other status prefers the Google engine or offers to install it.
        this.textSpeechStatus = status;
        if (status == TextToSpeech.ERROR) {
            Log.e(TAG, "Initilization Failed!");
        } else if (!engineSelected) {
            // Selecting an engine starts it anew, and it reports here again; that report selects none.
            engineSelected = true;
            if (!isPackageInstalled(getPackageManager(), googleTtsPackage)) {
                // A missing preferred engine brings up the dialog instead; its No button may
                // switch to the fallback engine.
                confirmDialog();
            } else {
                textToSpeech.setEngineByPackageName(googleTtsPackage);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Nulling the field lets the null checks in the mic handlers and onPause skip a released
        // engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    // Online Banner Ad
    public void loadAd() {
        // A new AdView is built and attached on each call.
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        // The container starts hidden; the listener from AdListenerUtils receives the container
        // along with the ad.
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build());
    }

    // Native Banner Ad
    public void loadNativeBannerAd() {
        // Create a native banner ad instance
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner_id));
        // Only onAdLoaded acts on the ad, by inflating it into the layout; every other callback
        // just logs.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * After 900000 ms, which is 15 minutes, the ad is inflated again, but only if it is still
     * non-null, loaded and not invalidated. new Handler() posts to the looper of the calling
     * thread.
     */
    private void showAdWithDelay() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Show the loaded ad if it is still valid
                if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
                    return;
                }

                if (nativeBannerAd.isAdInvalidated()) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }
        }, 900000); // show the ad after delay time completed
    }

    /**
     * Detaches the ad from previously registered views, inflates a fresh native_banner_ad_layout
     * into the container and fills it from the ad's metadata. Each call adds one more layout to
     * the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        linearLayoutAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(linearLayoutAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = linearLayoutAdView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is inserted at index 0 of its container, after the container has been
        // emptied.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = linearLayoutAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = linearLayoutAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = linearLayoutAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = linearLayoutAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = linearLayoutAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                linearLayoutAdView, nativeAdIconView, clickableViews);
    }
}
