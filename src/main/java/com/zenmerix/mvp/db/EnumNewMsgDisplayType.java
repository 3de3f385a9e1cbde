package com.zenmerix.mvp.db;

/**
 * The display_type of a chat message: who may see it. The OLD_ values are the earlier server
 * spellings.
 */
public enum EnumNewMsgDisplayType {
    NONE("none"),
    PATIENT_ONLY("patient_only"),
    DOCTOR_ONLY("doctor_only"),
    DOCTOR_NONE("doctor_none"),
    COMMUNITY_ONLY("community_only"),
    COMMUNITY_NONE("community_none"),
    OLD_None("None"),
    OLD_Patient("Patient");

    private final String type;

    EnumNewMsgDisplayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Exact spelling first, then ignoring case (callers may pass a lower-cased value). Returns null
     * for an unknown or null type.
     */
    public static EnumNewMsgDisplayType parseType(String type) {
        if (type == null) {
            return null;
        }
        for (EnumNewMsgDisplayType value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        for (EnumNewMsgDisplayType value : values()) {
            if (value.type.equalsIgnoreCase(type)) {
                return value;
            }
        }
        return null;
    }
}
