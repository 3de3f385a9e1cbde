package com.zenmerix.mvp.bean.followup;

/**
 * Reply of followupServiceSetting. The present screens receive it but read no field of it.
 */
public class FollowupBean {
}
