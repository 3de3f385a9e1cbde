/*
 * Sends a caller-built summary string for topics or messages and turns the reply into a success
 * callback or an error callback that lists what differs. The topic reply is read loosely, and its
 * topics are reshaped into ImTopicBean objects through the shared Gson. Both requests pass false
 * before the listener and override only success.
 */
package com.zenmerix.mvp.function.dbCompare;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mvp.api.ICompareApi;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends summaries of the local topics and messages (POST v2/doctor/chat/localTopicListInfo and
 * localMsgDbInfo, field data) and reports what the server found out of step.
 * <p>
 * Topic reply: {"isWrong": boolean, "topics": [topic]}; nothing wrong when isWrong is false and
 * topics is empty or missing. Message reply: {"topicIds": [id]}; nothing wrong when the key is
 * missing.
 */
public class DBComparePresenter extends BasePresenter {
    public BaseModel model;
    public IDBCompareView view;
    /**
     * One Gson instance is reused for every topic reply. The anonymous callback reaches it through
     * the outer instance.
     */
    public final Gson gson = new Gson();

    public DBComparePresenter(Context context, IDBCompareView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
    }

    public void compareTopic(String data) {
        model.requestApi(model.getApi(ICompareApi.class).compareTopic(data), false, new ApiInterface<HashMap<String, Object>>() {
            @Override
            public void success(HashMap<String, Object> result) {
                boolean isWrong = false;
                List<ImTopicBean> topics = new ArrayList<>();
                if (result != null) {
                    Object wrong = result.get("isWrong");
                    // Accepts a JSON boolean or its text form. Boolean true or the string "true"
                    // gives true. A missing value becomes "null" and, like anything else, gives
                    // false.
                    isWrong = wrong instanceof Boolean ? (Boolean) wrong : "true".equals(String.valueOf(wrong));
                    Object list = result.get("topics");
                    if (list != null) {
                        // The list arrives as generic maps. Turning it into a JSON tree and
                        // reading it back with a TypeToken makes each entry an ImTopicBean.
                        List<ImTopicBean> parsed = gson.fromJson(gson.toJsonTree(list), new TypeToken<List<ImTopicBean>>() {
                        }.getType());
                        if (parsed != null) {
                            topics.addAll(parsed);
                        }
                    }
                }
                // Example: isWrong false with two topics still reports an error, with isWrong
                // false. Only false together with an empty list counts as success.
                if (isWrong || topics.size() > 0) {
                    view.errorCompareTopic(topics, isWrong);
                } else {
                    view.successCompareTopic();
                }
            }
        });
    }

    public void compareMsg(String data) {
        model.requestApi(model.getApi(ICompareApi.class).compareMsg(data), false, new ApiInterface<HashMap<String, List<String>>>() {
            @Override
            public void success(HashMap<String, List<String>> result) {
                // The key's presence decides, not its contents. {"topicIds": []} or a null value
                // still gives errorCompareMsg with an empty list, which the view reads as the
                // whole store.
                if (result != null && result.containsKey("topicIds")) {
                    List<String> ids = result.get("topicIds");
                    view.errorCompareMsg(ids == null ? new ArrayList<String>() : ids);
                } else {
                    view.successCompareMsg();
                }
            }
        });
    }
}
