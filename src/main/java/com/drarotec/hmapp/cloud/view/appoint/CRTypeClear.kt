/*
 * Clears the field under key by passing an empty string as both its display text and its code.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/** onClear：清空 recordType 字段 */
internal class CRTypeClear(
    internal val model: CloudAddAppointViewModel,
    internal val key: String,
) : ()->Unit{
    override fun invoke(){
        model.applyFieldChange(key, "", "")
    }
}
