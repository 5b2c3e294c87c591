/*
 * Sets up the action bar and system bar colours for an activity. The action bar part runs only for
 * AppCompatActivity with a support action bar; the bar colours are set for every activity. On
 * Android 14 and later the content is drawn edge to edge behind transparent bars with dark icons,
 * so layouts there must handle the insets themselves; on older versions both bars use the
 * status_color resource.
 */
package com.solletor.dictionary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.solletor.dictionary.R;

import java.util.Objects;

public class SystemBarUtils {

    public static void setupSystemBars(Activity activity, boolean homeAsUpEnabled, String title) {
        // Set up ActionBar
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (appCompatActivity.getSupportActionBar() != null) {
                // Only an empty string is skipped; a null title is still passed to setTitle.
                if(!Objects.equals(title, "")) {
                    appCompatActivity.getSupportActionBar().setTitle(title);
                }
                // A false value leaves the home and up settings as they already were rather than
                // turning them off.
                if (homeAsUpEnabled) {
                    appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
            }
        }

        // Set up system bars
        Window window = activity.getWindow();

        // Handle different API levels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14+
            // Lets the content extend under the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            // Light appearance means dark icons, which stay readable on light content behind the
            // transparent bars.
            controller.setAppearanceLightStatusBars(true);
            controller.setAppearanceLightNavigationBars(true);

            // Make bars transparent
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            // This flag has to be set for the status and navigation bar colours below to be drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.status_color));
            window.setNavigationBarColor(ContextCompat.getColor(activity,R.color.status_color));
        }
    }
}
