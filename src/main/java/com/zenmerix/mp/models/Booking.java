/*
 * Holds the appointment info reply as nested Serializable beans that have getters and no logic.
 * ResultBean splits the outpatient schedule into organs (dutyList) and months, each month into
 * days and each day into periods whose unitDetails feed the slot editor. FaceConsultBean pairs
 * per-organ consult descriptions with a calendar of days that carry morning and afternoon counts.
 * The parser fills fields from keys that match their names, so renaming a field stops it from
 * being filled, and a key the reply omits leaves a list null and an int 0.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the appointment info request: "result" (outpatient schedule, ResultBean) and
 * "faceConsult" (face consult calendar, FaceConsultBean) are parsed separately by their screens.
 */
public class Booking implements Serializable {

    public static class ResultBean implements Serializable {
        private String shareUrl;
        /**
         * The one field here with a setter, so code can change it after parsing without touching
         * the rest of the schedule.
         */
        private int dutyRemainder;
        /**
         * Organs that a slot can belong to, each with its allowed duty types, kept apart from the
         * calendar months below.
         */
        private List<DutyListBean> dutyList;
        /**
         * Months in the order the reply lists them; each holds its days, and each day holds its
         * periods.
         */
        private List<AppointmentUnitListBean> appointmentUnitList;

        public String getShareUrl() {
            return shareUrl;
        }

        public int getDutyRemainder() {
            return dutyRemainder;
        }

        public void setDutyRemainder(int dutyRemainder) {
            this.dutyRemainder = dutyRemainder;
        }

        public List<DutyListBean> getDutyList() {
            return dutyList;
        }

        public List<AppointmentUnitListBean> getAppointmentUnitList() {
            return appointmentUnitList;
        }

        /**
         * One organ of the schedule (dutyId, organName, publicOrgan) with the duty types a slot of
         * it can take; a slot's editor reads it as its modelDuty.
         */
        public static class DutyListBean extends AppointSettingModel.ModelDutyBean {
            private List<AppointSettingModel.DutyTypeBean> dutyType;

            public List<AppointSettingModel.DutyTypeBean> getDutyType() {
                return dutyType;
            }
        }

        /**
         * One month of the schedule.
         */
        public static class AppointmentUnitListBean implements Serializable {
            private int year;
            private int month;
            /**
             * Match entries by their day field rather than by their position in this list.
             */
            private List<DataBean> data;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One day with its periods (morning, afternoon, evening).
             */
            public static class DataBean implements Serializable {
                private int day;
                /**
                 * Periods of this day; a day with no periods may arrive as an empty or a null
                 * list.
                 */
                private List<DayUnitsBean> dayUnits;

                public int getDay() {
                    return day;
                }

                public List<DayUnitsBean> getDayUnits() {
                    return dayUnits;
                }

                /**
                 * One period of a day: the organ and duty type it is set to, its cover label, a
                 * click flag and the details its editor works on.
                 */
                public static class DayUnitsBean implements Serializable {
                    private String dutyId;
                    private String dutyType;
                    private String coverLabel;
                    /**
                     * A month number carried on each period as well as on the enclosing month.
                     */
                    private int monthOfYear;
                    /**
                     * An int flag rather than a boolean, so callers compare numbers; its values
                     * come from the reply.
                     */
                    private int clickable;
                    /** What the slot's editor (InClinicInfoActivity) shows and saves. */
                    private AppointSettingModel.DaysBean.UnitDetailsBean unitDetails;

                    public AppointSettingModel.DaysBean.UnitDetailsBean getUnitDetails() {
                        return unitDetails;
                    }

                    public String getDutyId() {
                        return dutyId;
                    }

                    public String getDutyType() {
                        return dutyType;
                    }

                    public String getCoverLabel() {
                        return coverLabel;
                    }

                    public int getMonthOfYear() {
                        return monthOfYear;
                    }

                    public int getClickable() {
                        return clickable;
                    }
                }
            }
        }
    }

    /**
     * Per-organ consult descriptions plus one CalendarBean for each listed day.
     */
    public static class FaceConsultBean implements Serializable {
        private List<ConsultDescBean> consultDesc;
        private List<CalendarBean> calendar;

        public List<ConsultDescBean> getConsultDesc() {
            return consultDesc;
        }

        public List<CalendarBean> getCalendar() {
            return calendar;
        }

        public static class ConsultDescBean implements Serializable {
            private String organName;
            /**
             * The price is kept as the text the reply sends; nothing here parses it into a number.
             */
            private String consultPrice;
            private String organAddr;

            public String getOrganName() {
                return organName;
            }

            public String getConsultPrice() {
                return consultPrice;
            }

            public String getOrganAddr() {
                return organAddr;
            }
        }

        /**
         * One calendar day: the date under "calendar" and the morning/afternoon duty under
         * "consultInfo".
         */
        public static class CalendarBean implements Serializable {
            /**
             * Has the same name as the outer "calendar" list, but here it is a single DayBean
             * holding the date.
             */
            private DayBean calendar;
            private ConsultInfoBean consultInfo;

            public DayBean getCalendar() {
                return calendar;
            }

            public ConsultInfoBean getConsultInfo() {
                return consultInfo;
            }

            public static class DayBean implements Serializable {
                private int dayOfWeek;
                private int dayOfMonth;
                private int monthOfYear;
                /**
                 * -1 before today, 0 today, 1 after today.
                 */
                private int relativeCoordinate;

                public int getDayOfWeek() {
                    return dayOfWeek;
                }

                public int getDayOfMonth() {
                    return dayOfMonth;
                }

                public int getMonthOfYear() {
                    return monthOfYear;
                }

                public int getRelativeCoordinate() {
                    return relativeCoordinate;
                }
            }

            /**
             * Only morning and afternoon periods exist here; there is no evening field, unlike the
             * outpatient days.
             */
            public static class ConsultInfoBean implements Serializable {
                private MorningBean morning;
                private AfternoonBean afternoon;

                public MorningBean getMorning() {
                    return morning;
                }

                public AfternoonBean getAfternoon() {
                    return afternoon;
                }

                /**
                 * MorningBean and AfternoonBean have identical fields but no common type, so code
                 * that handles both must treat each class separately.
                 */
                public static class MorningBean implements Serializable {
                    private String dutyType;
                    private int clickable;
                    /**
                     * existCount and availableCount both come from the reply; nothing here relates
                     * or checks them, so availableCount is not derived from existCount.
                     */
                    private int existCount;
                    private int availableCount;

                    public String getDutyType() {
                        return dutyType;
                    }

                    public int getClickable() {
                        return clickable;
                    }

                    public int getExistCount() {
                        return existCount;
                    }

                    public int getAvailableCount() {
                        return availableCount;
                    }
                }

                public static class AfternoonBean implements Serializable {
                    private String dutyType;
                    private int clickable;
                    private int existCount;
                    private int availableCount;

                    public String getDutyType() {
                        return dutyType;
                    }

                    public int getClickable() {
                        return clickable;
                    }

                    public int getExistCount() {
                        return existCount;
                    }

                    public int getAvailableCount() {
                        return availableCount;
                    }
                }
            }
        }
    }
}
