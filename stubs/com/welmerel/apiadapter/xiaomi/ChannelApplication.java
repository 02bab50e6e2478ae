// Stand-in for the Xiaomi channel's application: the channel needs nothing more at start here.
package com.welmerel.apiadapter.xiaomi;

import android.app.Application;

public class ChannelApplication extends Application {
}
