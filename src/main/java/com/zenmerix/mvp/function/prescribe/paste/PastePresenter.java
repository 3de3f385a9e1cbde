/*
 * Handles the sugar step of a paste prescription. getSugarList fetches the accessory options for a
 * type. checkSugar sends the chosen accessory type with herb, catalog and diagnosis ids and the
 * template and send flags. Both build the request in PasteModel, subscribe on the io scheduler,
 * deliver on the main thread and report to IPasteView through BaseObserver subclasses that share
 * the presenter's dialog.
 */
package com.zenmerix.mvp.function.prescribe.paste;

import android.content.Context;

import com.zenmerix.mp.models.AccessoriesTypeModel;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PastePresenter extends BasePresenter {

    IPasteView pasteView;
    PasteModel pasteModel;

    public PastePresenter(Context context, IPasteView pasteView) {
        super(context);
        this.pasteModel = new PasteModel(context);
        this.pasteView = pasteView;
    }

    public void getSugarList(String accessoryType){
        pasteModel.getSugarList(accessoryType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AccessoriesTypeModel>(context,dialog) {
                    @Override
                    public void onHandleSuccess(AccessoriesTypeModel accessoriesTypeModel) {
                        pasteView.successGetSugarList(accessoriesTypeModel);
                    }

                    @Override
                    public void onHandleError(String code, String msg, AccessoriesTypeModel accessoriesTypeModel) {
                        // Only the "1002" error is reported; other errors are ignored
                        if (code.equals("1002")){
                            // Codes other than 1002 also skip the BaseObserver handling, because
                            // super is called only inside this branch.
                            super.onHandleError(code, msg, accessoriesTypeModel);
                            pasteView.errorGetSugarList();
                        }
                    }
                });
    }

    public void checkSugar(String accessoryType,String herbIds,String catalogIds,String diagnosisId,boolean isTemplate,String isPrescSend){
        pasteModel.checkSugar(accessoryType, herbIds, catalogIds, diagnosisId, isTemplate, isPrescSend).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context,dialog) {
                    // Only success is overridden. Errors keep the BaseObserver defaults, and the
                    // view gets no error callback.
                    @Override
                    public void onHandleSuccess(String s) {
                        pasteView.successCheckSuger(s);
                    }
                });
    }

}
