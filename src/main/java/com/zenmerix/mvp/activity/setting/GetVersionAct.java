package com.zenmerix.mvp.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.function.versionCheck.FileCachePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;
import com.zenmerix.mvp.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.version.check.VersionCheckModel;

/**
 * Debug page: the server's versions of the cached data files next to the versions stored on this
 * device; the toolbar's right button downloads every newer file.
 */
public class GetVersionAct extends ToolbarBaseActivity {
    public TextView tvVersions;
    public HashMap<String, String> serverVersions = new HashMap<>();

    public static void jumpIntent(Context context) {
        context.startActivity(new Intent(context, GetVersionAct.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvVersions = (TextView) findViewById(R.id.tv_versions);
        loadVersions();
    }

    public final void loadVersions() {
        new VersionCheckModel(this).checkVersion(new ApiInterface<HashMap<String, String>>() {
            @Override
            public void success(HashMap<String, String> versions) {
                serverVersions = versions;
                showVersions();
            }
        });
    }

    /**
     * One line per file: name, server version, local version ("无" when not cached yet).
     */
    public final void showVersions() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> item : serverVersions.entrySet()) {
            File file = FileUtil.Companion.findFile(this, FileUtil.NATIVE_DATA, item.getKey());
            String local = file == null ? "无" : file.getName().substring(file.getName().lastIndexOf('-') + 1);
            text.append(item.getKey()).append("\n服务端：").append(item.getValue())
                    .append("    本地：").append(local).append("\n\n");
        }
        tvVersions.setText(text.toString());
    }

    @Override
    public void rightOption(View view) {
        // onDone comes just after the file is written, and the list is redrawn after it.
        new FileCachePresenter(this, () -> tvVersions.post(this::showVersions)).versionChecker();
    }
}
