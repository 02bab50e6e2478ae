/*
 * Wraps one Player as a UnityMessage whose getMessageType always returns "2", the levelup_player
 * code listed in IMessage.
 */
package com.dev.commonlibrary.bean;

public class LevelUpdatePlayerMessage extends UnityMessage implements IMessage {

    private Player msg;

    public LevelUpdatePlayerMessage(Player msg) {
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
        return "2";
    }
}
