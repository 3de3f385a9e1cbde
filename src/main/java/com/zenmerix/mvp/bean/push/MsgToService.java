package com.zenmerix.mvp.bean.push;

/**
 * Online status the app publishes to the server over MQTT (as JSON): status 1 when connected, 0
 * before disconnecting.
 */
public class MsgToService {

    private String clientId;
    private String userName;
    private int status;

    public MsgToService(String clientId, String userName, int status) {
        this.clientId = clientId;
        this.userName = userName;
        this.status = status;
    }

    /**
     * Text for the log line written after publishing.
     */
    public String log() {
        return "clientId=" + clientId + ", userName=" + userName + ", status=" + status;
    }
}
