package com.solletor.dictionary.utils;

/**
 * One letter placed by the player: the tag of the tile it came from and the letter.
 */
public class MyObject {
    private int key;
    private String value;

    public MyObject(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
