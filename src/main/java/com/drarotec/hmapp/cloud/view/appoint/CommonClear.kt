/*
 * Empties the field under key by passing "" as both display text and code, the same call
 * CRTypeClear makes.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/** onClear：清空字段 */
internal class CommonClear(
    private val model: CloudAddAppointViewModel,
    private val key: String,
) : ()->Unit{
    override fun invoke(){
        model.applyFieldChange(key, "", "")
    }
}
