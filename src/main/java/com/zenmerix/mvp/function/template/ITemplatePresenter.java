/*
 * Declares the template operations a presenter offers: saving a template, fetching its details,
 * and creating one.
 */
package com.zenmerix.mvp.function.template;

import java.util.HashMap;

public interface ITemplatePresenter {

    void saveTemplate(HashMap<String, Object> body);

    void getTemplateDetail(String type, String templateId, boolean isStr);

    void createTemplate(HashMap<String, Object> body);

}
