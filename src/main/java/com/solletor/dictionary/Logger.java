package com.solletor.dictionary;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;

/**
 * Appends timestamped messages to devlog.txt under /sdcard/Log, but only while external storage is
 * mounted read-write.
 */
public class Logger {
    public static String filename = "devlog";

    static boolean isExternalStorageWriteable, isExternalStorageAvailable;
    public static FileHandler logger;

    /**
     * Read once when the class loads, so later mount or unmount changes are not seen by log.
     */
    static String state = Environment.getExternalStorageState();

    public static void log(String message) {


        // These flags are recorded, but writing depends only on state below.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            isExternalStorageWriteable = isExternalStorageAvailable = true;

        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            isExternalStorageAvailable = true;
            isExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            isExternalStorageWriteable = false;
            isExternalStorageAvailable = false;
        }

        File logDir = new File("/sdcard/Log");
        File file;
        // For read-only or missing media, the message is dropped without any error.
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            if (!logDir.exists()) {
                Log.d("Dir created ", "Dir created ");
                logDir.mkdirs(); //create folders where write files
            }
            file = new File("/sdcard/Log/" + filename + ".txt");

            if (!file.exists()) {
                try {
                    Log.d("File created ", "File created ");
                    file.createNewFile(); //create files to write data on it
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("message", message + "");
            // Append mode adds to the file instead of overwriting it. FileWriter also creates
            // the file if createNewFile failed. The writer is closed even when a write fails.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {

                // Each entry is a "--timestamp--" header line, the message, then a blank line.
                writer.write("--" + dateTime() + "--\n");
                writer.write(message + "\r\n");
                writer.newLine();
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String dateTime() {
        // Uses dashes instead of colons in the time. Locale.ENGLISH keeps the digits the same on
        // every device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'T' HH-mm-ss", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }
}
