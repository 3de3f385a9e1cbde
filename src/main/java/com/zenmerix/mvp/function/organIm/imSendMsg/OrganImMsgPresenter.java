/*
 * Sends organization IM messages and uploads their attached files, turning model callbacks into
 * view calls. sendMsg builds a JSON body from the Message and routes the outcome to
 * IOrganImMsgView by error code. yunFileUpload passes the message's type and local path to
 * OrganImFileModel and reports to IOrganImFileView. Every callback hands back the original Message
 * so views can match a result to its message.
 */
package com.zenmerix.mvp.function.organIm.imSendMsg;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.net.URLEncoder;

import org.json.JSONObject;

import utils.ToastUtil;

public class OrganImMsgPresenter extends BasePresenter {

    /**
     * Receives the results of sendMsg.
     */
    public IOrganImMsgView view;
    /**
     * Receives the results of yunFileUpload.
     */
    public IOrganImFileView fileView;

    /**
     * Used by the upload callback; sendMsg's success builds its own Gson.
     */
    public Gson gson = new Gson();
    public OrganImMsgModel msgModel;
    public OrganImFileModel fileModel;

    public OrganImMsgPresenter(Context context, IOrganImMsgView view, IOrganImFileView fileView) {
        super(context);
        this.view = view;
        this.fileView = fileView;
        msgModel = new OrganImMsgModel(context);
        fileModel = new OrganImFileModel(context);
    }

    /**
     * 发送消息
     */
    public void sendMsg(Message message) {
        try {
            // JSONObject.put can throw JSONException, which the catch below handles, along with
            // encoding errors.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgType", message.getMsgType());
            jsonObject.put("msgId", message.getMsgId());
            jsonObject.put("topicId", message.getTopicId());
            jsonObject.put("msgDesc", message.getMsgDesc());
            jsonObject.put("clientMeta", message.getClientMeta());
            String text = URLEncoder.encode(jsonObject.toString(), "utf-8");
            // The model receives the plain JSON text, not the URL-encoded copy in text.
            msgModel.sendOrganMsg(jsonObject.toString(), new ApiErrorCodeInterface<Object>() {
                @Override
                public void success(Object data) {
                    // Expects the reply data to serialise to a JSON object carrying msgId and
                    // msgTime, such as {"msgId":"a1","msgTime":1234}.
                    JsonObject jsonObject = new Gson().toJsonTree(data).getAsJsonObject();
                    String msgId = jsonObject.get("msgId").getAsString();
                    long msgTime = jsonObject.get("msgTime").getAsLong();
                    // The server's id and time go to the view alongside the original message.
                    view.successSendOrganMsg(msgId, msgTime, message.getMsgDesc(), message);
                }

                @Override
                public void error(Object data, String code, String msg) {
                    // Label order does not matter, so "1056" and "1057" still reach their cases
                    // although default is listed first; any other code falls to default.
                    switch (code) {
                        default:
                            //不需要显示异常
                            view.errorSendOrganMsg(message.getMsgId(), System.currentTimeMillis(), message.getMsgDesc(), message);
                            break;
                        case "1056":
                            //不需要显示异常
                            view.deleteAndEditOrganMsg(message);
                            break;
                        case "1057":
                            //需要显示异常
                            ToastUtil.showCenterLong(context.getApplicationContext(), msg);
                            view.deleteSendOrganMsg(message);
                            break;

                    }

                }

                @Override
                public void fail() {
                    //不需要显示异常
                    view.errorSendOrganMsg(message.getMsgId(), System.currentTimeMillis(), message.getMsgDesc(), message);
                }
            });

        } catch (Exception e) {
            // Errors while building the body are only printed, and no view callback runs for them.
            e.printStackTrace();
        }
    }

    public void yunFileUpload(Message message, UploadListener progressListener) {
        // context is the field inherited from BasePresenter, and the message type is sent as the
        // upload type.
        fileModel.yunFileUpload(context, message.getMsgType(), message.getLocalPath(), progressListener, new ApiInterface<Object>() {
            @Override
            public void success(Object data) {
                JsonObject jsonObject = gson.toJsonTree(data).getAsJsonObject();
                // Success expects a "url" field in the reply data.
                String url = jsonObject.get("url").getAsString();
                fileView.successOrganFileUpload(message, url);
            }

            @Override
            public void error() {
                fileView.errorOrganFileUpload(message);
            }

            @Override
            public void fail() {
                // error and fail report the same way, so the file view cannot tell a server error
                // from a request failure.
                fileView.errorOrganFileUpload(message);
            }


        });
    }


}
