// Stand-in for the Xiaomi SDK's float panel: a full-screen dark grey placeholder that shows the
// data the manager binds (the signed-in uid) as white text; a tap on it hides it.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MiFloatPanelView extends TextView {
    static final int PANEL_COLOR = 0xF0303030;

    public MiFloatPanelView(Context context) {
        super(context);
        setBackgroundColor(PANEL_COLOR);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> setVisibility(GONE));
    }

    void bindData(Object data) {
        setText(String.valueOf(data));
    }
}
