/*
 * Keeps one MQTT connection to a push server, receives push messages on a per-user topic and
 * reports online or offline status on a service topic. startMQTT calls connect, which builds a
 * Paho Android client lazily and connects asynchronously; connectComplete then subscribes, and
 * arriving payloads pass through a Handler into MessageManager. Connection, subscribe and publish
 * failures lead back to recreating the client, and retryConnectIfForeground allows at most five
 * retries in a row while the app is in the foreground. Progress is broadcast on EventBus as
 * actionMQTT events. init must run before getInstance, and every path shares the single mqttClient
 * field.
 */
package com.zenmerix.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.NetUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.bean.push.MsgToService;
import com.zenmerix.mvp.db.MessageManager;

import config.BaseConfig;

import java.io.EOFException;
import java.util.Objects;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

import utils.ToastUtil;

public class MQTTHelper {

    public static final String TAG = "MQTTHelper";
    private static MQTTHelper instance;
    private final Gson gson = new Gson();

    private MqttAndroidClient mqttClient;
    private MqttConnectOptions connectOptions;
    private String clientId; // 客户端ID前缀（MQTT频道）
    private final Context context;
    /**
     * Counts consecutive retries made by retryConnectIfForeground; a successful connect resets it
     * to 0.
     */
    private int retryCount = 0;

    public MQTTHelper(Context context) {
        this.context = context;
    }

