package com.zenmerix.mvp.function.prescribe.picker;

import java.util.List;

public interface IPickerView {

    /**
     * The choices of a dose picker; each row holds the value first, then its description (if
     * any).
     */
    void successGetPicker(List<List<String>> rows);
}
