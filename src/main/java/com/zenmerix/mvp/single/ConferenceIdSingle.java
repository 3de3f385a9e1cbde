package com.zenmerix.mvp.single;

import java.util.HashMap;
import java.util.Map;

/**
 * The conference id of the three-party call started for each topic, while that call lasts.
 */
public class ConferenceIdSingle {
    private static ConferenceIdSingle instance;

    private final Map<String, String> ids = new HashMap<>();

    private ConferenceIdSingle() {
    }

    public static synchronized ConferenceIdSingle getInstance() {
        if (instance == null) {
            instance = new ConferenceIdSingle();
        }
        return instance;
    }

    /**
     * Forgets all ids (the call ended).
     */
    public void setInstanceNull() {
        synchronized (ConferenceIdSingle.class) {
            instance = null;
        }
    }

    /**
     * The id for topicId, or "" when no call is going on.
     */
    public String getId(String topicId) {
        String id = ids.get(topicId);
        return id == null ? "" : id;
    }

    public void setId(String topicId, String conferenceId) {
        ids.put(topicId, conferenceId);
    }
}
