/*
 * Reads and saves a patient's follow-up service state, reads and saves its reminder setting, and
 * saves a special photo setting through IFollowupSettingApi. Every method forwards its arguments
 * unchanged to one endpoint and passes the call and callback to requestApi. The model keeps no
 * state beyond the API proxy.
 */
package app.followup.setting;

import android.content.Context;

import com.zenmerix.mvp.api.IFollowupSettingApi;
import com.zenmerix.mvp.bean.followup.FollowupBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class FollowupSettingModel extends BaseModel {
    /**
     * Final, so every call on this model goes through the same proxy, obtained at construction.
     */
    public final IFollowupSettingApi followupApi = getApi(IFollowupSettingApi.class);

    public FollowupSettingModel(Context context) {
        super(context);
    }

    // 获取随访服务开启情况
    public void loadFollowupSetting(String patientId, String doctorId, ApiInterface<Object> apiInterface) {
        requestApi(followupApi.followupSetting(patientId, doctorId), apiInterface);
    }

    // 保存随访服务开启情况
    public void saveFollowupSetting(String patientId, String followup, boolean open, ApiInterface<Object> apiInterface) {
        requestApi(followupApi.saveFollowupSetting(patientId, followup, open), apiInterface);
    }

    // 获取随访服务提醒开启情况
    public void loadFollowupServiceSetting(String patientId, String followup, ApiInterface<FollowupBean> apiInterface) {
        requestApi(followupApi.followupServiceSetting(patientId, followup), apiInterface);
    }

    // 保存随访提醒情况
    public void saveFollowupServiceSetting(String remindId, String followup, String patientId, boolean openRemind, ApiInterface<Object> apiInterface) {
        // The argument order here is remindId, followup, patientId, which differs from the
        // patientId-first order of the other methods.
        requestApi(followupApi.saveFollowupServiceSetting(remindId, followup, patientId, openRemind), apiInterface);
    }

    // 保存随访专题图片设置
    public void saveSpecialPhotoSetting(String time, int isSave, String patientId, ApiErrorCodeInterface<Object> apiInterface) {
        // The only method here that takes an ApiErrorCodeInterface. isSave is sent as an int,
        // while the other toggles are booleans.
        requestApi(followupApi.saveFollowupSettingSpecialPhoto(time, isSave, patientId), apiInterface);
    }
}
