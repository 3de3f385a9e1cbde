/*
 * Payload for sending one group message: text content and a list of photo strings. Both are set
 * only through the constructor and have no getters.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * 发送单条群消息
 */

public class SendGroupMsg {
    private String content;
    private List<String> photos;

    public SendGroupMsg(String content, List<String> photos) {
        this.content = content;
        this.photos = photos;
    }
}
