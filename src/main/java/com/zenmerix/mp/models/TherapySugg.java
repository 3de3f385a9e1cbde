package com.zenmerix.mp.models;

/**
 * A therapy suggestion offered while typing.
 */
public class TherapySugg {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
