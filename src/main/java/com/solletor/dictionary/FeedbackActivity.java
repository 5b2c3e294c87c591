/*
 * Collects a first name, last name, email and message, checks them when the toolbar send item is
 * tapped, and hands the text to an email app through a chooser. sendFeedback calls the four check
 * methods in order and stops at the first that returns false, shaking that field. Each check sets
 * or clears the error on its TextInputLayout. The entered email is only checked; the sent text
 * holds the message and the two names. A banner ad is created on start and destroyed with the
 * activity.
 */
package com.solletor.dictionary;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

public class FeedbackActivity extends AppCompatActivity {
    AdView adView;
    LinearLayout adContainer;
    private EditText editTextFirstName,editTextLastName, editTextEmailId,editTextFeedback;
    private TextInputLayout inputLayoutFirstName,inputLayoutLastName,inputLayoutEmail,inputLayoutFeedback;
    private Vibrator vib;
    Animation animShake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setPadding(0, 0, 0, 0);
        myToolbar.setContentInsetsAbsolute(0, 0);
        SystemBarUtils.setupSystemBars (this, true, "Feedback");
        inputLayoutFirstName = findViewById (R.id.inputLayoutFirstName);
        inputLayoutLastName = findViewById (R.id.inputLayoutLastName);
        inputLayoutEmail = findViewById (R.id.inputLayoutEmail);
        inputLayoutFeedback = findViewById (R.id.inputLayoutFeedback);
        editTextFirstName = findViewById(R.id.firstName);
        editTextLastName = findViewById(R.id.lastName);
        editTextEmailId = findViewById(R.id.edit_emailId);
        editTextFeedback = findViewById(R.id.edit_feedback);
        animShake = AnimationUtils.loadAnimation (getApplicationContext(), R.anim.shake);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater ().inflate (R.menu.menu, menu);
        return true;
    }

    /**
     * Both branches fall through to super, so its result is what the framework receives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId ();
        if (id == android.R.id.home) {
            finish ();
        } else if (id == R.id.m_send) {
            sendFeedback ();
        }
        return super.onOptionsItemSelected (item);
    }

    public void sendFeedback() {
        // Checks run first name, last name, email, message; the first failure returns, so later
        // fields keep whatever error state a previous tap left on them.
        if (!checkName()) {
            editTextFirstName.requestFocus();
            editTextFirstName.setAnimation(animShake);
            editTextFirstName.startAnimation(animShake);
            return;
        }
        if (!checkLastName()) {
            editTextLastName.requestFocus();
            editTextLastName.setAnimation(animShake);
            editTextLastName.startAnimation(animShake);
            return;
        }
        // Focus for the email field is requested inside checkEmail through requestFocus, which
        // also raises the keyboard.
        if (!checkEmail()) {
            editTextEmailId.setAnimation (animShake);
            editTextEmailId.startAnimation (animShake);
            return;
        }
        // Unlike the name fields, the message field gets no focus request, only the shake.
        if (!checkFeedbackMsg()) {
            editTextFeedback.setAnimation (animShake);
            editTextFeedback.startAnimation (animShake);
            return;
        }
        inputLayoutFirstName.setErrorEnabled(false);
        inputLayoutLastName.setErrorEnabled(false);
        inputLayoutEmail.setErrorEnabled(false);
        editTextFeedback.setError(null);
        // With message "Nice app" and names "Sam" and "Roe", the text becomes "Nice app", a
        // newline, then "Sam Roe".
        String message = editTextFeedback.getText().toString() + "\n" + editTextFirstName.getText().toString()+" "+editTextLastName.getText().toString();
        String subject = getString (R.string.app_name) + " Feedback/Suggestions";
        // The message/rfc822 type asks for apps that handle email; no recipient extra is set, so
        // the address must be filled in the chosen app.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, message), subject));
    }

    class RetrieveFeedTask extends AsyncTask<String, Void, Void> {
        private Exception exception;

        @Override
        protected Void doInBackground(String... urls) {
            return null;
        }
        protected void onPostExecute() {
        }
    }
    /**
     * The text is trimmed first, so a field holding only spaces fails just like an empty one.
     */
    private boolean checkName() {
        if (editTextFirstName.getText().toString().trim().isEmpty()) {
            inputLayoutFirstName.setErrorEnabled(true);
            inputLayoutFirstName.setError(getString(R.string.err_msg_name));
            editTextFirstName.setError(getString(R.string.err_msg_required));
            return false;
        } else {
            inputLayoutFirstName.setErrorEnabled(false);
        }
        return true;
    }
    private boolean checkLastName() {
        if (editTextLastName.getText().toString().trim().isEmpty()) {
            inputLayoutLastName.setErrorEnabled(true);
            inputLayoutLastName.setError(getString(R.string.err_msg_name));
            editTextLastName.setError(getString(R.string.err_msg_required));
            return false;
        } else {
            inputLayoutLastName.setErrorEnabled(false);
        }
        return true;
    }
    private boolean checkEmail() {
        String email = editTextEmailId.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.err_msg_email));
            editTextEmailId.setError(getString(R.string.err_msg_required));
            requestFocus(editTextEmailId);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }
    private boolean checkFeedbackMsg() {
        if (editTextFeedback.getText().toString().trim().isEmpty()) {
            inputLayoutFeedback.setErrorEnabled(true);
            inputLayoutFeedback.setError(getString(R.string.err_msg_name));
            editTextFeedback.setError(getString(R.string.err_msg_required));
            return false;
        } else {
            inputLayoutFeedback.setErrorEnabled(false);
        }
        return true;
    }
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * The ad container is hidden at first and handed to the listener built by AdListenerUtils
     * along with the load request.
     */
    public void loadAd() {
        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build());
    }
    @Override
    public void onDestroy() {
        // Releases the banner created in loadAd before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
