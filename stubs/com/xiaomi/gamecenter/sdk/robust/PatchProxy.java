// Stand-in for the Xiaomi SDK's hot-patch dispatcher: no patch can be loaded here, so every call
// runs its own code.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult a(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                     int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
