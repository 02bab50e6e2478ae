/*
 * Application entry that prepares the SDK before any activity runs. attachBaseContext initializes
 * AppConfig, registers the global receiver and starts ExCollector with the base context before
 * delegating to super, then installs MultiDex. onCreate builds the channel adapter, starts plugins
 * and announces ONAPPLICATION_ONCREATE. It then runs the channel application's own onCreate, loads
 * an optional native library and starts Connect.
 */
package com.welmerel;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.welmerel.apiadapter.IAdapterFactory;
import com.welmerel.apiadapter.xiaomi.ChannelApplication;
import com.welmerel.ex.ExCollector;
import com.welmerel.net.Connect;
import com.welmerel.plugin.PluginManager;
import com.welmerel.plugin.PluginNode;
import com.welmerel.plugin.PluginStatus;
import com.welmerel.utility.AdapterFactoryProvider;
import com.welmerel.utility.AppConfig;

import java.io.File;
import java.util.List;

public class GameApplication extends ChannelApplication {

	private IAdapterFactory adapterFactory = null;

    @Override
    protected void attachBaseContext(Context base) {
        Log.d("BaseLib","QuickSdkApplication attachBaseContext");
        AppConfig.getInstance().init(base);
        Sdk.getInstance().registerGlobalReceiver(base);
        ExCollector.init(base);
        super.attachBaseContext(base);
        // MultiDex.install comes after super.attachBaseContext because it needs the attached
        // context; a failure is only logged and startup continues.
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseLib","QuickSdkApplication attachBaseContext");
        }
    }

    @Override
    public void onCreate() {
        
        Log.d("BaseLib","QuickSdkApplication onCreate");
        // 初始化adapterFactory
		adapterFactory = AdapterFactoryProvider.getFactory();
		// The adapter and plugins are set up before super.onCreate, so ChannelApplication's
		// onCreate runs after plugins have received the create event.
		adapterFactory.adtActivity().onApplicationInit(this);

		// 插件启动
        PluginManager.getInstance().init(this);
        PluginManager.getInstance().dispatch(PluginNode.ONAPPLICATION_ONCREATE, this,PluginStatus.ONAPPLICATION_ONCREATE);
		super.onCreate();
		loadLib();
		
		Connect.getInstance().start();
	}
	
	 public void loadLib() {
	        // The library is loaded only if its .so file exists in the app's native library
	        // directory, so builds without it skip the load instead of throwing
	        // UnsatisfiedLinkError.
	        String filePath = this.getApplicationInfo().nativeLibraryDir + File.separator + "libqkcheck.so";
	        File file = new File(filePath);
	        if (file.exists()) 
	        {
	        	System.loadLibrary("qkcheck");
	        }
	    }
    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    private static String getCurrentProcessName(Context context) {
        // Returns the name of the running-process entry whose pid matches this process. Returns
        // null when the list is null, no entry matches, the name is null or any exception occurs.
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager
                    .getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo proInfo : runningAppProcesses) {
                if (proInfo.pid == android.os.Process.myPid()) {
                    if (proInfo.processName != null) {
                        return proInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
