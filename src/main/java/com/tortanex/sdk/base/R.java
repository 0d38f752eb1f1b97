package com.tortanex.sdk.base;

public final class R {
    private R() {
    }
}
