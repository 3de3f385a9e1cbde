package com.zenmerix.mp.models;

import com.zenmerix.im.model.OrganPhotoBean;

import java.util.List;

/**
 * A patient's organ photos grouped in albums, plus the photos waiting for the patient's consent.
 */
public class PicList {

    private List<AlbumBean> album;
    private List<OrganPhotoBean> waitingConfirmList;
    /**
     * Whether the add tile is shown.
     */
    private boolean showUploadEntityOrganImage;

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public List<OrganPhotoBean> getWaitingConfirmList() {
        return waitingConfirmList;
    }

    public boolean isShowUploadEntityOrganImage() {
        return showUploadEntityOrganImage;
    }

    public static class AlbumBean {

        private String title;
        private List<OrganPhotoBean> photos;

        public String getTitle() {
            return title;
        }

        public List<OrganPhotoBean> getPhotos() {
            return photos;
        }
    }
}
