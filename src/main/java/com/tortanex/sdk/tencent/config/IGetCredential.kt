package com.tortanex.sdk.tencent.config

import android.content.Context
import unnamed.vp3

interface IGetCredential {
    /**
     * Obtains the credential for the given Context, typed as vp3 of String.
     */
    fun getCredential(context: Context): vp3<String>
}
