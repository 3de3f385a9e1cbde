// Stand-in for iFlytek's InitListener (com.iflytek.cloud), written from this app's callers: told
// the outcome of creating a recognizer, 0 meaning success.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
