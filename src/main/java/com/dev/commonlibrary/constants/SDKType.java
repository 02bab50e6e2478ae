/*
 * Lists the supported SDK platforms, each with a fixed string name that getName returns; the names
 * mix a Sdk prefix and an SDK_ prefix.
 */
package com.dev.commonlibrary.constants;

public enum SDKType {
    NONE("SdkNone"),
    _6KW("Sdk6Kw"),
    APOLLO("SdkApollo"),
    HUAWEI("SdkHuawei"),
    OPPO("SdkOppo"),
    TENCENT("SdkTencent"),
    VIVO("SdkVivo"),
    _9GAME("Sdk9Game"),
    M4399("Sdk4399"),
    XIAOMI("SdkXiaoMi"),
    FLYME("SdkFlyMe"),
    BILIBILI("SdkBilibili"),
    QUICKSDK("SDK_QUICK"),
    XIAOQISDK("SDK_XIAOQI"),
    MOMOYUSDK("SDK_MOMOYU"),
    QIANYOUSDK("SDK_QIANYOU");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private String name;
    SDKType(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
