/*
 * Carries the login result handed to the game: token, user ID and channel type, filled on login
 * success and serialized to JSON before it is sent or verified.
 */
package com.quaviria.quick.bean;

public class QuickUserBean {
    private String Token;
    private String Uid;
    private String ChannelType;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getChannelType() {
        return ChannelType;
    }

    public void setChannelType(String channelType) {
        ChannelType = channelType;
    }
}
