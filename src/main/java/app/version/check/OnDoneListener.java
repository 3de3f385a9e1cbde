/*
 * Callback with one no-argument method, called when some work has completed.
 */
package app.version.check;

public interface OnDoneListener {
    void onDone();
}
