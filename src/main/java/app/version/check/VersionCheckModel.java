/*
 * Calls two endpoints of a version service obtained through getPrescribeApi. One refreshes a
 * cached file and the other checks for an app version update, whose result arrives as a
 * string-to-string map.
 */
package app.version.check;

import android.content.Context;

import com.zenmerix.mvp.api.IVersionCheckApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.HashMap;

public class VersionCheckModel extends BaseModel {
    public IVersionCheckApi versionApi = getPrescribeApi(IVersionCheckApi.class);

    public VersionCheckModel(Context context) {
        super(context);
    }

    // 更新文件缓存
    public void updateFileCache(String file, ApiErrorCodeInterface<Object> apiInterface) {
        // The only request here with both requestApiConsumer flags true, and it reports through an
        // ApiErrorCodeInterface.
        requestApiConsumer(versionApi.updateFileCache(file)
                , apiInterface
                , true
                , true);
    }

    // 检查版本更新
    public void checkVersion(ApiInterface<HashMap<String, String>> apiInterface) {
        // Uses the two-argument form with no flags, so the default handling applies.
        requestApiConsumer(versionApi.versionCheck()
                , apiInterface);
    }
}