    public static MQTTHelper getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("MQTTHelper must be initialized before use & it's better to init in the application");
        }
        return instance;
    }

    public static MQTTHelper init(Context context) {
        if (instance == null) {
            instance = new MQTTHelper(context);
        }
        return instance;
    }

    public void startMQTT() {
        // startMQTT does nothing when privilegeType is "1" or "3"; any other value connects.
        if (BaseConfigration.privilegeType.equals("1") || BaseConfigration.privilegeType.equals("3")){
            return;
        }
        connect();
    }

    private void connect() {
        // The client is built lazily. recreateClient and cleanMqttClient set it to null so the
        // next connect builds a fresh one.
        if (mqttClient == null) {
            initClient();
        }
        try {
            // Connecting is skipped when the client is already connected or there is no network,
            // and that path returns without a retry. The connect call is asynchronous, so its
            // outcome arrives in connectListener.
            if (!mqttClient.isConnected() && NetUtil.networkIsAvailable(context)) {
                Log.d(TAG, " MQTT开始连接 ");
                EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "statusConnecting"));
                mqttClient.connect(connectOptions, context, connectListener);
            }
            return;
        } catch (MqttException e) {
            logException("连接异常", e);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException leads to a retry only when its message is exactly
            // "Invalid ClientHandle"; any other message ends the attempt. MqttException and
            // IllegalStateException always fall through to the retry.
            if (!TextUtils.isEmpty(e.getMessage()) && Objects.equals(e.getMessage(), "Invalid ClientHandle")){
                Log.d(TAG, " 连接异常 Invalid ClientHandle");
            } else {
                return;
            }
        } catch (IllegalStateException e){
            // 直接进入重试
        }
        retryConnectIfForeground();
    }

    private void recreateClient(){
        if (mqttClient != null) {
            mqttClient.setCallback(null);
            try {
                mqttClient.disconnect();
                mqttClient.close();
            } catch (MqttException | IllegalArgumentException | NullPointerException e) {
                Log.d(TAG, " recreateClient 断开异常");
            }
            // The old client is unregistered and dropped even when disconnect or close threw, so
            // the connect below always builds a new client through initClient.
            mqttClient.unregisterResources(); // 取消注册资源
            mqttClient = null; // 置为null
        }
        connect();
    }

    private final IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            // A success ends the retry series, so a later failure starts counting from zero again.
            // It also announces status 1 for this client id.
            retryCount = 0;
            Log.d(TAG, " 连接成功 ");
            publishStatus(new MsgToService(clientId + BaseConfig.MID, BaseConfigration.mqttUserName, 1));
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "statusConnectSuccess"));
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            String msg = exception != null && !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "";
            Log.d(TAG, "连接失败 " + msg);
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "statusConnectFail"));
            if (exception instanceof MqttException) {
                int code = ((MqttException) exception).getReasonCode();
                Log.d(TAG, "连接失败code: " + code);
                // Reason code 0 skips the inner checks and goes straight to cleanup and retry. A
                // failed authentication logs the user out without retrying, a client-closed code
                // cleans up and retries, and any other nonzero code stops here.
                if (code != 0) {
                    if (code == MqttException.REASON_CODE_FAILED_AUTHENTICATION) {
                        ZhongYiBangUtil.logOut(context);
                        return;
                    }
                    if (code != MqttException.REASON_CODE_CLIENT_CLOSED) {
                        return;
                    }
                    ToastUtil.showCenterDebug(context, "客户机关闭");
                }
                cleanMqttClient();
            } else if (exception instanceof EOFException) {
                ToastUtil.showCenterDebug(context, "EOFException");
            } else {
                return;
            }

            retryConnectIfForeground();
        }
    };

    private void retryConnectIfForeground() {
        // Nothing happens in the background. Example: starting from 0, five calls each recreate
        // the client and raise the count to 5; the sixth call only resets it to 0, so the seventh
        // begins a new series of five.
        if (ZhongYiBangApplication.getInstance().isForeground()) {
            if (retryCount < 5) {
                retryCount++;
                Log.d(TAG, "retry:" + retryCount);
                // recreateClient calls connect, which can come back here on a synchronous error;
                // the count bounds that recursion.
                recreateClient();
            } else {
                Log.d(TAG, "retry到达上线");
                retryCount = 0;
            }
        }
    }


    private final MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectionLost(Throwable arg0) {
            Log.d(TAG, "连接丢失 - " + (arg0 == null ? "arg0 == null" : !TextUtils.isEmpty(arg0.getMessage()) ? arg0.getMessage() : ""));
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "statusConnectLost"));
            // Automatic reconnect is also enabled. In the foreground the recreate below disconnects
            // and closes the old client before it builds a new one.
            retryConnectIfForeground();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            Log.d(TAG, "新消息 - " + message.toString());
            // The payload string is handed to handler, so processPushMessage runs on the handler's
            // looper rather than inside the MQTT callback.
            android.os.Message m = new android.os.Message();
            m.obj = message.toString();
            m.what = 0;
            handler.sendMessage(m);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Subscribing on every completion, whether a first connect or an automatic reconnect,
            // is needed because with clean sessions the broker drops subscriptions when the
            // connection ends.
            Log.d(TAG, "连接完成 - " + (reconnect ? "重新连接" : ""));
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "statusConnectSuccess"));
            // 连接完成后订阅
            subscribe();
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                MessageManager.processPushMessage(context,msg.obj.toString());
            }
        }
    };


    private void initClient() {
        Log.d(TAG, "initClient");
        // clientId is the channel prefix from resources. The broker client id is that prefix plus
        // MID, the same string that goes into status messages.
        clientId = context.getApplicationContext().getResources().getString(R.string.MQTTChannel);

        mqttClient = new MqttAndroidClient(context, BaseConfigration.MQTT_SERVER, clientId + BaseConfig.MID);

        // 初始化 MQTT 连接参数
        connectOptions = new MqttConnectOptions();
        // Clean sessions keep no subscriptions between connections, which is why connectComplete
        // subscribes each time; version 4 selects MQTT 3.1.1 in Paho.
        connectOptions.setAutomaticReconnect(true);
        connectOptions.setCleanSession(true);
        connectOptions.setUserName(clientId + BaseConfigration.mqttUserName);
        connectOptions.setPassword(BaseConfig.MID.toCharArray());
        connectOptions.setMqttVersion(4);
        mqttClient.setCallback(mqttCallback);


        Log.d(TAG, String.valueOf(mqttClient.hashCode()));
    }


    public void stopMQTT() {
        disconnect();
    }

    private void disconnect() {
        try {
            if (mqttClient != null) {
                if (mqttClient.isConnected()) {
                    // Status 0 is published before disconnecting, while the connection is still
                    // up. The 1000 ms quiesce timeout gives pending work that long to finish.
                    MsgToService service = new MsgToService(clientId + BaseConfig.MID, BaseConfigration.mqttUserName, 0);
                    publishStatus(service);
                    mqttClient.disconnect(1000, context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Log.d(TAG, " 断开连接 - 成功");
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken,
                                              Throwable exception) {
                            String msg = exception != null && !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "";
                            Log.d(TAG, " 断开连接 - 失败" + msg);
                        }
                    });
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "disconnect - invalid clientHandle");
        }
    }

    /**
     * 在连接完成后订阅
     */
    private void subscribe() {
        // Each user has a topic built from EUID, subscribed at QoS 1; unsubscribe builds the same
        // string.
        String topic = "XLYYDOCTOR_" + BaseConfig.EUID;
        try {
            if(mqttClient != null){
                mqttClient.subscribe(topic, 1, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, " 订阅 - 成功");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken,
                                          Throwable exception) {
                        Log.d(TAG, " 订阅 - 失败");
                        if (exception instanceof MqttException) {
                            Log.d(TAG, "订阅失败code: " + ((MqttException) exception).getReasonCode());
                        }
                        // A failed subscribe triggers a full reconnect rather than just another
                        // subscribe.
                        retryConnectIfForeground();
                    }
                });
            }
        } catch (MqttException e) {
            logException("订阅异常", e);
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "subscribeFail"));
            retryConnectIfForeground();
        } catch (NullPointerException e) {
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "subscribeFail"));
            retryConnectIfForeground();
        } catch (IllegalArgumentException e) {
            // As in connect, only the exact "Invalid ClientHandle" message leads to a retry.
            if (!TextUtils.isEmpty(e.getMessage()) && Objects.equals(e.getMessage(), "Invalid ClientHandle")){
                Log.d(TAG, " 连接异常 Invalid ClientHandle");
                retryConnectIfForeground();
            }
        }
    }

    private void unsubscribe() {
        String topic = "XLYYDOCTOR_" + BaseConfig.EUID;
        try {
            if (mqttClient != null) {
                // The unsubscribe result is not awaited; a synchronous MqttException is logged and
                // posts a subscribeFail event.
                mqttClient.unsubscribe(topic);
            }
        } catch (MqttException e) {
            logException("订阅异常", e);
            EventBus.getDefault().post(new MessageEvent<>("actionMQTT", "subscribeFail"));
        } catch (NullPointerException e) {
            // 忽略
        }
    }

    private void logException(String prefix, MqttException e) {
        // Builds one debug line with the reason code and message, using an empty string when there
        // is no message.
        String msg = "MQTTException: " + prefix + "  code - " + e.getReasonCode() + "  reason - " + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        Log.d(TAG, msg);
    }

    /**
     * 发布当前状态
     */
    private void publishStatus(MsgToService msg) {
        try {
            MqttMessage message = new MqttMessage();
            // The status object is serialized to JSON and published to the shared service topic
            // with default MqttMessage settings.
            message.setPayload(gson.toJson(msg).getBytes());
            String logText = "发送当前状态给后台:  ";
            if (mqttClient != null) {
                mqttClient.publish("XLYYDOCTOR_SERVICE", message);
                logText += msg.log();
            } else {
                logText += "client null";
            }
            Log.d(TAG, logText);
        } catch (MqttException e) {
            Log.d(TAG, "发送当前状态给后台失败： " + e.getMessage());
            e.printStackTrace();
        } catch (IllegalArgumentException | NullPointerException e) {
            // An invalid handle or a null inside the client leads to cleanup and a fresh connect.
            // This path bypasses retryConnectIfForeground, so retryCount is not raised.
            cleanAndReconnect();
        }
    }

    private void cleanAndReconnect() {
        Log.d(TAG, " cleanAndReconnect ");
        cleanMqttClient();
        connect();
    }

    /**
     * Unsubscribes, then disconnects asynchronously. The field is nulled at once, so code running
     * right after this call builds a new client; the disconnect callbacks release only the old one.
     */
    private void cleanMqttClient() {
        try {
            if (mqttClient != null) {
                unsubscribe();

                final MqttAndroidClient client = mqttClient;
                mqttClient = null; // 置为null
                client.disconnect(this, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        client.setCallback(null);
                        client.unregisterResources(); // 取消注册资源
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // When disconnect fails, the old client is closed instead of being
                        // unregistered.
                        client.close();
                    }
                });

                Log.d(TAG, " cleanMQTTClient ");
            }
        } catch (MqttException | IllegalArgumentException  e) {
            Log.d(TAG, " cleanMQTTClient 异常" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
        } catch (NullPointerException e) {
            Log.d(TAG, "" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
        } catch (Exception e) {
            Log.d(TAG, "cleanException" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
        }
    }

    /**
     * Only the client is cleaned. The instance stays set, so getInstance keeps returning this
     * helper and a later startMQTT builds a new client.
     */
    public void release(){
        Log.d(TAG, " release ");
        cleanMqttClient();
    }

}
