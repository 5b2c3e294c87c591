/*
 * Plain holder for one test row; the DAO assigns its fields directly.
 */
package com.solletor.dictionary.model;

import java.io.Serializable;

public class Test implements Serializable {

    long id;

    String name;

    public Test() {
    }

    public Test(String name) {
        this.name = name;
    }
}
