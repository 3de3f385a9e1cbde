package com.zenmerix.mvp.bean.im;

/**
 * Reply to a photo upload: the server's key and URL for the image, and the name it was sent
 * under.
 */
public class UploadPhotoBean {

    private String imageKey;
    private String imageName;
    private String imageUrl;

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
