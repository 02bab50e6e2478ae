package com.dev.commonlibrary.bean;

/**
 * Implementations return a fixed code string, not a number; the receiver tells messages apart by
 * this code.
 */
public interface IMessage {

    /**
     * @return 0: create_player
     *         1: zone_player
     *         2: levelup_player
     *         3: open_mall
     */
    String getMessageType();

}
