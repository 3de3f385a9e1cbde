package com.zenmerix.mvp.bean.prescribe;

import java.util.List;

/**
 * Fee choices for the consult/prescription fee picker. optionList holds amounts as text ("0" is
 * free); tipList holds the lines shown above the choices.
 */
public class DiagnosisFeeBean {

    private List<String> optionList;
    private List<String> tipList;

    public List<String> getOptionList() {
        return optionList;
    }

    public List<String> getTipList() {
        return tipList;
    }
}
