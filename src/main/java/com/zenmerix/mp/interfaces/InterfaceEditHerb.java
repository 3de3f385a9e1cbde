/*
 * Declares callbacks on top of InterfaceBaseHerb that work on InputHerb entries, their views and
 * text fields; it holds no logic of its own. Several calls come in overloaded pairs, one taking a
 * view type and one taking an InputHerb or String, and each checkExcessMultiple form returns the
 * same type it receives.
 */
package com.zenmerix.mp.interfaces;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.widgets.BaseHerbLayout;
import com.zenmerix.mvp.bean.editherb.InputHerb;

public interface InterfaceEditHerb extends InterfaceBaseHerb {
    void removeHerb(View view);

    void removeHerb(String herb);

    void optionHint(View view);

    void showNumBoard(RelativeLayout view);

    void showVerticalHintInfo(InputHerb herb, TextView tvHint);

    void showHerbStatus(InputHerb herb, TextView tvDelete);

    void replaceHerbDialog(InputHerb herb);

    void changeLevel(View view);

    void showNumBoard(BaseHerbLayout view);

    void updateHerbCountAndWeight();

    void showExcessMultipleDialog(EditText editText);

    EditText checkExcessMultiple(EditText editText);

    void showExcessMultipleDialog(InputHerb herb);

    InputHerb checkExcessMultiple(InputHerb herb);

    void setSureTVEnable();

    void showHerbStatusAfterOption(InputHerb herb, TextView tvDelete);

    boolean isWeightChangedByEditable(String text, String s);
}
