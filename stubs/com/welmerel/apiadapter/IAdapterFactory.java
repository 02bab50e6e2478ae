// Stand-in for the channel SDK's adapter factory: it hands out the channel's adapters.
package com.welmerel.apiadapter;

public interface IAdapterFactory {
	IExtendAdapter adtExtend();

	IActivityAdapter adtActivity();
}
