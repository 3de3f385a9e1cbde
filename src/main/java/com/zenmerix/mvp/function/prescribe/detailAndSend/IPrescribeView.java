/*
 * Callbacks for editing a prescription: edit and finish results with a PrescHerbModel or two error
 * strings, plus showing and setting an area.
 */
package com.zenmerix.mvp.function.prescribe.detailAndSend;

import com.zenmerix.mp.models.PrescHerbModel;

public interface IPrescribeView {
    void editPrescSuccess(PrescHerbModel prescHerbModel, boolean z);

    void finishedEditPrescError(String str, String str2);

    void finishedEditPrescSuccess(PrescHerbModel prescHerbModel);

    void getEditPresc(boolean z);

    void setSelectedArea(String str);

    void showAreaDialog();
}
