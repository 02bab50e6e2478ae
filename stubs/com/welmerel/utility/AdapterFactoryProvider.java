// Stand-in for the channel SDK's adapter lookup: this build packs the Xiaomi channel only.
package com.welmerel.utility;

import com.welmerel.apiadapter.IAdapterFactory;
import com.welmerel.apiadapter.xiaomi.XiaomiAdapter;

public class AdapterFactoryProvider {

	private static final IAdapterFactory factory = new XiaomiAdapter();

	public static IAdapterFactory getFactory() {
		return factory;
	}
}
