package com.dev.commonlibrary.bean;

/**
 * Base type of the messages Unity sends through dispatchMessage. The "type" field picks the
 * subclass.
 */
public class UnityMessage {
}
