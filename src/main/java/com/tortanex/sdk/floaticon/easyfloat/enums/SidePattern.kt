package com.tortanex.sdk.floaticon.easyfloat.enums

/** Which edge a float window sticks to after a drag. */
enum class SidePattern { DEFAULT, LEFT, RIGHT, TOP, BOTTOM }
