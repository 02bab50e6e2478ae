/*
 * Wraps one Player as a UnityMessage whose getMessageType always returns "3", the open_mall code
 * listed in IMessage.
 */
package com.dev.commonlibrary.bean;

public class OpenMallMessage extends UnityMessage implements IMessage {

    private Player msg;

    public OpenMallMessage(Player msg) {
        this.msg = msg;
    }

    public Player getMsg() {
        return msg;
    }

    public void setMsg(Player msg) {
        this.msg = msg;
    }

    @Override
    public String getMessageType() {
        return "3";
    }
}
