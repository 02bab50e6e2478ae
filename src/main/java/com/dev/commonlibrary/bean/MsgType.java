/*
 * Plain holder of one message entry's name and type code, both kept as strings and read and
 * written only through the getters and setters.
 */
package com.dev.commonlibrary.bean;

/**
 * One message entry of msg_type.xml: the message's class name and its type code.
 */
public class MsgType {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
