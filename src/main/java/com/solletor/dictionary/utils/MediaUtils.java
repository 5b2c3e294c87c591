/*
 * Raises the music stream to just above half of its maximum when it is below half, and never
 * lowers it.
 */
package com.solletor.dictionary.utils;

import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {
    private MediaUtils() {}

    private static class SingletonHolder {
        static final MediaUtils INSTANCE = new MediaUtils();
    }

    // Static method to provide access to the instance
    public static MediaUtils getInstance() {
        return MediaUtils.SingletonHolder.INSTANCE;
    }

    public void setVolume(Context context){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With a maximum of 15, the target is 7 by integer division; a current level of 5 is set
        // to 8, while 7 or more is left as it is.
        int desiredVolume = maxVolume / 2;
        if (currentVolume < desiredVolume) {
            // Flags of 0 change the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, desiredVolume + 1, 0);
        }
    }
}
