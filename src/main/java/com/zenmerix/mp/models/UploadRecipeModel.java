package com.zenmerix.mp.models;

/**
 * The page for uploading a patient's recipe: the upload session and the QR code the patient scans.
 */
public class UploadRecipeModel {

    /**
     * Identifies this upload session.
     */
    private String mappingId;
    private int uploadImageLimit;
    private QrCodeBean qrCode;

    public String getMappingId() {
        return mappingId;
    }

    public int getUploadImageLimit() {
        return uploadImageLimit;
    }

    public QrCodeBean getQrCode() {
        return qrCode;
    }

    public static class QrCodeBean {

        /**
         * The QR code image.
         */
        private String url;
        /**
         * "#" colour markup.
         */
        private String title;
        /**
         * "#" colour markup.
         */
        private String content;
        private String tip;
        private String exitPrompt;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTip() {
            return tip;
        }

        public String getExitPrompt() {
            return exitPrompt;
        }
    }
}
