// Stand-in for the Xiaomi SDK's hot-patch marker: no patch can be loaded here.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
