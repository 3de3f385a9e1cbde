/*
 * Holds the fields of one call record as strings: a call id, a creation time, the two ends of the
 * call, and a sub-account's name, id and token. Each getter and setter reads or writes one field
 * without checks, so every field stays null until set.
 */
package com.zenmerix.mp.models;

public class FreePhoneData {

    private String callSid;
    /**
     * Kept as raw text with no parsing, so comparing or sorting by time needs the caller to parse
     * it first.
     */
    private String dateCreated;
    private String from;
    private String subAccountName;
    private String subAccountSid;
    private String subAccountToken;
    private String to;

    public String getCallSid() {
        return callSid;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getFrom() {
        return from;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public String getSubAccountSid() {
        return subAccountSid;
    }

    public String getSubAccountToken() {
        return subAccountToken;
    }

    public String getTo() {
        return to;
    }

    public void setCallSid(String callSid) {
        this.callSid = callSid;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }

    public void setSubAccountSid(String subAccountSid) {
        this.subAccountSid = subAccountSid;
    }

    public void setSubAccountToken(String subAccountToken) {
        this.subAccountToken = subAccountToken;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
