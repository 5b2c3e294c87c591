/*
 * String helpers behind a lazily created shared instance: turning a JSON array of strings into
 * display text, looking up part-of-speech names in Constants.descWordMap, reading numbered
 * typed-array resources by reflection, and formatting the current time.
 */
package com.solletor.dictionary.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.solletor.dictionary.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StringUtils {

    private StringUtils() {}

    private static class SingletonHolder {
        static final StringUtils INSTANCE = new StringUtils();
    }

    // Static method to provide access to the instance
    public static StringUtils getInstance() {
        return StringUtils.SingletonHolder.INSTANCE;
    }

    public String jsonArrToString(String jsonString) {
        Gson gson=new Gson();
        List<String> stringList = gson.fromJson(jsonString, new TypeToken<List<String>>(){}.getType());
        // List.toString gives "[go, run]"; quotes are then removed and both brackets turned into
        // spaces, so ["go","run"] becomes " go, run ".
        return stringList.toString().replaceAll("[\"]","").replace('[',' ').replace(']',' ');
    }

    public String getJsonFromString(String jsonString) {
        Gson gson=new Gson();
        List<String> stringList = gson.fromJson(jsonString, new TypeToken<List<String>>(){}.getType());
        StringBuilder builder = new StringBuilder();
        // Each element gets its own line, prefixed by the character for code point 10004 and two
        // spaces.
        for (String s : stringList) {
            String emoji =getEmojiByUnicode(10004);
            builder.append(emoji + "  " + s);
            builder.append("\n");
        }
        return builder.toString();
    }

    public  String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    public String getDescWord(String descWord){
        // Returns null for an abbreviation that is not a key in the map.
        return Constants.descWordMap.get(descWord);
    }

    public HashMap<String, String> getMultiTypedArray(Context context,String arrayName) {
        Field field = null;
        int i=0;
        HashMap<String, String> dataMap = new HashMap<String, String>();
        try {
            // Reads arrayName_0, arrayName_1, ... until no such resource exists
            do {
                // getField throws once arrayName_i does not exist, and the catch below ends the
                // loop, so it always prints a stack trace and returns the entries read so far; a
                // later duplicate key overwrites an earlier one.
                field = R.array.class.getField(arrayName + "_" + i);
                TypedArray typedArray = context.getResources().obtainTypedArray(field.getInt(null));
                // Item 0 of each typed array becomes the key and item 1 the value.
                dataMap.put(typedArray.getString(0), typedArray.getString(1));
                typedArray.recycle();
                i++;
            }
            while (field != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataMap;
    }

    public String getDateTime(){
        // Day/month/year and 24-hour time in the device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(new Date());
    }


}
