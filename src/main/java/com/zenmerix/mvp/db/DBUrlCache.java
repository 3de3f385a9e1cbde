/*
 * Plain holder for one cached reply. It keeps the owning doctor and patient, the url, its digest
 * and the reply text as strings, and has no generated id field.
 */
package com.zenmerix.mvp.db;

/**
 * One cached server reply (cacheJson) for a url, stored per doctor and patient. urlMD5 is the row
 * key.
 */
public class DBUrlCache {
    private String doctorId;
    private String patientId;
    private String cacheJson;
    private String url;
    private String urlMD5;

    /**
     * Empty constructor so a DAO can create the object first and then fill it through the setters.
     */
    public DBUrlCache() {
    }

    /**
     * Takes all five values; urlMD5 is passed in, not computed from url here.
     */
    public DBUrlCache(String doctorId, String patientId, String cacheJson, String url, String urlMD5) {
        this.doctorId = doctorId;
        this.patientId = patientId;
        this.cacheJson = cacheJson;
        this.url = url;
        this.urlMD5 = urlMD5;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getCacheJson() {
        return cacheJson;
    }

    public void setCacheJson(String cacheJson) {
        this.cacheJson = cacheJson;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlMD5() {
        return urlMD5;
    }

    public void setUrlMD5(String urlMD5) {
        this.urlMD5 = urlMD5;
    }
}
