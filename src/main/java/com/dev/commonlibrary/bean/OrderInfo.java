/*
 * Empty bean with no members; the sanitizer reads a different OrderInfo class.
 */
package com.dev.commonlibrary.bean;

public class OrderInfo {
}
