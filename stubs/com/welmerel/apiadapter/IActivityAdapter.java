// Stand-in for the channel SDK's lifecycle adapter.
package com.welmerel.apiadapter;

import android.app.Activity;
import android.app.Application;

public interface IActivityAdapter {
	void onApplicationInit(Application application);

	void onResume(Activity activity);

	void onPause(Activity activity);
}
