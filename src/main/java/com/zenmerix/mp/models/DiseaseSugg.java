/*
 * Immutable pair of wd and sex strings: the constructor sets both, and afterwards they are only
 * read.
 */
package com.zenmerix.mp.models;

public class DiseaseSugg {
    private String wd;
    private String sex;

    public DiseaseSugg(String wd, String sex) {
        this.wd = wd;
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public String getWd() {
        return wd;
    }
}
