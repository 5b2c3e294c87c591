/*
 * Starts MainActivity under Robolectric with native graphics, lets its asynchronous loading run
 * for a fixed time, then draws the whole window into a 1080×1920 bitmap and saves it as a PNG. The
 * test asserts nothing; it passes unless an exception is thrown, and it prints where the image was
 * written.
 */
package com.solletor.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app in Robolectric, its host here, and writes a picture of its screen (README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sleeps and idles 100 times at 20 ms each, about two seconds. This is a fixed wait with
        // no condition, so anything still loading after it is missing from the picture.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 1080×1920; without this it
        // could be drawn at zero size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is resolved against the working directory the test runs in.
        File png = new File("target/screenshots/main.png").getAbsoluteFile();
        // Creates target/screenshots if needed, because FileOutputStream fails when the parent
        // folder is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
