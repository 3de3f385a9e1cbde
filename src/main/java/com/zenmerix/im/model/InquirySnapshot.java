package com.zenmerix.im.model;

import com.google.gson.JsonObject;

/**
 * The patient information snapshot behind a MsgPatientInfoSnapshot message. It is stored as the
 * message's clientMeta JSON, so the field names are the JSON keys.
 */
public class InquirySnapshot {

    private String snapshotId;
    private String orderTypeNew;
    private String title;
    private JsonObject requestData;
}
