/*
 * Models a page of patient comments. data holds the comment list, and each comment carries order
 * and patient fields, a first comment with its type, text, symptom, diagnosis and tags, and any
 * feedback left after the herbs. No field carries @SerializedName, so field names must equal the
 * reply's snake_case keys; renaming one stops it from being filled.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * A page of patients' comments on the doctor; the whole reply is parsed, comments sit under
 * "data".
 */
public class CommentsModel {

    private DatasEntity data;

    public DatasEntity getData() {
        return data;
    }

    public static class DatasEntity {
        private List<CommentsEntity> comments;

        public List<CommentsEntity> getComments() {
            return comments;
        }

        public static class CommentsEntity {
            /**
             * Times are plain strings from the reply; nothing here parses or orders them.
             */
            private String order_id;
            private String patient_name;
            private String comment_time;
            private String order_time;
            /**
             * Null when the reply has no first_comment, so check it before reading its fields.
             */
            private FirstCommentEntity first_comment;
            /**
             * Its key is camel case, unlike the snake_case fields beside it, but the field name
             * must still equal the key.
             */
            private List<HerbedFeedbacksBean> herbedFeedbacks;

            public String getOrder_id() {
                return order_id;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getOrder_time() {
                return order_time;
            }

            public FirstCommentEntity getFirst_comment() {
                return first_comment;
            }

            public List<HerbedFeedbacksBean> getHerbedFeedbacks() {
                return herbedFeedbacks;
            }

            public static class FirstCommentEntity {
                private String type;
                private String desc;
                private String symptom;
                private String diagnosis_content;
                /**
                 * Tags are kept as separate strings next to the free-text desc.
                 */
                private List<String> desc_tags;

                public String getType() {
                    return type;
                }

                public String getDesc() {
                    return desc;
                }

                public String getSymptom() {
                    return symptom;
                }

                public String getDiagnosis_content() {
                    return diagnosis_content;
                }

                public List<String> getDesc_tags() {
                    return desc_tags;
                }
            }

            /**
             * Feedback the patient left after taking the herbs.
             */
            public static class HerbedFeedbacksBean {
                private String content;
                private String dateTime;

                public String getContent() {
                    return content;
                }

                public String getDateTime() {
                    return dateTime;
                }
            }
        }
    }
}
