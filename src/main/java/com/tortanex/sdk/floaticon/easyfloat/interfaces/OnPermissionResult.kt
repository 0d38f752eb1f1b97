package com.tortanex.sdk.floaticon.easyfloat.interfaces

/** The answer of the overlay permission request: whether float windows may be shown. */
interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
