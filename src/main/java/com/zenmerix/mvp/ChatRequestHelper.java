/*
 * Keeps one shared chat helper that wraps an ImMsgPresenter and turns its results into updates of
 * the local message store. The constructor wires two view callbacks into the presenter. Message
 * outcomes update, delete or revoke stored messages through MessageManager. File-upload outcomes
 * either mark the message failed or put the returned file info into the message and send it.
 * Callers create the instance through init or getInstance(Context) before using the no-argument
 * getInstance, and release clears the shared reference so the next init builds a new helper.
 */
package com.zenmerix.mvp;

import android.content.Context;

import com.zenmerix.im.model.Message;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.db.MessageManager;
import com.zenmerix.mvp.function.deFriend.DeFriendPresenter;
import com.zenmerix.mvp.function.im.imSendMsg.IImFileView;
import com.zenmerix.mvp.function.im.imSendMsg.IImMsgView;
import com.zenmerix.mvp.function.im.imSendMsg.ImMsgPresenter;

public class ChatRequestHelper {
    private static ChatRequestHelper instance;
    private ImMsgPresenter msgPresenter;
    private Context context;
    /**
     * Every store callback below uses this application context, so those callbacks keep working
     * after release has nulled context.
     */
    private Context appContext;

    public ChatRequestHelper(Context context){
        this.context = context;
        this.appContext = context.getApplicationContext();
        IImMsgView msgView = new IImMsgView() {
            @Override
            public void deleteAndEditMsg(Message msg,String currentMsgId) {
                MessageManager.deleteAndEditMsg(appContext,msg,currentMsgId);
            }

            @Override
            public void deleteSendMsg(String msgId) {
                MessageManager.deleteMsg(appContext,msgId);
            }

            @Override
            public void errorGetSnapshot(Message extMsg) {
            }

            @Override
            public void errorSendMsg(String originId, long time) {
                // A failed send stores status -1 under the original local id, while successSendMsg
                // below stores 0 together with the msgId it receives.
                MessageManager.updateMsg(appContext,-1,originId,time,null);
            }

            @Override
            public void successGetSnapshot(Message extMsg) {
                MessageManager.updateMessage(appContext, extMsg);
                // After the snapshot is stored, the same message is also broadcast under
                // UPDATE_SNAPSHOT through MsgCenter.
                MsgCenter.fireNull("UPDATE_SNAPSHOT", extMsg);
            }

            @Override
            public void successRevokeMsg(Message message) {
                MessageManager.revokeMsg(appContext,message.getMsgId());
            }

            @Override
            public void successSendMsg(String originId, long time, String msgId) {
                MessageManager.updateMsg(appContext,0,originId,time,msgId);
            }
        };
        IImFileView fileView = new IImFileView() {
            @Override
            public void errorFileUpload(Message msg) {
                // An upload failure marks the message with status -1, using its own id and time,
                // the same way a failed send does.
                MessageManager.updateMsg(appContext,-1,msg.getMsgId(),msg.getMsgTime(),null);
            }

            @Override
            public void successFileUpload(Message msg, String fileInfo) {
                // The upload result becomes the message description before sending, so a file
                // message is only sent once its upload has succeeded.
                msg.setMsgDesc(fileInfo);
                sendMsg(msg);
            }
        };
        msgPresenter = new ImMsgPresenter(context,msgView,fileView);
    }
    public void getSnapshot(Message msg){
        msgPresenter.getSnapshot(msg);
    }
    public void loadDefriend(){
        // Falls back to the application context once release has nulled context; requests page 1
        // with 20 entries.
        DeFriendPresenter presenter = new DeFriendPresenter(context != null ? context : appContext);
        presenter.getDeFriendList(1,20);
    }

    public void release(){
        instance = null;
        context = null;
    }
    /**
     * Behaves exactly like init: the Context is used only when no instance exists yet, and later
     * calls return the existing helper and ignore their argument.
     */
    public static ChatRequestHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChatRequestHelper(context);
        }
        return instance;
    }
    public static ChatRequestHelper init(Context context) {
        if (instance == null) {
            instance = new ChatRequestHelper(context);
        }
        return instance;
    }
    /**
     * Throws IllegalArgumentException until init or getInstance(Context) has run, and again after
     * release.
     */
    public static ChatRequestHelper getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("ChatRequestHelper must be initialized before use");
        }
        return instance;
    }

    public void sendMsg(Message message) {
        msgPresenter.sendMsg(message);
    }
    public void revokeMsg(Message message,String loginID) {
        msgPresenter.revokeMsg(loginID,message);
    }
    public void sendPic(Message message){
        // Pictures upload with a listener whose progress callback does nothing, while audio passes
        // null; either way the result comes back through fileView.
        msgPresenter.yunFileUpload(message, new UploadListener() {
            @Override
            public void onRequestProgress(long uploadedBytes, long totalBytes, String s) {

            }
        });
    }
    public void sendAudio(Message message){
        msgPresenter.yunFileUpload(message, null);
    }

    public ImMsgPresenter getMsgPresenter() {
        return msgPresenter;
    }
}
