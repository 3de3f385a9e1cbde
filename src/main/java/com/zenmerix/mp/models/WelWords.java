/*
 * Holds the doctor's welcome words: a consult flag with its text, plus two lists of welcome
 * entries, one written and one recorded. Each entry has an infoId and content, and audio entries
 * add an address and a duration. All fields are read-only here.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * The doctor's welcome words to patients, as text and as audio.
 */
public class WelWords {

    private boolean consultOn;
    private String consultStr;
    /**
     * Null when absent; the getter returns the stored list itself.
     */
    private List<TextWelcomeBean> textWelcome;
    private List<AudioWelcomeBean> audioWelcome;

    public boolean isConsultOn() {
        return consultOn;
    }

    public String getConsultStr() {
        return consultStr;
    }

    public List<TextWelcomeBean> getTextWelcome() {
        return textWelcome;
    }

    public List<AudioWelcomeBean> getAudioWelcome() {
        return audioWelcome;
    }

    public static class TextWelcomeBean {

        private String infoId;
        private String content;
        /**
         * Date kept as text, not parsed here.
         */
        private String date;

        public String getInfoId() {
            return infoId;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }

    public static class AudioWelcomeBean {

        private String infoId;
        private String content;
        /**
         * Address of the recording, as text.
         */
        private String url;
        /**
         * Seconds as text.
         */
        private String duration;

        public String getInfoId() {
            return infoId;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getDuration() {
            return duration;
        }
    }
}
