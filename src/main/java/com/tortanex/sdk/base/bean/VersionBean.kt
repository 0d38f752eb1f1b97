package com.tortanex.sdk.base.bean

/** The homing SDK's version as the web page asks for it. */
data class VersionBean(
    var version: String = com.tortanex.sdk.homing.BuildConfig.MODULEVERSION,
)
