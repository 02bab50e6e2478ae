/*
 * Keeps a process-wide map from event type to an interrupted flag and sends pay results to the
 * statistics collector. setInterrupted and setNotInterrupted write the flag for an event type.
 * checkInterrupted first sends one of two numeric tracking events, chosen by success, then reads
 * that flag back. All three methods are static and synchronized on the class, so a write and a
 * read never interleave, and an event type that was never written reads as false.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 计算中断相关的工具类
 */
public class InterruptReporter {
    private static final String TAG = "UIInterruptReport";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all callers and keyed by the event type exactly as passed. Values stay until
     * overwritten, because nothing here removes them.
     */
    private static Map<String, Boolean> interruptMap = new HashMap<String, Boolean>();
    private static boolean flag = false;

    private InterruptReporter() {

    }

    /**
     * 用于统计支付过程中的信息
     */
    public static synchronized boolean checkInterrupted(boolean isSuccess, String eventType) {
        PatchProxyResult result = PatchProxy.a(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), eventType}, null,
                changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        // When result.a is true, result.b is returned as is, and neither the tracking nor the
        // lookup below runs.
        if (result.a) {
            return (Boolean) result.b;
        }
        if (isSuccess) {
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                    .num(2094)
                    .eventType("EVENT_PAY")
                    .build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        } else {
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                    .num(2092)
                    .build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
        // Tracking happens before the lookup, so a call is counted whatever the flag holds.
        // Example: setInterrupted("a") followed by checkInterrupted(false, "a") tracks the failure
        // number and returns true.
        Boolean res = interruptMap.get(eventType);
        if (res == null) {
            res = false;
        }
        return res;
    }

    /**
     * 用于处理回调接口增加中断统计
     */
    public static synchronized void setInterrupted(String eventType) {
        PatchProxyResult result = PatchProxy.a(new Object[]{eventType}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        interruptMap.put(eventType, true);
    }

    /**
     * 用于处理回调接口增加中断统计
     */
    public static synchronized void setNotInterrupted(String eventType) {
        PatchProxyResult result = PatchProxy.a(new Object[]{eventType}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        interruptMap.put(eventType, false);
    }

}
