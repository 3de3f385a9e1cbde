/*
 * Keeps locally cached files in step with the server's versions. versionChecker fetches a map from
 * type to version and checks each entry against the stored copy under the "Native" group. When
 * FileUtil's comparison returns true, it downloads the content for that type and writes it with
 * the new version. The optional listener is notified after each successful write, and errors from
 * the content request are ignored.
 */
package com.zenmerix.mvp.function.versionCheck;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;
import com.zenmerix.mvp.util.FileUtil;

import app.version.check.OnDoneListener;
import app.version.check.VersionCheckModel;

import java.util.HashMap;
import java.util.Map;

public class FileCachePresenter {

    /**
     * A single model both fetches the version map and downloads the content for one type.
     */
    public VersionCheckModel cache;
    public Context context;
    public OnDoneListener callback;

    public FileCachePresenter(Context context) {
        this.context = context;
        cache = new VersionCheckModel(context);
    }

    public FileCachePresenter(Context context, OnDoneListener doneListener) {
        this.context = context;
        this.callback = doneListener;
        cache = new VersionCheckModel(context);
    }

    public void versionChecker() {
        cache.checkVersion(new ApiInterface<HashMap<String, String>>() {
            @Override
            public void success(HashMap<String, String> versions) {
                // Each type is checked and updated on its own, and an empty map sends no further
                // requests.
                for (Map.Entry<String, String> item : versions.entrySet()) {
                    checkAndUpdate(item.getKey(), item.getValue());
                }
            }
        });
    }

    /**
     * Final, so subclasses cannot change the check-then-update order.
     */
    public final void checkAndUpdate(String type, String version) {
        if (isNewerVersion(type, version)) {
            updateFileCache(type, version);
        }
    }

    /**
     * What true means is decided by FileUtil.compareVersion; this presenter downloads whenever it
     * returns true.
     */
    public final boolean isNewerVersion(String type, String version) {
        return FileUtil.Companion.compareVersion(context,"Native", type, version);
    }

    public void updateFileCache(final String type, final String version) {
        cache.updateFileCache(type, new ApiErrorCodeInterface<Object>() {
            @Override
            public void error(Object o, String resultCode, String message) {
            }

            @Override
            public void success(Object o) {
                Gson gson = new Gson();
                // The response is converted back to JSON text and written under the same group,
                // type and version that triggered the check.
                String json = gson.toJson(o);
                FileUtil.Companion.updateFile(context, json, "Native" ,type, version);
                // onDone fires after the file is written, and it fires once for every type that
                // updates successfully.
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }
}
