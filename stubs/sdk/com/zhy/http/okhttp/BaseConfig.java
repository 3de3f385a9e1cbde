// Stand-in for the BaseConfig of the app's fork of the okhttputils HTTP client (com.zhy.http.okhttp),
// which no registry serves. Holds the server domain that the app last applied.
package com.zhy.http.okhttp;

public class BaseConfig {
    /** Domain the server last told the app to use; "" until one is applied. */
    public static String DOMAIN = "";
}
