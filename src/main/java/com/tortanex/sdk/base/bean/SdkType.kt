package com.tortanex.sdk.base.bean

/** How the SDK signs in: through the homing server (PUBLIC) or with the host's own tenant (PRIVATE). */
enum class SdkType(val type: String) {
    PUBLIC("public"),
    PRIVATE("private")
}
