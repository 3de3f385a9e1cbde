// Stand-in for the service's MQTT broker: a real broker (moquette, from Maven Central) listening on
// 127.0.0.1 at the given port (0 = a free port), in memory, accepting any user name and password.
// The start command and the tests start it beside the backend stand-in; the app's Paho client
// connects to it at BaseConfigration.MQTT_SERVER (port from the setting doctor.mqtt.port).
// publish(topic, payload) sends a message as the backend would (e.g. a patient's chat message to
// the doctor's topic XLYYDOCTOR_<EUID>); the messages that clients publish are kept per topic.
// The backend stand-in pushes through the broker last started (running()).
package stub.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MqttBrokerStandIn {
    private static volatile MqttBrokerStandIn running;
    private final Server server = new Server();
    private final Map<String, List<String>> published = new ConcurrentHashMap<>();
    private final List<String> subscriptions = new CopyOnWriteArrayList<>();
    private int port;

    private MqttBrokerStandIn() {
    }

    /** Starts a broker on 127.0.0.1:port; port 0 takes a free port (see port()). */
    public static MqttBrokerStandIn start(int port) throws IOException {
        MqttBrokerStandIn broker = new MqttBrokerStandIn();
        if (port == 0) {
            try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1,
                    java.net.InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("netty.epoll", "false");
        List<InterceptHandler> handlers = Collections.singletonList(broker.recorder());
        broker.server.startServer(new MemoryConfig(props), handlers);
        broker.port = port;
        running = broker;
        return broker;
    }

    /** The broker last started and not stopped, or null: the one the backend stand-in pushes through. */
    public static MqttBrokerStandIn running() {
        return running;
    }

    public int port() {
        return port;
    }

    /** Publishes payload (UTF-8) to topic with QoS 1, as the backend does. */
    public void publish(String topic, String payload) {
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .messageId(1)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8))
                .build();
        server.internalPublish(message, "stand-in");
    }

    /** The payloads that clients published to topic, oldest first. */
    public List<String> published(String topic) {
        List<String> list = published.get(topic);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** The topics that clients subscribed to, oldest first. */
    public List<String> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    /** How many clients are connected now. */
    public int connectedClients() {
        return server.listConnectedClients().size();
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
        server.stopServer();
    }

    private InterceptHandler recorder() {
        return new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in-recorder";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                ByteBuf buf = msg.getPayload();
                String text = buf.toString(buf.readerIndex(), buf.readableBytes(), StandardCharsets.UTF_8);
                published.computeIfAbsent(msg.getTopicName(), t -> new CopyOnWriteArrayList<>()).add(text);
                super.onPublish(msg);
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscriptions.add(msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        };
    }
}
