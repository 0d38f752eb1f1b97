/*
 * Maps an AppointInstrumentBean to its ctfInstrumentId, matching the transform type joinToString
 * accepts.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean

internal class CtfInstrumentIdMapper : Function1<AppointInstrumentBean, CharSequence> {
    override fun invoke(it: AppointInstrumentBean): CharSequence {
        // A null id yields an empty string instead of null.
        return it.ctfInstrumentId ?: ""
    }

    companion object {
        val INSTANCE_CTF_INSTRUMENT_ID_MAPPER = CtfInstrumentIdMapper()
    }
}
