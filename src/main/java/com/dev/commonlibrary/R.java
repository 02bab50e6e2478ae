package com.dev.commonlibrary;

public final class R {

    private R(){}
}
