/*
 * Serializes any object to JSON with HTML escaping off, so characters such as < and = stay
 * literal. On any exception it returns an empty string.
 */
package com.dev.commonlibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
  public static String objToJsonStr(Object obj) {
    String jsonStr = "";

    try {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      jsonStr = gson.toJson(obj);
    } catch (Exception e) {
      jsonStr = "";
    }

    return jsonStr;
  }
}
