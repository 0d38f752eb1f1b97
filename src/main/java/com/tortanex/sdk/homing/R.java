package com.tortanex.sdk.homing;

public final class R {
    private R() {
    }

}
