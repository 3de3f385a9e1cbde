/*
 * Drives sending, file upload, revoking and snapshot refresh for chat messages. Each method builds
 * its request from a Message, runs it on the io scheduler, handles the result on the main thread
 * and adds the subscription to the shared compositeDisposable. Results go to msgView or fileView
 * unless a listener is passed as the first vararg, which then receives them instead. Only
 * getSnapshot changes a Message in place, by rewriting its clientMeta.
 */
package com.zenmerix.mvp.function.im.imSendMsg;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.im.model.InquirySnapshot;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mp.retrofit.upload.SendMsgListener;
import com.zenmerix.mp.retrofit.upload.UploadGetMsgListener;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class ImMsgPresenter extends BasePresenter {

    public IImMsgView msgView;
    public IImFileView fileView;
    public ImMsgModel msgModel;
    public ImFileModel fileModel;
    /**
     * Shared by the snapshot and upload callbacks to turn an untyped response body into a JSON
     * tree.
     */
    public Gson gson = new Gson();

    public ImMsgPresenter(Context context, IImMsgView msgView, IImFileView fileView) {
        super(context);
        this.msgView = msgView;
        this.fileView = fileView;
        msgModel = new ImMsgModel(context);
        fileModel = new ImFileModel(context);
    }

    /**
     * 获取快照
     *
     * @param message
     */
    public void getSnapshot(final Message message) {
        String clientMeta = message.getClientMeta();
        JSONObject json = null;
        // If clientMeta is not valid JSON, the exception is only logged, json stays null and the
        // fetch goes ahead with an empty snapshotId.
        try {
            json = new JSONObject(clientMeta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message's sender id is passed as the patient id for the lookup.
        String pid = message.getFrom();
        String snapshotId = "";
        if (json != null) {
            // The top-level snapshotId is tried first, then requestData.snapshotId. For example,
            // {"requestData":{"snapshotId":"s1"}} yields "s1", while a meta with neither returns
            // without a request or a callback.
            snapshotId = json.optString("snapshotId");
            if (TextUtils.isEmpty(snapshotId)) {
                JSONObject requestData = json.optJSONObject("requestData");
                if (requestData != null) {
                    snapshotId = requestData.optString("snapshotId");
                }
                if (TextUtils.isEmpty(snapshotId)) {
                    return;
                }
            }
        }
        Disposable disposable = msgModel.fetchSnapshot(snapshotId, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Object>(context) {
                    @Override
                    public void onHandleError(String code, String msg, Object o) {
                        // Server-side failures and the throwable path below both report
                        // errorGetSnapshot with the original message.
                        msgView.errorGetSnapshot(message);
                    }

                    @Override
                    public void onHandleSuccess(Object bean) {
                        // The response goes through the InquirySnapshot model and back to a JSON
                        // string, so the comparison below is made against that normalized form.
                        JsonElement data = gson.toJsonTree(bean).getAsJsonObject();
                        InquirySnapshot inquirySnapshot = gson.fromJson(data.toString(), InquirySnapshot.class);
                        String clientMeta = gson.toJson(inquirySnapshot);
                        // An unchanged snapshot stops here without notifying the view, so the view
                        // is refreshed only when the meta really differs.
                        if (clientMeta.equals(message.getClientMeta())) {
                            return;
                        }
                        // The Message is updated in place before the view is told.
                        message.setClientMeta(clientMeta);
                        msgView.successGetSnapshot(message);
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String msg) {
                        msgView.errorGetSnapshot(message);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 文件上传
     *
     * @param message
     * @param listener
     * @param fileListener
     */
    public void yunFileUpload(final Message message, UploadListener listener, final Object... fileListener) {
        // The message type is sent as the file type and the local path is the file read. A missing
        // file makes the model return null, and the upload then ends here after its toast.
        Observable<BaseEntity<Object>> observable = fileModel.yunFileUpload(context, message.getMsgType(), message.getLocalPath(),listener);
        if (observable == null) {
            return;
        }
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Object>(context) {
                    @Override
                    public void onHandleError(String code, String msg, Object o) {
                        // A first vararg, when present, takes the place of fileView and is cast to
                        // UploadGetMsgListener; if that element is null, no one is notified.
                        if (fileListener != null && fileListener.length > 0 ) {
                            UploadGetMsgListener error = (UploadGetMsgListener) fileListener[0];
                            if (error != null) {
                                error.errorFileUpload(message);
                            }
                        } else {
                            fileView.errorFileUpload(message);
                        }
                    }

                    @Override
                    public void onHandleSuccess(Object bean) {
                        JsonElement data = gson.toJsonTree(bean).getAsJsonObject();
                        // The response must be a JSON object holding a "url" string, which is
                        // passed on as the uploaded file's address.
                        String url = data.getAsJsonObject().get("url").getAsString();
                        if (fileListener != null && fileListener.length > 0 ) {
                            UploadGetMsgListener success = (UploadGetMsgListener) fileListener[0];
                            if (success != null) {
                                success.successFileUpload(message, url);
                            }
                        } else {
                            fileView.successFileUpload(message, url);
                        }
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String msg) {
                        // Throwable errors follow the same listener-or-fileView routing as server
                        // errors.
                        if (fileListener != null && fileListener.length > 0 ) {
                            UploadGetMsgListener error = (UploadGetMsgListener) fileListener[0];
                            if (error != null) {
                                error.errorFileUpload(message);
                            }
                        } else {
                            fileView.errorFileUpload(message);
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 撤回消息
     *
     * @param patientId
     * @param message
     */
    public void revokeMsg(String patientId, final Message message) {
        // The revoke request carries only the message id and the patient id.
        Map<String, String> map = new HashMap<>();
        map.put("msgId", message.getMsgId());
        map.put("patientId", patientId);
        msgModel.revokeMsg(map, new ApiInterface<Object>() {
            // Failures are ignored here, so the view only hears about a revoke that succeeded.
            @Override
            public void error() {}

            @Override
            public void success(Object revokeMsgBean) {
                msgView.successRevokeMsg(message);
            }
        });
    }
    /**
     * 发送聊天消息
     */
    public void sendMsg(final Message message, final Object... listener) {
        // Any exception thrown while building the payload or subscribing is caught at the end and
        // only logged, with no view callback.
        try {
            // The payload carries the message's type, id, topic, description and client meta,
            // serialized as one JSON string.
            JSONObject json = new JSONObject();
            json.put("msgType", message.getMsgType());
            json.put("msgId", message.getMsgId());
            json.put("topicId", message.getTopicId());
            json.put("msgDesc", message.getMsgDesc());
            json.put("clientMeta", message.getClientMeta());
            URLEncoder.encode(json.toString(), "utf-8");
            Observable<BaseEntity<Object>> observable = msgModel.sendChatMsg(json.toString());
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Object>(context) {
                        @Override
                        public void onHandleError(String code, String msg, Object o) {
                            // If the first vararg is not a SendMsgListener, the cast exception is
                            // swallowed, sendMsgListener stays null and the result falls back to
                            // msgView.
                            SendMsgListener sendMsgListener = null;
                            try {
                                if (listener != null && listener.length > 0) {
                                    sendMsgListener = (SendMsgListener) listener[0];
                                }
                            } catch (Exception e) {
                            }
                            // Code "1056" asks the UI to delete and edit the message using the
                            // server's text. Code "1057" shows that text as a long toast and
                            // deletes the sent message. Any other code marks the send as failed at
                            // the current time.
                            switch (code) {
                                case "1056":
                                    if (sendMsgListener != null) {
                                        sendMsgListener.deleteAndEditMsg(message, msg);
                                    } else {
                                        msgView.deleteAndEditMsg(message, msg);
                                    }
                                    break;
                                case "1057":
                                    ToastUtil.showCenterLong(ImMsgPresenter.this.context.getApplicationContext(), msg);
                                    if (sendMsgListener != null) {
                                        sendMsgListener.deleteSendMsg(message.getMsgId());
                                    } else {
                                        msgView.deleteSendMsg(message.getMsgId());
                                    }
                                    break;
                                default:
                                    if (sendMsgListener != null) {
                                        sendMsgListener.errorSendMsg(message.getMsgId(), System.currentTimeMillis());
                                    } else {
                                        msgView.errorSendMsg(message.getMsgId(), System.currentTimeMillis());
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onHandleSuccess(Object bean) {
                            Gson gson = new Gson();
                            JsonObject data = gson.toJsonTree(bean).getAsJsonObject();
                            // The response must hold msgId, msgTime and freeConsult, and the
                            // returned msgId and msgTime are what successSendMsg receives.
                            String msgId = data.get("msgId").getAsString();
                            long msgTime = data.get("msgTime").getAsLong();
                            boolean freeConsult = data.get("freeConsult").getAsBoolean();
                            // A free consult fires the "follow_up_dialog" event through MsgCenter
                            // before the sender is notified.
                            if (freeConsult) {
                                MsgCenter.fireNull("follow_up_dialog");
                            }
                            // The SendMsgListener cast can be stored in an IImMsgView variable
                            // because SendMsgListener is assignable to IImMsgView. A null first
                            // vararg drops the result, and with no varargs msgView is used.
                            IImMsgView sendMsgListener = null;
                            if (listener != null && listener.length > 0) {
                                sendMsgListener = (SendMsgListener) listener[0];
                                if (sendMsgListener == null) {
                                    return;
                                }
                            } else {
                                sendMsgListener = msgView;
                            }
                            sendMsgListener.successSendMsg(msgId, msgTime, message.getMsgDesc());
                        }
                    }, new RxException<Throwable>() {
                        @Override
                        public void onError(int code, String msg) {
                            // Throwable failures report errorSendMsg with the current time,
                            // choosing the listener the same way as the success path.
                            IImMsgView sendMsgListener = null;
                            if (listener != null && listener.length > 0) {
                                sendMsgListener = (SendMsgListener) listener[0];
                                if (sendMsgListener == null) {
                                    return;
                                }
                            } else {
                                sendMsgListener = msgView;
                            }
                            sendMsgListener.errorSendMsg(message.getMsgId(), System.currentTimeMillis());
                        }
                    });
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
