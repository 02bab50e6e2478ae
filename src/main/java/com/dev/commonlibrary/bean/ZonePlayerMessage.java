/*
 * Wraps one Player as a UnityMessage whose getMessageType always returns "1", the zone_player code
 * listed in IMessage.
 */
package com.dev.commonlibrary.bean;

public class ZonePlayerMessage extends UnityMessage implements IMessage {

    private Player msg;

    public ZonePlayerMessage(Player msg) {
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
        return "1";
    }
}
