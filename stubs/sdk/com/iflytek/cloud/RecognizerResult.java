// Stand-in for iFlytek's RecognizerResult (com.iflytek.cloud), written from this app's callers:
// one piece of dictated text as the JSON text the callers parse.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
