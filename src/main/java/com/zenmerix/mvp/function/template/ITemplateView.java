/*
 * View callbacks for template results: save success or failure by template id, creation success
 * with consult info, and one failure shared by create and detail.
 */
package com.zenmerix.mvp.function.template;

import com.zenmerix.mvp.bean.prescribe.ConsultInfo;

public interface ITemplateView {
    void errorSaveAsTpl(String templateId, String resultCode, Object data);

    void successSaveAsTpl(String templateId);

    <T extends ConsultInfo> void successCreateTpl(String templateId, T consultInfo);

    void errorCreateOrDetail();
}
