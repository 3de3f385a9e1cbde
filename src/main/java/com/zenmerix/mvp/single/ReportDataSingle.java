package com.zenmerix.mvp.single;

import android.content.Context;

import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Timing reports of chosen requests (GET dataReport). A screen names the request type
 * (setApiType), takes a request id for it when the user acts (getReqId, which also notes the
 * click time) and, once the reply is shown, reports how long the call, the handling and the whole
 * took (reportData).
 */
public class ReportDataSingle {
    private static ReportDataSingle instance;

    private String apiType;
    private final Map<String, String> reqIds = new HashMap<>();
    private final Map<String, Long> clickTimes = new HashMap<>();
    private BaseModel baseModel;

    private ReportDataSingle() {
    }

    public static synchronized ReportDataSingle getInstance() {
        if (instance == null) {
            instance = new ReportDataSingle();
        }
        return instance;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    /**
     * A new request id for type; the current time becomes the type's click time.
     */
    public String getReqId(String type) {
        String reqId = UUID.randomUUID().toString();
        reqIds.put(type, reqId);
        clickTimes.put(type, System.currentTimeMillis());
        return reqId;
    }

    /**
     * When getReqId was last called for type, or 0.
     */
    public long getClickTime(String type) {
        Long time = clickTimes.get(type);
        return time == null ? 0 : time;
    }

    /**
     * The model that sends the reports; null until the first report.
     */
    public BaseModel getBaseModel() {
        return baseModel;
    }

    /**
     * Reports the request of type started at startTime, answered at apiEndTime and shown at
     * endTime (milliseconds), under the type's last request id (a new one when there is none).
     * Failures are silent.
     */
    public void reportData(Context context, long startTime, long apiEndTime, long endTime, String type) {
        if (context == null) {
            return;
        }
        String reqId = reqIds.get(type);
        if (reqId == null) {
            reqId = UUID.randomUUID().toString();
        }
        if (baseModel == null) {
            baseModel = new BaseModel(context.getApplicationContext());
        }
        baseModel.requestApi(baseModel.monitorApi.dataReport(reqId, type, apiEndTime - startTime, endTime - apiEndTime, endTime - startTime),
                new ApiInterface<Object>() {
                    @Override
                    public void success(Object o) {
                    }
                }, false, false, false, null);
    }
}
