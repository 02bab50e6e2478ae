// Stand-in for the Xiaomi SDK's statistics upload: there is no statistics server here, so each
// record is logged.
package com.xiaomi.gamecenter.sdk.statistics;

import android.util.Log;

public class DataCollectFactory {
    private static final DataCollectFactory instance = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return instance;
    }

    public void trackNum(OneTrackNumBean bean) {
        Log.i("MiStatistics", "trackNum " + bean);
    }
}
