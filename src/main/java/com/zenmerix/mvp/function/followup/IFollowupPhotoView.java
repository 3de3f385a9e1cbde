package com.zenmerix.mvp.function.followup;

/**
 * Saving the photo follow-up setting.
 */
public interface IFollowupPhotoView {

    void successSaveFollowupPhoto();

    /**
     * The server refused the save; message says why.
     */
    void doctorStatusChange(String message);
}
