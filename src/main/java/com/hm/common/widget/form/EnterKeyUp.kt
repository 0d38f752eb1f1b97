/*
 * A key-event predicate that is true only when Enter is released, so each press-and-release
 * matches once rather than on every repeated key-down.
 */
package com.hm.common.widget.form

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** 'Enter' 按键抬起 */
internal object EnterKeyUp : (KeyEvent) -> Boolean {
    override fun invoke(key: KeyEvent): Boolean {
        return (key.key == Key.Enter && key.type == KeyEventType.KeyUp)
    }
}
