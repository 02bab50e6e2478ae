/*
 * Singleton front for extended channel functions that pairs plugin notification with a channel
 * adapter. The call methods first dispatch AT_CALL_EXTEND_FUNCTION to PluginManager with the
 * function flag and arguments. Except callPlugin, they then forward to adtExtend of the
 * IAdapterFactory fetched once from AdapterFactoryProvider when the instance is built. Channel
 * types and other settings are read from AppConfig.
 */
package com.welmerel;

import android.app.Activity;
import android.util.Log;

import com.welmerel.apiadapter.IAdapterFactory;
import com.welmerel.plugin.PluginManager;
import com.welmerel.plugin.PluginNode;
import com.welmerel.utility.AdapterFactoryProvider;
import com.welmerel.utility.AppConfig;
import com.welmerel.utility.DeviceInfo;

public class Extend {

	private static Extend instance = null;

	private IAdapterFactory adapterFactory = null;

	public static Extend getInstance() {
		// Created on the first call, so the adapter factory lookup in the constructor happens at
		// that point.
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	private Extend() {
		adapterFactory = AdapterFactoryProvider.getFactory();
	}

	public int getChannelType() {
		return AppConfig.getInstance().getChannelType();
	}

	/**
	 * 获取主渠道，未配置时返回渠道类型
	 */
	public int getParentChannelType() {
		// An empty parent_channelcode falls back to the channel type; otherwise Integer.valueOf
		// parses it, and a non-numeric value throws NumberFormatException. For example, "" gives
		// getChannelType() and "12" gives 12.
		return AppConfig.getInstance().getConfigValue("parent_channelcode")
				.equals("") ? AppConfig.getInstance().getChannelType() : Integer
				.valueOf(AppConfig.getInstance().getConfigValue(
						"parent_channelcode"));
	}

	/**
	 * 获取渠道配置
	 */
	public String getExtrasConfig(String key) {
		return AppConfig.getInstance().getConfigValue(key);
	}

	/**
	 * 获取deviceid
	 */
	public String getDeviceID(Activity activity) {
		String deviceid = "";
		// Any exception is logged and the empty string is returned.
		try {
			deviceid = DeviceInfo.getInstance(activity).getDeviceId();
		} catch (Exception exp) {
			Log.e("quick", "getDeviceID erro" + exp.toString());
		}
		return deviceid;
	}

	/**
	 * 获取OAID
	 */
	public String getOAID(Activity activity) {
		String oaid = "";
		try {
			oaid = AppConfig.getInstance().getOaid();
		} catch (Exception exp) {
			Log.e("quick", "getOaid erro" + exp.toString());
		}
		return oaid;
	}

	public boolean isFunctionSupported(int functionFlag) {
		// REAL_NAME_REGISTER is reported as supported whatever the adapter says; every other flag
		// is answered by the adapter.
		if (functionFlag == FuncType.REAL_NAME_REGISTER) {
			return true;
		}
		return adapterFactory.adtExtend().isFunctionSupported(functionFlag);
	}
	
	public void uploadNode(Activity activity,String dataNode,String chRoleInfo) {
	}

	public void callPlugin(Activity activity,int functionFlag,Object... args){
		Log.d("channel.", "callPlugin  funcType : "+functionFlag);
		// Only plugins are notified; the adapter is not called.
		PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity ,functionFlag,args);
	}

	public String callFunction(Activity activity, int functionFlag) {
		// Plugins see the call before the adapter runs, and the adapter's string is what the
		// caller gets.
		PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity ,functionFlag);
		return adapterFactory.adtExtend().callFunction(activity, functionFlag);
	}

	public void callFunctionWithParams(Activity activity, int functionFlag,
			Object... params) {
		PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity ,functionFlag,params);
		adapterFactory.adtExtend().callFunctionWithParams(activity,
				functionFlag, params);
	}

	public void callFunctionWithParamsCallBack(Activity activity,
			int functionFlag, BaseCallBack callback, Object... _params) {
		PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity ,functionFlag,_params);
		/**
		 * 实名注册时将当前用户信息通知插件
		 */
		if (functionFlag == FuncType.REAL_NAME_REGISTER) {
			// For real-name registration, plugins also receive the current user info as a single
			// argument under flag 10087, before the adapter handles the call.
			Object[] params = new Object[1];
			params[0] = User.getInstance().getUserInfo();
			PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity,10087, params);
		}
		
		adapterFactory.adtExtend().callFunctionWithParamsCallBack(activity,
				functionFlag, callback, _params);
	}
}
