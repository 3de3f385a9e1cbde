/*
 * Loads the partner's profile as a PartnerInfo from IPartnerApi.getPartnerInfo, a call that takes
 * no arguments.
 */
package app.partner.info;

import android.content.Context;

import com.zenmerix.mvp.api.IPartnerApi;
import com.zenmerix.mvp.bean.partner.PartnerInfo;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class PartnerInfoModel extends BaseModel {
    public IPartnerApi partnerApi = getApi(IPartnerApi.class);

    public PartnerInfoModel(Context context) {
        super(context);
    }

    // 获取合伙人个人信息
    public void loadPartnerInfo(ApiInterface<PartnerInfo> apiInterface) {
        // Both requestApiConsumer flags are false, and the returned value is discarded.
        requestApiConsumer(partnerApi.getPartnerInfo()
                , apiInterface
                , false
                , false);
    }
}
