package com.zenmerix.im.model;

import com.google.gson.Gson;

/**
 * A chat push as it arrives over MQTT: a JSON object with snake_case keys. channel 0 is the
 * one-to-one chat.
 */
public class MessageMqtt {

    public String msg_id;
    public String msg_type;
    public String msg_title;
    public String msg_desc;
    public String client_meta;
    public String display_type;
    public String topic_id;
    public String order_id;
    public String from;
    public String to;
    public String to_type;
    public long msg_time;
    public int deleted;
    public int channel;

    /**
     * Parses the push text. Missing string keys become "" so callers can compare without null
     * checks.
     */
    public MessageMqtt convert(String pushMessage) {
        MessageMqtt parsed = new Gson().fromJson(pushMessage, MessageMqtt.class);
        if (parsed == null) {
            parsed = new MessageMqtt();
        }
        parsed.msg_id = nonNull(parsed.msg_id);
        parsed.msg_type = nonNull(parsed.msg_type);
        parsed.msg_title = nonNull(parsed.msg_title);
        parsed.msg_desc = nonNull(parsed.msg_desc);
        parsed.client_meta = nonNull(parsed.client_meta);
        parsed.display_type = nonNull(parsed.display_type);
        parsed.topic_id = nonNull(parsed.topic_id);
        parsed.order_id = nonNull(parsed.order_id);
        parsed.from = nonNull(parsed.from);
        parsed.to = nonNull(parsed.to);
        parsed.to_type = nonNull(parsed.to_type);
        return parsed;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
