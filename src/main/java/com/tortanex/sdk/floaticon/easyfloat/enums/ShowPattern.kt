package com.tortanex.sdk.floaticon.easyfloat.enums

/** When a float window is visible: only while the app is in front, or always. */
enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
