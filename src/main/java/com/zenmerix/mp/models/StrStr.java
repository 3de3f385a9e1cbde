/*
 * Mutable pair of two strings, left and right, set by the constructor and open to direct field
 * access.
 */
package com.zenmerix.mp.models;

public class StrStr {

    public String left;
    public String right;

    public StrStr(String left, String right) {
        this.left = left;
        this.right = right;
    }
}
