// Stand-in for Luban's OnCompressListener (top.zibin.luban), written from this app's callers:
// told when a compression starts, and its resulting file or error. Called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
