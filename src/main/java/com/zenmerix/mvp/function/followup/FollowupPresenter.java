/*
 * Connects the follow-up settings model to one of two views. Each method starts a model request
 * and forwards its success, and in one case its error, to a view method. The constructor decides
 * which view is set and leaves the other null. The special-photo save needs the photo-view
 * constructor, and every other method needs the first one.
 */
package com.zenmerix.mvp.function.followup;

import android.content.Context;

import com.zenmerix.mvp.bean.followup.FollowupBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import app.followup.setting.FollowupSettingModel;

public class FollowupPresenter extends BasePresenter {

    /**
     * Set only by the first constructor and used by all methods except the special-photo save.
     */
    private IFollowupView view;
    /**
     * Set only by the second constructor and used only by saveFollowupSettingSpecialPhoto.
     */
    private IFollowupPhotoView photoView;
    private FollowupSettingModel model;

    public FollowupPresenter(Context context, IFollowupView view) {
        super(context);
        model = new FollowupSettingModel(context);
        this.view = view;
    }

    public FollowupPresenter(Context context, IFollowupPhotoView photoView) {
        super(context);
        model = new FollowupSettingModel(context);
        this.photoView = photoView;
    }

    /**
     * Loads the follow-up setting for a serial and patient and passes the untyped result to the
     * view. Only success is forwarded.
     */
    public void followupSetting(String serial, String patientId) {
        model.loadFollowupSetting(serial, patientId, new ApiInterface<Object>() {
            @Override
            public void success(Object bean) {
                view.successFollowup(bean);
            }
        });
    }

    /**
     * The model takes serials before needUpload, which is the reverse of this method's parameter
     * order.
     */
    public void followupSettingSave(String patientId, boolean needUpload, String serials) {
        model.saveFollowupSetting(patientId, serials, needUpload, new ApiInterface<Object>() {
            @Override
            public void success(Object bean) {
                view.successFollowupSave(bean);
            }
        });
    }


    public void saveFollowupSettingSpecialPhoto(String followupId, int followupPhotoInterval, String serial) {
        // This is the only method here that also reports errors to a view.
        model.saveSpecialPhotoSetting(followupId, followupPhotoInterval, serial, new ApiErrorCodeInterface<Object>() {
            @Override
            public void error(Object result, String errCode, String errMsg) {
                // The photo view gets only the server's error message, and the result and error
                // code are not passed on.
                photoView.doctorStatusChange(errMsg);
            }

            @Override
            public void success(Object bean) {
                photoView.successSaveFollowupPhoto();
            }
        });
    }

    /**
     * Loads the service setting for one follow-up and hands the typed FollowupBean to the view.
     */
    public void followupServiceSetting(String serial, String followupId) {
        model.loadFollowupServiceSetting(serial, followupId, new ApiInterface<FollowupBean>() {
            @Override
            public void success(FollowupBean bean) {
                view.successFollowUpSetting(bean);
            }
        });
    }

    /**
     * Saves the service setting. followupId and followupIds go to the model in the same order, and
     * the view is told only that the save succeeded.
     */
    public void saveFollowupServiceSetting(String serial, String followupId, String followupIds, boolean needUpload) {
        model.saveFollowupServiceSetting(serial, followupId, followupIds, needUpload, new ApiInterface<Object>() {
            @Override
            public void success(Object bean) {
                view.successSaveSetting();
            }
        });
    }

}
