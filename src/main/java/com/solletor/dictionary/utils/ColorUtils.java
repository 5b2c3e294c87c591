package com.solletor.dictionary.utils;

import android.content.Context;
import android.graphics.Color;

import com.solletor.dictionary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

public class ColorUtils {
    private ColorUtils() {}

    private static class SingletonHolder {
        static final ColorUtils INSTANCE = new ColorUtils();
    }

    // Static method to provide access to the instance
    public static ColorUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a random color from the word_search_color array that is not in existingArray.
     */
    public int getColor(Context context, int[] existingArray){

        int colorValue = getRandomValueFromArray(context.getResources().getIntArray(R.array.word_search_color), Arrays.stream(existingArray).boxed().collect(Collectors.toSet()));
        System.out.println("Random value: " + colorValue);
        return colorValue;
    }

    /**
     * Keeps drawing until a value falls outside the exclusion set. This loops forever if every
     * source value is excluded, and an empty source array throws from nextInt(0).
     */
    public static int getRandomValueFromArray(int[] sourceArray, Set<Integer> exclusionSet) {
        Random random = new Random();
        int value = sourceArray[random.nextInt(sourceArray.length)]; // Start with a random element
        while (exclusionSet.contains(value)) {
            value = sourceArray[random.nextInt(sourceArray.length)]; // Keep trying until a non-excluded value is found
        }
        return value;
    }

    /**
     * Draws random RGB colors until one is dark enough and not in existingColor. A null list means
     * nothing is excluded.
     */
    public int generateDarkColor(ArrayList<Integer> existingColor) {
        // Use a random color
        Random random = new Random();
        int color;
        do {
            color = Color.rgb(
                    random.nextInt(256),  // Red (0-255)
                    random.nextInt(256),  // Green (0-255)
                    random.nextInt(256)   // Blue (0-255)
            );
        } while (!isColorDark(color, 0.3)
                || (existingColor != null && existingColor.contains(color))); // Ensure color is dark enough and not already used
        return color;
    }

    /**
     * Luminance is scaled to 0..1, and the color counts as dark when 1 - luminance reaches the
     * threshold. At 0.3, rgb(200,200,200) gives 200/255 ≈ 0.784 and is rejected.
     */
    private boolean isColorDark(int color, double thresholdPercentage) {
        // Calculate relative luminance using the formula:
        // Luminance = 0.299 * Red + 0.587 * Green + 0.114 * Blue
        double luminance = (0.299 * Color.red(color) +
                0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255.0;

        // Compare with the threshold
        return (1.0 - luminance) >= thresholdPercentage;
    }
}
