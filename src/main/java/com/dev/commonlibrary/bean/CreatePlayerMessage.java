/*
 * Wraps one Player as a UnityMessage whose getMessageType always returns "0", the create_player
 * code listed in IMessage.
 */
package com.dev.commonlibrary.bean;

public class CreatePlayerMessage extends UnityMessage implements IMessage {

    private Player msg;

    public CreatePlayerMessage(Player msg) {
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
        return "0";
    }
}
