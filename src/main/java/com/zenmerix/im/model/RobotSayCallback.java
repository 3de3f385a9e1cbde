package com.zenmerix.im.model;

/**
 * Receives a message the assistant says in the chat.
 */
public interface RobotSayCallback {
    void robotSay(Message message);
}
