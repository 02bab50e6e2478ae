/*
 * Holder for the screen size and the float size of the float's parent layout; FloatReattachTask
 * reads screenWidth and screenHeight to size the panel. The four public fields are zero until
 * assigned, and toString prints all of them.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class MiFloatLayoutParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 获取悬浮球父布局大小相关信息
     */
    MiFloatLayoutParams() {

    }

    public int screenWidth;
    public int screenHeight;
    public int floatWidth;
    public int floatHeight;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        return result.a ? (String) result.b : "MiFloatLayoutParams{" +
               "screenWidth=" + screenWidth +
               ", screenHeight=" + screenHeight +
               ", floatWidth=" + floatWidth +
               ", floatHeight=" + floatHeight +
               '}';
    }
}
