package com.zenmerix.mvp.interfaces;

import android.view.View;

/**
 * Buttons of a question in the inquiry form editor; view is the question's edit view.
 */
public interface QusOptionInterface {

    void moveUp(View view);

    void moveDown(View view);

    void qusEdit(View view);

    void qusDelete(View view);
}
