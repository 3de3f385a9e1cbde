package com.zenmerix.mvp.bean.dialog;

/**
 * Dialog entry whose payload is its own text.
 */
public class DialogStringBean extends BaseDialogBean<String> {

    @Override
    public String getShowContent() {
        return getT();
    }
}
