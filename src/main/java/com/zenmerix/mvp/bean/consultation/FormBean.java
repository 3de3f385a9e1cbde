package com.zenmerix.mvp.bean.consultation;

import java.util.List;

/**
 * One page of a consultation form: its head line, reminder, page id (pid), audio prompt and the
 * subjects, whose type depends on the page.
 */
public class FormBean<T extends BaseFormContentBean> {

    private String head;
    private String remindTip;
    private String pid;
    private String audioUrl;
    private List<T> subjects;

    public void setData(String head, String remindTip, String pid, String audioUrl, List<T> subjects) {
        this.head = head;
        this.remindTip = remindTip;
        this.pid = pid;
        this.audioUrl = audioUrl;
        this.subjects = subjects;
    }

    public String getHead() {
        return head;
    }

    public String getRemindTip() {
        return remindTip;
    }

    public String getPid() {
        return pid;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<T> getSubjects() {
        return subjects;
    }
}
