/*
 * Singleton callback for the device upgrade button that does nothing when invoked.
 */
package com.drarotec.hmapp.cloud.view.scene

/**
 * 设备升级按钮的空操作。
 */
internal object DeviceUpgradeNoOp : () -> Unit {
    override fun invoke() = Unit
}
