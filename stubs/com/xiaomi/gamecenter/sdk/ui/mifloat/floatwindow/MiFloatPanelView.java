// Stand-in for the Xiaomi SDK's float panel.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.widget.TextView;

public class MiFloatPanelView extends TextView {
    public MiFloatPanelView(Context context) {
        super(context);
    }

    void bindData(Object data) {
        setText(String.valueOf(data));
    }
}
