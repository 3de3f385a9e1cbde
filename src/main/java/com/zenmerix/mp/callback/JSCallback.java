package com.zenmerix.mp.callback;

/**
 * Receives the calls that a web page makes through JSInvoker: type names the call (for example
 * 1001 registration finished, 1002 authentication finished), values are its arguments.
 */
public interface JSCallback {
    void JSCallback(int type, Object... values);
}
